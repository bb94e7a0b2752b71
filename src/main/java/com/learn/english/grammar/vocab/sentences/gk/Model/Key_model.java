package com.learn.english.grammar.vocab.sentences.gk.Model;

/**
 * Holds a translation key and a URL. The accessor names use translation_key while the field is
 * named translationKey.
 */
public class Key_model
{
    String translationKey;
    String url;

    public Key_model()
    {
    }

    public String getTranslation_key()
    {
        return translationKey;
    }

    public void setTranslation_key(String translation_key)
    {
        this.translationKey = translation_key;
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
