/*
 * Plain bean for a practice sub-category: an id, a cat_id, a title, a qtype string, is_lock and
 * is_view ints, date, time and score as Strings, and a total_question count. It only stores what
 * callers set and computes nothing from these fields.
 */
package com.learn.english.grammar.vocab.sentences.gk.Model;

public class Pr_sub_cat_model
{
    private int id;
    private int cat_id;
    private String title;
    /**
     * qtype is free text, and no set of allowed values is checked here.
     */
    private String qtype;
    private int is_lock;
    private int is_view;
    private String date;
    private String time;
    /**
     * score is kept as a String while total_question is an int, so no ratio or percentage is
     * worked out here; any comparison between them needs parsing by the caller.
     */
    private String score;
    private int total_question;

    public Pr_sub_cat_model()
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

    public String getQtype()
    {
        return qtype;
    }

    public void setQtype(String qtype)
    {
        this.qtype = qtype;
    }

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

    public String getDate()
    {
        return date;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public String getTime()
    {
        return time;
    }

    public void setTime(String time)
    {
        this.time = time;
    }

    public String getScore()
    {
        return score;
    }

    public void setScore(String score)
    {
        this.score = score;
    }

    public int getTotal_question()
    {
        return total_question;
    }

    public void setTotal_question(int total_question)
    {
        this.total_question = total_question;
    }
}
