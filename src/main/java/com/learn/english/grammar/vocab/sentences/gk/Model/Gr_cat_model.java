/*
 * Plain bean for a category: an id, a title and a type string, each read and written unchecked
 * through the accessors.
 */
package com.learn.english.grammar.vocab.sentences.gk.Model;

public class Gr_cat_model
{
    private int id;
    private String title;
    private String type;

    public Gr_cat_model()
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

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }
}
