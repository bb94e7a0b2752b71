/*
 * Plain bean for one balloon item: two integer ids, a mode string, a title, two integer flags and
 * two word strings w1 and w2. It has no logic of its own; callers fill it through the setters and
 * read it back through the getters.
 */
package com.learn.english.grammar.vocab.sentences.gk.Model;

public class Ballon_model
{
    private int id;
    /**
     * id and ballon_id are kept as separate ints, and nothing here ties one to the other.
     */
    private int ballon_id;
    private String mode;
    private String title;
    /**
     * is_lock and is_view are ints rather than booleans, and nothing here limits them to 0 or 1.
     */
    private int is_lock;
    private int is_view;
    private String w1;
    private String w2;

    public Ballon_model()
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

    public int getBallon_id()
    {
        return ballon_id;
    }

    public void setBallon_id(int ballon_id)
    {
        this.ballon_id = ballon_id;
    }

    public String getMode()
    {
        return mode;
    }

    public void setMode(String mode)
    {
        this.mode = mode;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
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
}
