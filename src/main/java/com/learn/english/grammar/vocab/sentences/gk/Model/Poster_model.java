/*
 * Plain bean for one post: its id, the poster's user_id, a cat_id, a tag, a profile path and user
 * name, the content text, image and audio names, a date string, and two ints, answer and block. It
 * carries values only; nothing is validated or derived.
 */
package com.learn.english.grammar.vocab.sentences.gk.Model;

import java.io.Serializable;

/**
 * Serializable, so a whole post can be passed through Java serialization as one object.
 */
public class Poster_model implements Serializable
{
    private int id;
    /**
     * user_id identifies the poster numerically, while user_name and profile_path are stored
     * beside it as plain copies and are not kept in step with it here.
     */
    private int user_id;
    private int cat_id;
    private String tag;
    private String profile_path;
    private String user_name;
    private String content_data;
    private String img_name;
    private String audio_name;
    private String date;
    /**
     * answer and block are plain ints with no range enforced, so any value set is returned
     * unchanged.
     */
    private int answer;
    private int block;

    public Poster_model()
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

    public int getUser_id()
    {
        return user_id;
    }

    public void setUser_id(int user_id)
    {
        this.user_id = user_id;
    }

    public int getCat_id()
    {
        return cat_id;
    }

    public void setCat_id(int cat_id)
    {
        this.cat_id = cat_id;
    }

    public String getTag()
    {
        return tag;
    }

    public void setTag(String tag)
    {
        this.tag = tag;
    }

    public String getProfile_path()
    {
        return profile_path;
    }

    public void setProfile_path(String profile_path)
    {
        this.profile_path = profile_path;
    }

    public String getUser_name()
    {
        return user_name;
    }

    public void setUser_name(String user_name)
    {
        this.user_name = user_name;
    }

    public String getContent_data()
    {
        return content_data;
    }

    public void setContent_data(String content_data)
    {
        this.content_data = content_data;
    }

    public String getImg_name()
    {
        return img_name;
    }

    public void setImg_name(String img_name)
    {
        this.img_name = img_name;
    }

    public String getAudio_name()
    {
        return audio_name;
    }

    public void setAudio_name(String audio_name)
    {
        this.audio_name = audio_name;
    }

    public String getDate()
    {
        return date;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public int getAnswer()
    {
        return answer;
    }

    public void setAnswer(int answer)
    {
        this.answer = answer;
    }

    public int getBlock()
    {
        return block;
    }

    public void setBlock(int block)
    {
        this.block = block;
    }
}
