package com.learn.english.grammar.vocab.sentences.gk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Screen screen;

    @Before
    public void setUp() throws Exception {
        screen = new Screen();
    }

    @After
    public void tearDown() throws Exception {
        screen.close();
    }

    @Test
    public void withNoProfileShowsTheRegisterViewWithItsSignInButtons() {
        screen.open(MainActivity.class);
        assertTrue(screen.view("txt_google").isShown());
        assertTrue(screen.view("txt_fb").isShown());
    }

    @Test
    public void aKnownUserSignsInWithGoogleAndReachesHome() {
        screen.signIn();
        assertEquals("First_screen", screen.activity().getClass().getSimpleName());
        assertEquals("Coin : 40", ((TextView) screen.view("txt_coin")).getText().toString());
    }
}
