/*
 * Gives an EditText the light font by asking CustomLight for its cached face, so both view types
 * share one loaded asset, and whichever is created first loads it.
 */
package com.learn.english.grammar.vocab.sentences.gk.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A EditText in the app's font, fonts/Nunito-Light.ttf.
 */
public class LightEdittext extends EditText {

    public LightEdittext(Context context) {
        super(context);
        init(context);
    }

    public LightEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setTypeface(CustomLight.light(context));
    }
}
