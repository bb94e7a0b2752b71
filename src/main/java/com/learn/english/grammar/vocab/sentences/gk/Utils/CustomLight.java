/*
 * Gives TextViews built in code or inflated from XML a light font. The font is loaded from assets
 * by the first caller and then kept in a static field for the process, and LightEdittext reuses it
 * through light(context).
 */
package com.learn.english.grammar.vocab.sentences.gk.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the app's font, fonts/Nunito-Light.ttf.
 */
public class CustomLight extends TextView {

    private static Typeface typeface;

    public CustomLight(Context context) {
        super(context);
        init(context);
    }

    public CustomLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setTypeface(light(context));
    }

    /** The app's light font, loaded once; LightEdittext shares it. */
    static Typeface light(Context context) {
        // Only the first caller's context reads the asset; every later call returns the cached
        // face.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Nunito-Light.ttf");
        }
        return typeface;
    }
}
