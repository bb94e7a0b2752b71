/*
 * Plain bean of four Strings: date, time, min and word. None of them is parsed, so even min stays
 * text.
 */
package com.learn.english.grammar.vocab.sentences.gk.Model;

public class T_model
{
    private String date;
    private String time;
    private String min;
    private String word;

    public T_model()
    {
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

    public String getMin()
    {
        return min;
    }

    public void setMin(String min)
    {
        this.min = min;
    }

    public String getWord()
    {
        return word;
    }

    public void setWord(String word)
    {
        this.word = word;
    }
}
