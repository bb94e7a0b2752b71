/*
 * Plain bean for one jumble question: an id, the question text in que and its translation.
 */
package com.learn.english.grammar.vocab.sentences.gk.Model;

public class Jumble_model
{
    private int id;
    private String que;
    private String translate;

    public Jumble_model()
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

    public String getQue()
    {
        return que;
    }

    public void setQue(String que)
    {
        this.que = que;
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
