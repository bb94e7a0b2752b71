/*
 * Plain bean for one listed user: an id, a name, a picture path, a fire_token string and a gender
 * int.
 */
package com.learn.english.grammar.vocab.sentences.gk.Model;

public class User_list_model
{
    private int id;
    private String name;
    private String img_path;
    /**
     * Unlike the field of the same name in Info_model, fire_token here starts null, not as an
     * empty String.
     */
    private String fire_token;
    private int gender;

    public User_list_model()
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

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getImg_path()
    {
        return img_path;
    }

    public void setImg_path(String img_path)
    {
        this.img_path = img_path;
    }

    public String getFire_token()
    {
        return fire_token;
    }

    public void setFire_token(String fire_token)
    {
        this.fire_token = fire_token;
    }

    public int getGender()
    {
        return gender;
    }

    public void setGender(int gender)
    {
        this.gender = gender;
    }
}
