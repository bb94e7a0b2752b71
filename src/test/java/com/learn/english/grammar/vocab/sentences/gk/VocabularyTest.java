/*
 * Robolectric tests for the synonym, antonym, verb and daily-sentence screens, driven through the
 * shared screen and server from AppTest. Each test signs in, opens a section, and checks list rows
 * by adapter position. It then checks the translations the app wrote to the local database through
 * db() and the day's translation history read from DatabaseHelper_two. The verb tests also page
 * through the verb pager, and share tests check the JPEG written under external storage and the
 * chooser intent the app sent. clickRow settles the screen after each click, so work started by
 * the click has finished before the next assertion.
 */
package com.learn.english.grammar.vocab.sentences.gk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper_two;
import com.learn.english.grammar.vocab.sentences.gk.Model.T_model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Synonyms, antonyms, verbs (with the verb pages) and daily-use sentences. */
@RunWith(RobolectricTestRunner.class)
public class VocabularyTest extends AppTest {

    /**
     * Every screen tested here names its list my_recycleview, so this one helper serves all of
     * them.
     */
    private RecyclerView list() {
        return (RecyclerView) screen.view("my_recycleview");
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row not laid out, so this throws for
     * off-screen rows; the tests only use positions 0 to 3 of lists of at most four rows.
     */
    private View row(int position, int id) {
        return list().findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * A view that is not shown, including one inside a hidden parent, reads as "(hidden)", so one
     * assertEquals checks both visibility and text; the cast needs a TextView.
     */
    private String text(View v) {
        return v.isShown() ? ((TextView) v).getText().toString() : "(hidden)";
    }

    private void clickRow(int position, int id) {
        // Settling after the click lets the translation request or database write it started
        // finish before the caller asserts.
        row(position, id).performClick();
        screen.settle();
    }

    /** The translation history of today, a "word -> translation" line each. */
    private List<String> history() {
        List<String> lines = new ArrayList<>();
        // Entries are looked up under today's date written as dd/MM/yyyy in the default locale, so
        // rows saved on other days are left out.
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
        for (T_model t : DatabaseHelper_two.getInstance(RuntimeEnvironment.getApplication()).get_translate_list(today)) {
            // Each entry becomes its word and getMin joined by " -> ", the form the history
            // assertions compare against.
            lines.add(t.getWord() + " -> " + t.getMin());
        }
        return lines;
    }

    /** The page of the verb pager that shows, not the ones kept beside it. */
    private View page() {
        // A ViewPager also keeps the pages beside the current one as children, so child order does
        // not tell which page is showing.
        ViewPager pager = (ViewPager) screen.view("my_viewpager");
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Each page's txt_v1 carries its position as a tag, and comparing it with
            // getCurrentItem picks the page on screen.
            if (page.findViewById(R.id.txt_v1).getTag().equals(pager.getCurrentItem())) return page;
        }
        throw new AssertionError("no current page");
    }

    private File image(String folder, String name) {
        // Shared images are looked up under external storage in "Learn
        // English/<folder>/<name>.jpeg".
        return new File(Environment.getExternalStorageDirectory(), "Learn English/" + folder + "/" + name + ".jpeg");
    }

    /** The image a share wrote and the chooser it sent. */
    private void assertShared(String folder, String name) {
        File file = image(folder, name);
        // length() is 0 for a missing file as well as an empty one, so this one check covers both;
        // the path serves as the failure message.
        assertTrue(file.getPath(), file.length() > 0);
        // The last intent sent outside is the chooser, and the share itself is the intent wrapped
        // in its EXTRA_INTENT.
        Intent share = screen.outside.get(screen.outside.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must be a URI from the app's own file provider authority and must end with
        // the image's file name.
        assertEquals("com.learn.english.grammar.vocab.sentences.gk.provider", stream.getAuthority());
        assertTrue(stream.getPath(), stream.getPath().endsWith("/" + name + ".jpeg"));
    }

    @Test
    public void synonymsShowAndSpeakASentenceKeepFavouritesAndTranslateARow() {
        screen.signIn().click("rel_synonum");
        assertEquals("Synonyms", text(screen.view("txt_header")));
        // The synonym list serves four rows; row 1 is "Big = Large", and its sentence stays hidden
        // until line_show_sen is clicked.
        assertEquals(4, list().getAdapter().getItemCount());
        assertEquals("Big = Large", text(row(1, R.id.txt_w1)));
        assertEquals("(hidden)", text(row(1, R.id.txt_sen)));
        clickRow(1, R.id.line_show_sen);
        assertEquals("They live in a large house.", text(row(1, R.id.txt_sen)));
        assertEquals("Hide Sen", text(row(1, R.id.txt_name)));
        clickRow(1, R.id.line_sound);
        assertEquals("They live in a large house.", spoken());

        // Starring rows 1 and 3 and then switching to favourites leaves two rows, so the former
        // row 3 moves up to position 1.
        clickRow(1, R.id.img_fav);
        clickRow(3, R.id.img_fav);
        screen.click("img_fav");
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals("Quick = Fast", text(row(1, R.id.txt_w1)));
        // Translating row 0 ("Big = Large") also fills its sentence translation, which is saved on
        // database row 1, the row's place in the full list, and adds two lines to today's history.
        clickRow(0, R.id.line_translate);
        clickRow(0, R.id.line_show_sen);
        assertEquals("बड़ा = विशाल", text(row(0, R.id.txt_translate)));
        assertEquals("वे एक बड़े घर में रहते हैं।", text(row(0, R.id.txt_translate_sen)));
        assertEquals("वे एक बड़े घर में रहते हैं।", db().get_synonum().get(1).getTranslate_sen());
        assertTrue(history().contains("Big = Large -> बड़ा = विशाल"));
        assertTrue(history().contains("They live in a large house. -> वे एक बड़े घर में रहते हैं।"));

        // In favourites a star only unmarks, and the row leaves the list.
        clickRow(0, R.id.img_fav);
        // Unstarring inside favourites drops the row at once: 2 becomes 1, and the full list comes
        // back with 4 rows while one favourite is still stored.
        assertEquals(1, list().getAdapter().getItemCount());
        screen.click("img_fav");
        assertEquals(4, list().getAdapter().getItemCount());
        assertEquals(1, db().get_synonum_fav().size());
    }

    @Test
    public void antonymsKeepFavouritesAndTranslateARowInGujarati() {
        screen.signIn().click("rel_anonum");
        assertEquals("Antonyms", text(screen.view("txt_header")));
        // Row 2 holds the pair Early / Late; once starred it is the only favourite, so it sits at
        // position 0 of the filtered list.
        assertEquals("Early", text(row(2, R.id.txt_w1)));
        assertEquals("Late", text(row(2, R.id.txt_w2)));
        clickRow(2, R.id.img_fav);
        screen.click("img_fav");
        assertEquals(1, list().getAdapter().getItemCount());

        // After choosing Gujarati the header reads "Gujrati", and the translation fills both
        // words, is stored on database row 2, and is logged with the two words joined by " * ".
        screen.click("line_select").tap("Gujarati");
        assertEquals("Gujrati", text(screen.view("txt_title")));
        clickRow(0, R.id.img_translate);
        assertEquals("વહેલું", text(row(0, R.id.txt_translate1)));
        assertEquals("મોડું", text(row(0, R.id.txt_translate2)));
        assertEquals("વહેલું", db().get_anonum().get(2).getTranslate1());
        assertTrue(history().contains("Early * Late -> વહેલું = મોડું"));
    }

    @Test
    public void verbsSpeakKeepFavouritesTranslateAndOpenTheirPages() {
        screen.signIn().click("rel_verb");
        // The verb list has four rows, with Go at 0, Write at 2 and Speak at 3, so after starring
        // row 3 Speak is the only favourite.
        assertEquals(4, list().getAdapter().getItemCount());
        assertEquals("Write", text(row(2, R.id.txt_word)));
        clickRow(2, R.id.img_sound);
        assertEquals("Write", spoken());
        clickRow(3, R.id.img_fav);
        // A translation asked for Go and answered once the favourites show belongs to Go.
        row(0, R.id.img_translate).performClick();
        screen.click("img_fav");
        assertEquals("Speak", text(row(0, R.id.txt_word)));
        assertEquals("(hidden)", text(row(0, R.id.txt_hindi)));
        screen.click("img_fav");
        // Back in the full list, row 0 is translated again and the sentence translation is stored
        // on Go's database row 0.
        clickRow(0, R.id.img_translate);
        assertEquals("जाना", text(row(0, R.id.txt_hindi)));
        assertEquals("मैं हर दिन स्कूल जाता हूँ।", db().get_verb().get(0).getTranslate_sen());

        // Tapping a verb opens Advance_word_full on that verb's page, showing its forms.
        screen.tap("Write");
        assertEquals("Advance_word_full", screen.activity().getClass().getSimpleName());
        assertEquals("Write", text(page().findViewById(R.id.txt_v1)));
        assertEquals("Written", text(page().findViewById(R.id.txt_v3)));
        // Dragging from x=300 to x=40 swipes to the next page, Speak, and the second of waiting
        // lets the scroll finish before page() is read.
        screen.drag("my_viewpager", 300, 200, 40, 200).waitFor(1000);
        assertEquals("Speak", text(page().findViewById(R.id.txt_v1)));
        page().findViewById(R.id.img_translate).performClick();
        screen.settle();
        assertEquals("बोलना", text(page().findViewById(R.id.txt_hindi)));
        assertEquals("वे काम पर अंग्रेज़ी बोलते हैं।", text(page().findViewById(R.id.txt_sen_translate)));
        // A translation made on a page is saved on Speak's database row 3, the same row the list
        // uses.
        assertEquals("बोलना", db().get_verb().get(3).getTranslate());
        screen.drag("my_viewpager", 40, 200, 300, 200).waitFor(1000);
        assertEquals("Write", text(page().findViewById(R.id.txt_v1)));

        page().findViewById(R.id.txt_share).performClick();
        // The first share click only asks for storage permission; granting it shows a toast but
        // shares nothing, so the share is clicked again.
        screen.settle().permissions(true);
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
        page().findViewById(R.id.txt_share).performClick();
        screen.waitFor(1000);
        assertShared("5 Form of Verb", "Write");
        // The share button is visible again once the image has been written.
        assertTrue(page().findViewById(R.id.txt_share).isShown());

        // A page left within its first second, before its setup has run, closes back to the list.
        screen.back();
        // From here on AsyncTask work is dropped rather than run, so the page opened next never
        // finishes its setup before back is pressed.
        ShadowPausedAsyncTask.overrideExecutor(setup -> { });
        screen.tap("Write").back();
        assertEquals("Verb", screen.activity().getClass().getSimpleName());
    }

    /**
     * The Marathi locale changes how numbers and dates are written by default, and the history
     * screen must still find today's entry.
     */
    @Test
    @Config(qualifiers = "mr")
    public void todaysTranslationHistoryShowsAgainAfterSteppingAwayInALocaleWithItsOwnDigits() {
        screen.signIn().click("rel_synonum");
        clickRow(0, R.id.line_translate);
        screen.back().click("img_menu").click("line_translation_history").click("img_next").click("img_priview");
        // Row 0 of the synonyms, "Happy = Glad", was translated before the app left that screen.
        assertTrue(screen.texts().contains("[txt_word] Happy = Glad\n[txt_min] खुश = प्रसन्न"));
    }

    @Test
    public void dailySentencesSpeakTranslateCloseAndShareOnceStorageIsAllowed() throws Exception {
        // The first daily sentence is renamed "../Outside" on the server, so sharing row 0 later
        // tries a file name that leaves the image folder.
        screen.server.list("daily_sentences").getJSONObject(0).put("word", "../Outside");
        screen.signIn().click("rel_dailyuse_sentence");
        // Row 1 is "Please close the door."; translating it shows and stores its translation, and
        // img_close hides it again without clearing the stored copy.
        assertEquals(4, list().getAdapter().getItemCount());
        assertEquals("Please close the door.", text(row(1, R.id.txt_word)));
        clickRow(1, R.id.img_sound);
        assertEquals("Please close the door.", spoken());
        clickRow(1, R.id.img_translate);
        assertEquals("कृपया दरवाज़ा बंद कर दीजिए।", text(row(1, R.id.txt_hindi)));
        clickRow(1, R.id.img_close);
        assertEquals("(hidden)", text(row(1, R.id.txt_hindi)));
        assertEquals("कृपया दरवाज़ा बंद कर दीजिए।", db().get_daily_sen_list().get(1).getTranslate());

        // Denying permission shows a toast and writes nothing; the next share asks again, and only
        // the click after granting writes and sends the image.
        clickRow(3, R.id.txt_share);
        screen.permissions(false);
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        assertFalse(image("Daily use sen", "I am hungry.").exists());
        clickRow(3, R.id.txt_share);
        screen.permissions(true);
        clickRow(3, R.id.txt_share);
        screen.waitFor(1000);
        assertShared("Daily use sen", "I am hungry.");
        assertEquals("(hidden)", text(row(3, R.id.rel_bottom)));

        // A name that leaves the folder is neither written nor shared.
        int sent = screen.outside.size();
        clickRow(0, R.id.txt_share);
        screen.waitFor(1000);
        assertFalse(image("", "Outside").exists());
        assertEquals(sent, screen.outside.size());
    }

    @Test
    public void aMissingTranslationShowsServerErrorAndAnUnreachableServerNoNetwork() throws Exception {
        // The first verb on the server loses its "hi" field, so its translation reply has no
        // translation to show.
        screen.server.list("verbs").getJSONObject(0).remove("hi");
        screen.signIn().click("rel_verb");
        clickRow(0, R.id.img_translate);
        assertEquals("Server Error!!", message());
        assertEquals("(hidden)", text(row(0, R.id.txt_hindi)));
        // The loading overlay has to be gone even though the request failed.
        assertFalse(list().getRootView().findViewById(R.id.rel_loadview).isShown());

        // A list fetched once comes from the phone; one never fetched needs the server.
        screen.tap("OK").back().click("rel_synonum").back();
        screen.server.stop();
        screen.click("rel_synonum");
        assertEquals(4, list().getAdapter().getItemCount());
        screen.back().click("rel_anonum");
        assertEquals("No Network Connected!!", message());
    }

    @Test
    public void aTokenTheServerDoesNotKnowLogsOut() throws Exception {
        screen.signIn().click("rel_dailyuse_sentence");
        // The server's record for the signed-in user gets a different token, so the next request
        // carries one the server does not know.
        screen.server.userBy("email_id", "asha.patel@example.org").put("token", "gone");
        clickRow(0, R.id.img_translate);
        // The app has returned to MainActivity and shows the Google sign-in button again.
        assertEquals("MainActivity", screen.activity().getClass().getSimpleName());
        assertTrue(screen.view("txt_google").isShown());
    }
}
