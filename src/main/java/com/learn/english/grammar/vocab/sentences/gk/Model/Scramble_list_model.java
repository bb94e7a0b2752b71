/*
 * Plain bean for one word in a scramble list: an id, the word, two strings uk and us, and a
 * translation. Values are stored and returned unchanged.
 */
package com.learn.english.grammar.vocab.sentences.gk.Model;

public class Scramble_list_model
{
    private int id;
    private String word;
    /**
     * uk and us are separate Strings with no link between them enforced.
     */
    private String uk;
    private String us;
    private String translate;

    public Scramble_list_model()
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

    public String getUk()
    {
        return uk;
    }

    public void setUk(String uk)
    {
        this.uk = uk;
    }

    public String getUs()
    {
        return us;
    }

    public void setUs(String us)
    {
        this.us = us;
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
