/*
 * Plain bean for one practice sentence: an id, cat_id and sub_cat_id ints, the question in que,
 * the answer in ans, and a visible int. Each accessor only stores or returns its field.
 */
package com.learn.english.grammar.vocab.sentences.gk.Model;

import java.io.Serializable;

/**
 * Serializable, so a sentence can be passed whole through Java serialization.
 */
public class Pr_sentence_model implements Serializable
{
    private int id;
    private int cat_id;
    private int sub_cat_id;
    private String que;
    private String ans;
    /**
     * visible is an int rather than a boolean, and nothing here limits its values.
     */
    private int visible;

    public Pr_sentence_model()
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

    public int getSub_cat_id()
    {
        return sub_cat_id;
    }

    public void setSub_cat_id(int sub_cat_id)
    {
        this.sub_cat_id = sub_cat_id;
    }

    public String getQue()
    {
        return que;
    }

    public void setQue(String que)
    {
        this.que = que;
    }

    public String getAns()
    {
        return ans;
    }

    public void setAns(String ans)
    {
        this.ans = ans;
    }

    public int getVisible()
    {
        return visible;
    }

    public void setVisible(int visible)
    {
        this.visible = visible;
    }
}
