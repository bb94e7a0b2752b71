/*
 * Plain bean for a jumble level: an id, a title, a word_ids string, two int flags (is_lock,
 * is_view) and date, time and score kept as Strings. Scramble_word_model extends this class
 * without adding members, so any field added here appears there as well.
 */
package com.learn.english.grammar.vocab.sentences.gk.Model;

public class Jumble_level_model
{
    private int id;
    private String title;
    /**
     * word_ids is one String, not a list; any splitting into separate ids happens outside this
     * class.
     */
    private String word_ids;
    private int is_lock;
    private int is_view;
    /**
     * date, time and score are all text, so no parsing or ordering is done here and score is not a
     * number.
     */
    private String date;
    private String time;
    private String score;

    public Jumble_level_model()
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

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getWord_ids()
    {
        return word_ids;
    }

    public void setWord_ids(String word_ids)
    {
        this.word_ids = word_ids;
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
}
