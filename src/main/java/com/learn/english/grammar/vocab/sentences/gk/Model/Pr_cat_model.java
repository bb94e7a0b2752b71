/*
 * Plain bean for a category with just an id and a title.
 */
package com.learn.english.grammar.vocab.sentences.gk.Model;

public class Pr_cat_model
{
    private int id;
    private String title;

    public Pr_cat_model()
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

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
