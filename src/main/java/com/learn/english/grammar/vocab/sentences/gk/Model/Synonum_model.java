/*
 * Plain bean for a synonym entry: an id, two words w1 and w2, a sentence, a translation, a
 * translated sentence, and two ints, fav and visible. All members are straight accessors, so the
 * record holds whatever the caller sets.
 */
package com.learn.english.grammar.vocab.sentences.gk.Model;

public class Synonum_model
{
    private int id;
    private String w1;
    private String w2;
    /**
     * sen and translate_sen are stored separately, so nothing keeps the sentence and its
     * translation in step.
     */
    private String sen;
    private String translate;
    private String translate_sen;
    /**
     * fav and visible are ints with no range check.
     */
    private int fav;
    private int visible;

    public Synonum_model()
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

    public String getSen()
    {
        return sen;
    }

    public void setSen(String sen)
    {
        this.sen = sen;
    }

    public String getTranslate()
    {
        return translate;
    }

    public void setTranslate(String translate)
    {
        this.translate = translate;
    }

    public String getTranslate_sen()
    {
        return translate_sen;
    }

    public void setTranslate_sen(String translate_sen)
    {
        this.translate_sen = translate_sen;
    }

    public int getFav()
    {
        return fav;
    }

    public void setFav(int fav)
    {
        this.fav = fav;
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
