/*
 * Plain bean for a record of two words, w1 and w2, two translation strings, an id and an integer
 * fav value. Setters store whatever they are given, so ints default to 0 and Strings to null until
 * set.
 */
package com.learn.english.grammar.vocab.sentences.gk.Model;

public class Anonum_model
{
    private int id;
    private String w1;
    private String w2;
    /**
     * fav is a plain int with no range enforced here, so any value a caller stores comes back
     * unchanged.
     */
    private int fav;
    private String translate1;
    private String translate2;

    public Anonum_model()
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

    public String getW1()
    {
        return w1;
    }

    public void setW1(String w1)
    {
        this.w1 = w1;
    }

    public String getW2()
    {
        return w2;
    }

    public void setW2(String w2)
    {
        this.w2 = w2;
    }

    public int getFav()
    {
        return fav;
    }

    public void setFav(int fav)
    {
        this.fav = fav;
    }

    public String getTranslate1()
    {
        return translate1;
    }

    public void setTranslate1(String translate1)
    {
        this.translate1 = translate1;
    }

    public String getTranslate2()
    {
        return translate2;
    }

    public void setTranslate2(String translate2)
    {
        this.translate2 = translate2;
    }
}
