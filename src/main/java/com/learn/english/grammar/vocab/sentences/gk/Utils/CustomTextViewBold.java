/*
 * Gives a TextView the bold font, created from assets by the first instance and kept in a static
 * field that every later instance reuses. That cache is separate from the light font's cache in
 * CustomLight.
 */
package com.learn.english.grammar.vocab.sentences.gk.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the app's font, fonts/Nunito-Bold.ttf.
 */
public class CustomTextViewBold extends TextView {

    private static Typeface typeface;

    public CustomTextViewBold(Context context) {
        super(context);
        init(context);
    }

    public CustomTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Nunito-Bold.ttf");
        }
        setTypeface(typeface);
    }
}
