/*
 * Plain bean for a sub-category: its own id, a cat_id int, the title in s_title and a tb_type
 * string. Fields are assigned only through the setters, with no checks or defaults beyond Java's
 * own.
 */
package com.learn.english.grammar.vocab.sentences.gk.Model;

public class Gk_sub_cat_model
{
    private int id;
    private int cat_id;
    private String s_title;
    private String tb_type;

    public Gk_sub_cat_model()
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

    public String getS_title()
    {
        return s_title;
    }

    public void setS_title(String s_title)
    {
        this.s_title = s_title;
    }

    public String getTb_type()
    {
        return tb_type;
    }

    public void setTb_type(String tb_type)
    {
        this.tb_type = tb_type;
    }
}
