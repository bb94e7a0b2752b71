/*
 * Holds one content entry: its own id, a category and sub-category id, text with style and colour
 * strings, a gravity int, four int values named top_p, left_p, bottom_p and right_p, an order_id
 * and a translate string. It has only getters and setters, with no checks on values. translate is
 * initialised, so getTranslate returns a non-null value until it is set to null, while the other
 * String fields start null and the ints start at 0.
 */
package com.learn.english.grammar.vocab.sentences.gk.Model;

public class Gr_content_model
{
    private int id;
    private int cat_id;
    private int sub_cat_id;
    private String txt_name;
    private String txt_style;
    private String txt_color;
    private int gravity;
    private int top_p;
    private int left_p;
    private int bottom_p;
    private int right_p;
    private int order_id;
    private String translate ="";

    public String getTranslate()
    {
        return translate;
    }

    public void setTranslate(String translate)
    {
        this.translate = translate;
    }

    public int getOrder_id()
    {
        return order_id;
    }

    public void setOrder_id(int order_id)
    {
        this.order_id = order_id;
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

    public int getSub_cat_id()
    {
        return sub_cat_id;
    }

    public void setSub_cat_id(int sub_cat_id)
    {
        this.sub_cat_id = sub_cat_id;
    }

    public String getTxt_name()
    {
        return txt_name;
    }

    public void setTxt_name(String txt_name)
    {
        this.txt_name = txt_name;
    }

    public String getTxt_style()
    {
        return txt_style;
    }

    public void setTxt_style(String txt_style)
    {
        this.txt_style = txt_style;
    }

    public int getGravity()
    {
        return gravity;
    }

    public void setGravity(int gravity)
    {
        this.gravity = gravity;
    }

    public String getTxt_color()
    {
        return txt_color;
    }

    public void setTxt_color(String txt_color)
    {
        this.txt_color = txt_color;
    }

    public int getTop_p()
    {
        return top_p;
    }

    public void setTop_p(int top_p)
    {
        this.top_p = top_p;
    }

    public int getLeft_p()
    {
        return left_p;
    }

    public void setLeft_p(int left_p)
    {
        this.left_p = left_p;
    }

    public int getBottom_p()
    {
        return bottom_p;
    }

    public void setBottom_p(int bottom_p)
    {
        this.bottom_p = bottom_p;
    }

    public int getRight_p()
    {
        return right_p;
    }

    public void setRight_p(int right_p)
    {
        this.right_p = right_p;
    }

}
