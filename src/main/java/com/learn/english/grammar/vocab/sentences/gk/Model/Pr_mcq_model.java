/*
 * Holds one multiple-choice question: its id, category and sub-category ids, mcq_length, the
 * question text, four option strings and the answer string. It is Serializable so an instance can
 * be passed whole between screens, and all fields are primitives or Strings. The option accessors
 * are named getA to getD and setA to setD while the fields are optionA to optionD, so bean-style
 * property names derived from the accessors are a, b, c and d, not optionA to optionD.
 */
package com.learn.english.grammar.vocab.sentences.gk.Model;

import java.io.Serializable;

public class Pr_mcq_model implements Serializable
{
    private int id;
    private int cat_id;
    private int sub_cat_id;
    private int mcq_length;
    private String que;
    private String optionA;
    private String optionB;
    private String optionC;
    private String optionD;
    /**
     * Stored as a plain String with no link enforced to the four options; any comparison with an
     * option is left to the caller.
     */
    private String ans;

    public int getSub_cat_id()
    {
        return sub_cat_id;
    }

    public void setSub_cat_id(int sub_cat_id)
    {
        this.sub_cat_id = sub_cat_id;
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

    public int getMcq_length()
    {
        return mcq_length;
    }

    public void setMcq_length(int mcq_length)
    {
        this.mcq_length = mcq_length;
    }

    public String getQue()
    {
        return que;
    }

    public void setQue(String que)
    {
        this.que = que;
    }

    public String getA()
    {
        return optionA;
    }

    public void setA(String optionA)
    {
        this.optionA = optionA;
    }

    public String getB()
    {
        return optionB;
    }

    public void setB(String optionB)
    {
        this.optionB = optionB;
    }

    public String getC()
    {
        return optionC;
    }

    public void setC(String optionC)
    {
        this.optionC = optionC;
    }

    public String getD()
    {
        return optionD;
    }

    public void setD(String optionD)
    {
        this.optionD = optionD;
    }

    public String getAns()
    {
        return ans;
    }

    public void setAns(String ans)
    {
        this.ans = ans;
    }

}
