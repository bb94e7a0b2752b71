package com.learn.english.grammar.vocab.sentences.gk.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings in SharedPreferences: the server address, the chosen languages, the sound
 * switch and the font size.
 */
public class Savedata {

    private static Savedata instance;
    private final SharedPreferences preferences;

    private Savedata(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("grammer_pref", Context.MODE_PRIVATE);
    }

    public static synchronized Savedata getInstance(Context context) {
        if (instance == null) {
            instance = new Savedata(context);
        }
        return instance;
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    // The translation language, "hi" or "gu"; Hindi until one is chosen.
    public String getStringlan(String key) {
        return preferences.getString(key, "hi");
    }

    // The lesson language, "eng", "hi" or "gu"; English until one is chosen.
    public String getString_gr_lan(String key) {
        return preferences.getString(key, "eng");
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, true);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getFontSize() {
        return preferences.getInt("font_size", 16);
    }

    public void setFontSize(int size) {
        preferences.edit().putInt("font_size", size).apply();
    }
}
