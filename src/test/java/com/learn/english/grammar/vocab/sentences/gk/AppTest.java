/*
 * Shared base for screen tests. The @Before method builds a new Screen and the @After method
 * closes it, so no test sees another test's screen. The helpers read a view's text or the open
 * dialog's message, reach both database helpers through the Robolectric application, return the
 * coin balance, look up one user by email on the Screen's server, and read the last text given to
 * Airzesta's text-to-speech.
 */
package com.learn.english.grammar.vocab.sentences.gk;

import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper;
import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper_two;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Airzesta;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** What the screen tests share: a new Screen for each test and the readers several of them use. */
public abstract class AppTest {

    protected Screen screen;

    @Before
    public void setUp() throws Exception {
        screen = new Screen();
    }

    @After
    public void tearDown() throws Exception {
        screen.close();
    }

    protected String text(String id) {
        return ((TextView) screen.view(id)).getText().toString();
    }

    protected String message() {
        // android.R.id.message is the TextView in which AlertDialog shows its setMessage text.
        return ((TextView) screen.dialog().findViewById(android.R.id.message)).getText().toString();
    }

    protected DatabaseHelper db() {
        return DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    protected DatabaseHelper_two db2() {
        return DatabaseHelper_two.getInstance(RuntimeEnvironment.getApplication());
    }

    protected int coins() {
        return db().getcoin();
    }

    protected JSONObject asha() {
        return screen.server.userBy("email_id", "asha.patel@example.org");
    }

    protected String spoken() {
        return shadowOf(Airzesta.getInstance().tts).getLastSpokenText();
    }
}
