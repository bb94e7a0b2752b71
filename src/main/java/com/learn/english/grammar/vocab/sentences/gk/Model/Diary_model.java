/*
 * One diary note: an id, the note text, a background colour string, a date and a time as Strings,
 * an optional image held as raw bytes with its file name, and an audio string. The class is only a
 * data holder; every accessor just stores or returns its field.
 */
package com.learn.english.grammar.vocab.sentences.gk.Model;

import java.io.Serializable;

/**
 * Implementing Serializable lets a whole note, image bytes included, be passed through Java
 * serialization as one object.
 */
public class Diary_model implements Serializable
{
    private int id;
    private String note;
    private String bg_color;
    private String date;
    private String time;
    /**
     * getImg and setImg pass the array reference itself rather than a copy, so a caller that
     * changes the array after a get or set also changes this note.
     */
    private byte[] img;
    private String img_name;
    private String audio;

    public Diary_model()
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

    public String getNote()
    {
        return note;
    }

    public void setNote(String note)
    {
        this.note = note;
    }

    public String getBg_color()
    {
        return bg_color;
    }

    public void setBg_color(String bg_color)
    {
        this.bg_color = bg_color;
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

    public byte[] getImg()
    {
        return img;
    }

    public void setImg(byte[] img)
    {
        this.img = img;
    }

    public String getImg_name()
    {
        return img_name;
    }

    public void setImg_name(String img_name)
    {
        this.img_name = img_name;
    }

    public String getAudio()
    {
        return audio;
    }

    public void setAudio(String audio)
    {
        this.audio = audio;
    }
}
