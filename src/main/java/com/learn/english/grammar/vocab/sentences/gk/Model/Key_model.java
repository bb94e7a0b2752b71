/*
 * Mutable pair of two strings with a no-argument constructor; the fields are package-private, so
 * classes in the Model package can read them without the getters.
 */
package com.learn.english.grammar.vocab.sentences.gk.Model;

/**
 * Holds a translation key and a URL.
 */
public class Key_model
{
    String translation_key;
    String url;

    public Key_model()
    {
    }

    public String getTranslation_key()
    {
        return translation_key;
    }

    public void setTranslation_key(String translation_key)
    {
        this.translation_key = translation_key;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }
}
