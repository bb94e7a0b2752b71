/*
 * Covers My_poster in its three modes (que, ans and fav) and My_ans, reading from the stub
 * server's poster_que, poster_ans and poster_fav lists. Each test signs in and opens the list
 * through posters(). Checks mostly read screen.texts(), where each view's id in brackets precedes
 * its text. has() scans a server list by id and rows() counts the on-screen list. Beyond the rows
 * shown, the tests cover deleting and unfavouriting with server-side checks, the audio dialog's
 * buffering and playback, the empty message in each mode, and logging out on an unknown token.
 */
package com.learn.english.grammar.vocab.sentences.gk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper;
import com.learn.english.grammar.vocab.sentences.gk.screen.My_poster;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** My questions, answers and favourites (My_poster, started with its "mode") and a question's answers (My_ans). */
@RunWith(RobolectricTestRunner.class)
public class PostersTest extends AppTest {

    /** Asha signs in, then a run opens My_poster with this mode. */
    private Screen posters(String mode) {
        screen.signIn();
        return screen.open(new Intent(RuntimeEnvironment.getApplication(), My_poster.class).putExtra("mode", mode));
    }

    private boolean has(String list, int id) throws Exception {
        // A linear scan of a server list for a row with the given id. It proves a deleted row is
        // gone on the server, not only from the screen.
        JSONArray rows = screen.server.list(list);
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getInt("id") == id) return true;
        }
        return false;
    }

    private int rows() {
        // Counts the adapter items of the list in whichever activity is current.
        return ((RecyclerView) screen.activity().findViewById(R.id.my_recycleview)).getAdapter().getItemCount();
    }

    @Test
    public void myQuestionsShowTheirRowsAndOneIsDeletedAfterTheConfirmation() throws Exception {
        String texts = posters("que").texts();
        assertTrue(texts, texts.contains("[txt_name] Asha Patel :\n[txt_tag] IELTS\n[txt_delete] Delete\n"
                + "[txt_content_data] How should I prepare for the IELTS speaking test?\n"));
        assertTrue(texts, texts.contains("[txt_date] 12-Mar-2024\n[txt_view_anser] (1) ANSWER\n"));
        // The question's picture comes from the server's media folder of its writer.
        ImageView picture = (ImageView) screen.view("img_file");
        // The loaded picture is recognised by its intrinsic width of 240.
        assertEquals(240, picture.getDrawable().getIntrinsicWidth());
        // Scrolling to row 2 makes its texts render so they appear in texts().
        screen.scroll("my_recycleview", 2);
        texts = screen.texts();
        assertTrue(texts, texts.contains("How do you say 'धन्यवाद' in English?"));
        assertTrue(texts, texts.contains("[txt_tag] English Grammar\n"));

        // The delete dialog asks for confirmation. Cancle keeps all 3 rows, while Yes removes post
        // 301 from the screen and from the server's poster_que.
        screen.scroll("my_recycleview", 0).click("txt_delete");
        assertTrue(screen.texts().contains("Are You Sure You Want To Delete this POST?"));
        screen.tap("Cancle");
        assertEquals(3, rows());
        screen.click("txt_delete").tap("Yes");
        assertEquals("sucessfuly delete", ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows());
        assertFalse(screen.texts().contains("IELTS speaking"));
        assertFalse(has("poster_que", 301));
    }

    @Test
    public void myAnswersShowTheQuestionEachBelongsToAndOneIsDeleted() throws Exception {
        // In ans mode each row is one of the user's answers, with a Show Question link instead of
        // an answer count.
        String texts = posters("ans").texts();
        assertTrue(texts, texts.contains("[txt_content_data] The Godavari is called the Dakshin Ganga.\n"));
        assertTrue(texts, texts.contains("[txt_date] 21-Mar-2024\n[txt_show_que] Show Question\n"));
        // The first tap fetches the question, the next opens it.
        screen.tap("Show Question").tap("Show Question");
        texts = screen.texts();
        assertEquals("My_ans", screen.activity().getClass().getSimpleName());
        assertTrue(texts, texts.startsWith("== My_ans\n[txt_name] Rahul Mehta :\n[txt_content_data] Which river is called the Dakshin Ganga?\n"));
        // Another row's question is fetched for it, not the one fetched before.
        screen.back().scroll("my_recycleview", 1);
        RecyclerView list = (RecyclerView) screen.activity().findViewById(R.id.my_recycleview);
        // The link is taken from the holder at position 1 and clicked twice, with settling, the
        // same way the first row's link was tapped.
        View second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt_show_que);
        second.performClick();
        screen.settle();
        second.performClick();
        screen.settle();
        assertTrue(screen.texts().contains("[txt_content_data] What is 15% of 240?\n"));

        // Deleting the first answer leaves one row and removes answer 403 from the server.
        // Question 311 stays in poster_que, so deleting an answer leaves questions untouched.
        screen.back().scroll("my_recycleview", 0).click("txt_delete").tap("Yes");
        assertEquals(1, rows());
        assertFalse(has("poster_ans", 403));
        assertTrue(has("poster_que", 311));
    }

    @Test
    public void favouritesShowOthersQuestionsAndOneIsRemoved() throws Exception {
        // In fav mode the rows are other users' posts, each with an img_more menu in place of
        // Delete.
        String texts = posters("fav").texts();
        assertTrue(texts, texts.contains("[txt_name] Rahul Mehta :\n[txt_tag] General Knowlage\n[img_more] (ic_more)\n"
                + "[txt_content_data] Which river is called the Dakshin Ganga?\n"));
        assertTrue(texts, texts.contains("[txt_date] 20-Mar-2024\n[txt_view_anser] (1) ANSWER\n"));

        // For a favourite, the menu offers removal but no block option.
        screen.click("img_more");
        texts = screen.texts();
        assertTrue(texts, texts.contains("[txt_fav] Remove FAV Post"));
        assertFalse(texts.contains("Block User"));
        screen.click("txt_fav");
        assertEquals("successfully Remove favorite", ShadowToast.getTextOfLatestToast());
        // Removing closes the menu and drops the row, leaving the other favourite on screen.
        assertNull(screen.dialog());
        assertEquals(1, rows());
        assertTrue(screen.texts().contains("What is 15% of 240?"));
        JSONArray favs = screen.server.list("poster_fav");
        assertEquals(2, favs.length());
        assertEquals(312, favs.getJSONObject(0).getInt("post_id"));
    }

    @Test
    public void aQuestionsAudioPlaysInTheDialogOnceBuffered() throws Exception {
        byte[] audio;
        // Reads the clip straight from the stub server's media URL and compares it byte for byte
        // with the stub file. Its length is reused below for waitFor.
        try (InputStream in = new URL(screen.server.media("1/q301.mp3")).openStream()) {
            audio = in.readAllBytes();
        }
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/media/1/q301.mp3").toPath()), audio);

        // Clicking img_play on the row opens the audio dialog. Clicking img_play inside the dialog
        // then starts loading, announced by a toast.
        posters("que").click("img_play");
        assertTrue(screen.texts().contains("[txt_audio_file_name] Audio File\n"));
        screen.click("img_play");
        assertEquals("audio file loading...please wait", ShadowToast.getTextOfLatestToast());
        // The activity's private mPlayer is read by reflection so its shadow can report whether it
        // is really playing.
        MediaPlayer player = ReflectionHelpers.getField(screen.activity(), "mPlayer");
        // At 40% buffered the percentage shows. At 100% the counter shows the full length, 0:2,
        // and the percentage text is gone.
        assertTrue(screen.buffer(40).texts().contains("[txt_persent] 40% \n"));
        assertTrue(screen.buffer(100).texts().contains("[txt_counter]    0:2\n"));
        assertFalse(screen.texts().contains("40%"));

        screen.click("img_play");
        ImageView play = (ImageView) screen.view("img_play");
        assertTrue(shadowOf(player).isReallyPlaying());
        assertEquals(R.drawable.ic_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        // After 1200 ms of playing, the counter has moved to 0:1.
        assertTrue(screen.waitFor(1200).texts().contains("[txt_counter]    0:1\n"));
        // After waiting as many milliseconds as the clip has bytes, the player must have stopped
        // and the icon be back to ic_play.
        screen.waitFor(audio.length);
        assertFalse(shadowOf(player).isReallyPlaying());
        assertEquals(R.drawable.ic_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        // Played to its end, the clip plays again from the start.
        screen.click("img_play");
        assertTrue(shadowOf(player).isReallyPlaying());
        screen.click("img_close");
        assertNull(screen.dialog());
        // Closing the dialog releases the player, leaving mPlayer null.
        assertNull(ReflectionHelpers.getField(screen.activity(), "mPlayer"));
    }

    @Test
    public void theAnswersOfAQuestionShowUnderIt() {
        // Tapping the answer count opens My_ans, showing the question first and then its answers
        // with writer and date. An answer belonging to another question must not appear.
        posters("que").tap("(1) ANSWER");
        String texts = screen.texts();
        assertTrue(texts, texts.contains("== My_ans\n[txt_name] Asha Patel :\n[txt_content_data] How should I prepare for the IELTS speaking test?\n[txt_date] 12-Mar-2024\n"
                + "[txt_name] Rahul Mehta :\n[txt_content_data] Speak for two minutes every day on a familiar topic and record yourself.\n[txt_date] 13-Mar-2024\n"));
        assertFalse(texts.contains("Godavari"));
    }

    @Test
    public void emptyListsSayTheirMessageInEachMode() throws Exception {
        // Each entry holds a mode, the server list emptied for it, and the toast expected; que and
        // ans share the same message.
        String[][] modes = {{"que", "poster_que", "No ANSWER found"}, {"ans", "poster_ans", "No ANSWER found"}, {"fav", "poster_fav", "No Feeds found"}};
        screen.signIn();
        for (String[] mode : modes) {
            screen.server.seed.put(mode[1], new JSONArray());
            // Resetting the toasts makes the latest one belong to this opening only.
            ShadowToast.reset();
            screen.open(new Intent(RuntimeEnvironment.getApplication(), My_poster.class).putExtra("mode", mode[0]));
            assertEquals(mode[2], ShadowToast.getTextOfLatestToast());
            // With nothing to show, the list gets no adapter at all.
            assertNull(((RecyclerView) screen.activity().findViewById(R.id.my_recycleview)).getAdapter());
        }
    }

    @Test
    public void anUnknownTokenLogsOutFromTheAnswersAndTheLists() throws Exception {
        // The token is changed on the server after the list has loaded, so the rejection first
        // happens on the My_ans request. That rejection clears the token stored in the local
        // database.
        posters("que").server.userBy("email_id", "asha.patel@example.org").put("token", "gone");
        screen.tap("(1) ANSWER");
        assertEquals("MainActivity", screen.activity().getClass().getSimpleName());
        assertEquals("", DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getToken());
        // Opening the fav list afterwards also lands on the sign-in view.
        screen.open(new Intent(RuntimeEnvironment.getApplication(), My_poster.class).putExtra("mode", "fav"));
        assertEquals("MainActivity", screen.activity().getClass().getSimpleName());
        assertTrue(screen.view("txt_google").isShown());
    }
}
