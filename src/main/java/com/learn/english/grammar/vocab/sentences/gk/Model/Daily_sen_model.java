/*
 * Plain bean for one daily sentence: an id, the sentence text in word and its translation, all set
 * and read through the accessors without checks.
 */
package com.learn.english.grammar.vocab.sentences.gk.Model;

public class Daily_sen_model
{
    private int id;
    private String word;
    private String translate;

    public Daily_sen_model()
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

    public String getTranslate()
    {
        return translate;
    }

    public void setTranslate(String translate)
    {
        this.translate = translate;
    }
}
