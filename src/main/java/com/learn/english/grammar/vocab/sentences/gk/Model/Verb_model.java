/*
 * Plain bean for one verb entry: an id, five forms v1 to v5, an example sentence, its translation,
 * the translated sentence, and a fav int. Each getter returns what its setter last stored.
 */
package com.learn.english.grammar.vocab.sentences.gk.Model;

import java.io.Serializable;

/**
 * Serializable, so an entry can be passed whole through Java serialization.
 */
public class Verb_model implements Serializable
{
    private int id;
    /**
     * v1 to v5 are five independent Strings; nothing checks that any is present or that they
     * differ.
     */
    private String v1;
    private String v2;
    private String v3;
    private String v4;
    private String v5;
    private String sen;
    private String translate;
    private String translate_sen;
    private int fav;

    public Verb_model()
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

    public String getV1()
    {
        return v1;
    }

    public void setV1(String v1)
    {
        this.v1 = v1;
    }

    public String getV2()
    {
        return v2;
    }

    public void setV2(String v2)
    {
        this.v2 = v2;
    }

    public String getV3()
    {
        return v3;
    }

    public void setV3(String v3)
    {
        this.v3 = v3;
    }

    public String getV4()
    {
        return v4;
    }

    public void setV4(String v4)
    {
        this.v4 = v4;
    }

    public String getV5()
    {
        return v5;
    }

    public void setV5(String v5)
    {
        this.v5 = v5;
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
}
