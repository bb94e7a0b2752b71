/*
 * Plain bean for a sub-category with an id, a cat_id, a title and three int fields: islock,
 * counter and is_view. It holds values only and computes nothing.
 */
package com.learn.english.grammar.vocab.sentences.gk.Model;

public class Gr_sub_cat_model
{
    private int id;
    private int cat_id;
    private String title;
    /**
     * islock has no underscore, unlike is_view, so its accessors are getIslock and setIslock; none
     * of the three ints is range-checked.
     */
    private int islock;
    private int counter;
    private int is_view;

    public Gr_sub_cat_model()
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

    public int getCat_id()
    {
        return cat_id;
    }

    public void setCat_id(int cat_id)
    {
        this.cat_id = cat_id;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public int getIslock()
    {
        return islock;
    }

    public void setIslock(int islock)
    {
        this.islock = islock;
    }

    public int getCounter()
    {
        return counter;
    }

    public void setCounter(int counter)
    {
        this.counter = counter;
    }

    public int getIs_view()
    {
        return is_view;
    }

    public void setIs_view(int is_view)
    {
        this.is_view = is_view;
    }
}
