/*
 * User profile bean: numeric id, name, gender, phone, two email strings, an account id, two token
 * strings, a coin balance, three int flags (adfree, pre1, pre2), a picture path and a country
 * code. Every member is a plain getter or setter pair, so the object only carries what callers put
 * in it. Any single field can be updated without touching the others.
 */
package com.learn.english.grammar.vocab.sentences.gk.Model;

public class Info_model
{
    private int user_id;
    private String user_name;
    /**
     * gender is an int, and this class does not define which values are valid.
     */
    private int gender;
    private String mobile_no;
    private String email_id;
    private String fb_email_id;
    private String fb_id;
    private String token;
    /**
     * fire_token is the only field given an initial value: it starts as an empty String, so
     * reading it before any set gives a non-null result, whereas every other String field here
     * starts null.
     */
    private String fire_token = "";
    /**
     * coin, adfree, pre1 and pre2 are plain ints; the bean neither adds to them nor caps them, so
     * any arithmetic is the caller's.
     */
    private int coin;
    private int adfree;
    private int pre1;
    private int pre2;
    private String img_path;
    private String country_code;

    public Info_model()
    {
    }

    public int getUser_id()
    {
        return user_id;
    }

    public void setUser_id(int user_id)
    {
        this.user_id = user_id;
    }

    public String getUser_name()
    {
        return user_name;
    }

    public void setUser_name(String user_name)
    {
        this.user_name = user_name;
    }

    public int getGender()
    {
        return gender;
    }

    public void setGender(int gender)
    {
        this.gender = gender;
    }

    public String getMobile_no()
    {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no)
    {
        this.mobile_no = mobile_no;
    }

    public String getEmail_id()
    {
        return email_id;
    }

    public void setEmail_id(String email_id)
    {
        this.email_id = email_id;
    }

    public String getFb_email_id()
    {
        return fb_email_id;
    }

    public void setFb_email_id(String fb_email_id)
    {
        this.fb_email_id = fb_email_id;
    }

    public String getFb_id()
    {
        return fb_id;
    }

    public void setFb_id(String fb_id)
    {
        this.fb_id = fb_id;
    }

    public String getToken()
    {
        return token;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public String getFire_token()
    {
        return fire_token;
    }

    public void setFire_token(String fire_token)
    {
        this.fire_token = fire_token;
    }

    public int getCoin()
    {
        return coin;
    }

    public void setCoin(int coin)
    {
        this.coin = coin;
    }

    public int getAdfree()
    {
        return adfree;
    }

    public void setAdfree(int adfree)
    {
        this.adfree = adfree;
    }

    public int getPre1()
    {
        return pre1;
    }

    public void setPre1(int pre1)
    {
        this.pre1 = pre1;
    }

    public int getPre2()
    {
        return pre2;
    }

    public void setPre2(int pre2)
    {
        this.pre2 = pre2;
    }

    public String getImg_path()
    {
        return img_path;
    }

    public void setImg_path(String img_path)
    {
        this.img_path = img_path;
    }

    public String getCountry_code()
    {
        return country_code;
    }

    public void setCountry_code(String country_code)
    {
        this.country_code = country_code;
    }
}
