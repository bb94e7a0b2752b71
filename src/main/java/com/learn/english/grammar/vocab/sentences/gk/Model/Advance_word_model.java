/*
 * Holds one word entry as a plain bean: an id, the word, a type string, an integer fav value and a
 * translation, set and read only through its getters and setters. Nothing is checked on set, so
 * ints read 0 and Strings read null until they are assigned.
 */
package com.learn.english.grammar.vocab.sentences.gk.Model;

public class Advance_word_model
{
    private int id;
    private String word;
    private String type;
    private int fav;
    private String translate;

    public Advance_word_model()
    {
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getWord()
    {
        return word;
    }

    public void setWord(String word)
    {
        this.word = word;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public int getFav()
    {
        return fav;
    }

    public void setFav(int fav)
    {
        this.fav = fav;
    }

    public String getTranslate()
    {
        return translate;
    }

    public void setTranslate(String translate)
    {
        this.translate = translate;
    }
}
