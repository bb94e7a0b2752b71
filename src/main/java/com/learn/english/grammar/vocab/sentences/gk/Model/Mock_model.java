/*
 * Holds one test entry: an id, a title, two date strings, lan, tb_type, an is_lock int, is_view
 * and is_fav ints, word_ids, a tag, a coin count, an s_time and a score string. It implements
 * Serializable, so a whole instance can be passed in an Intent extra or a Bundle; every field is a
 * primitive or a String, which keeps that serialization working. All accessors store and return
 * values unchanged, with no checks.
 */
package com.learn.english.grammar.vocab.sentences.gk.Model;

import java.io.Serializable;

public class Mock_model implements Serializable
{
    private int id;
    private String title;
    private String date;
    private String s_date;
    private String lan;
    private String tb_type;
    private int is_lock;
    /**
     * is_view and is_fav start at 5 rather than 0, so an instance whose setters were never called
     * reports 5; code reading these fields should not treat 0 as the unset value.
     */
    private int is_view = 5;
    private int is_fav = 5;
    private String word_ids;
    private String tag;
    private int coin;

    private String s_time;
    private String score;

    public int getIs_lock()
    {
        return is_lock;
    }

    public void setIs_lock(int is_lock)
    {
        this.is_lock = is_lock;
    }

    public int getIs_view()
    {
        return is_view;
    }

    public void setIs_view(int is_view)
    {
        this.is_view = is_view;
    }

    public int getIs_fav()
    {
        return is_fav;
    }

    public void setIs_fav(int is_fav)
    {
        this.is_fav = is_fav;
    }

    public String getDate()
    {
        return date;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public String getS_date()
    {
        return s_date;
    }

    public void setS_date(String s_date)
    {
        this.s_date = s_date;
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

    public String getLan()
    {
        return lan;
    }

    public void setLan(String lan)
    {
        this.lan = lan;
    }

    public String getWord_ids()
    {
        return word_ids;
    }

    public void setWord_ids(String word_ids)
    {
        this.word_ids = word_ids;
    }

    public String getTb_type()
    {
        return tb_type;
    }

    public void setTb_type(String tb_type)
    {
        this.tb_type = tb_type;
    }

    public String getTag()
    {
        return tag;
    }

    public void setTag(String tag)
    {
        this.tag = tag;
    }

    public int getCoin()
    {
        return coin;
    }

    public void setCoin(int coin)
    {
        this.coin = coin;
    }

    public String getS_time()
    {
        return s_time;
    }

    public void setS_time(String s_time)
    {
        this.s_time = s_time;
    }

    public String getScore()
    {
        return score;
    }

    public void setScore(String score)
    {
        this.score = score;
    }
}
