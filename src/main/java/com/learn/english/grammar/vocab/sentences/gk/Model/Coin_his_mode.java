/*
 * One coin-history entry: a title, a date and a time kept as Strings, plus two ints, coin and add.
 * There is no id field, so entries can only be told apart by their contents.
 */
package com.learn.english.grammar.vocab.sentences.gk.Model;

public class Coin_his_mode
{
    private String title;
    private String date;
    private String time;
    /**
     * coin and add are stored independently, and the bean derives nothing from either.
     */
    private int coin;
    private int add;

    public Coin_his_mode()
    {
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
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

    public int getCoin()
    {
        return coin;
    }

    public void setCoin(int coin)
    {
        this.coin = coin;
    }

    public int getAdd()
    {
        return add;
    }

    public void setAdd(int add)
    {
        this.add = add;
    }
}
