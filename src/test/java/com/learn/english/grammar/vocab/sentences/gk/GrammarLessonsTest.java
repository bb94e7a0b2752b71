/*
 * Covers the grammar lessons reached from rel_learn_grammer. It checks categories fetched, stored
 * and refreshed by pull, lesson lists with counters and lock icons, and lesson pages built from
 * coloured text blocks that are spoken aloud, resized and translated. It also covers unlocking a
 * lesson for five coins, and a slow, refusing, unreachable or token-rejecting server. The helpers
 * read blocks, drawable resource ids and today's date, so each test can compare the screen with
 * the local databases and the server's user record. Coin figures assume a starting balance of 40.
 */
package com.learn.english.grammar.vocab.sentences.gk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper_two;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Airzesta;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GrammarLessonsTest extends AppTest {

    private Screen home() {
        return screen.signIn();
    }

    /** The blocks of the lesson on screen, in the order shown. */
    private List<TextView> blocks() {
        // Only TextView children count. Translation rows are view groups, so they are skipped and
        // block indexes stay the same after a translation is shown.
        ViewGroup line = (ViewGroup) screen.view("line");
        List<TextView> blocks = new ArrayList<>();
        for (int i = 0; i < line.getChildCount(); i++) {
            if (line.getChildAt(i) instanceof TextView) blocks.add((TextView) line.getChildAt(i));
        }
        return blocks;
    }

    private int lockIcon(String title) {
        // The lock image sits in the parent row of the title text. The resource id comes from the
        // Robolectric shadow of its drawable.
        View row = (View) screen.viewWithText(title).getParent();
        return shadowOf(((ImageView) row.findViewById(R.id.img_islock)).getDrawable()).getCreatedFromResId();
    }

    private String today() {
        // Formats today as dd/MM/yyyy, the key the translation and coin history tables are queried
        // by.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
    }

    @Test
    public void categoriesComeFromTheServerAreKeptAndPullToRefreshFetchesThemAgain() throws Exception {
        home().click("rel_learn_grammer");
        // Recreating the activity after the first load must still leave exactly one child in the
        // container, with the two categories already stored locally.
        screen.activity().recreate();
        assertEquals(1, ((ViewGroup) screen.settle().view("rel_container")).getChildCount());
        assertEquals(2, db().get_gr_cat("1").size());
        screen.viewWithText("Tenses");
        // The rename is made only on the server. Reopening the screen still shows the stored old
        // title, and only the pull fetches the new one and writes it to the local table.
        screen.server.list("gr_cat").getJSONObject(1).put("title", "Verb Tenses");
        screen.click("img_back").click("rel_learn_grammer");
        screen.viewWithText("Tenses");
        screen.pull("simpleSwipeRefreshLayout");
        screen.viewWithText("Verb Tenses");
        assertEquals("Verb Tenses", db().get_gr_cat("1").get(1).getTitle());
    }

    @Test
    public void aCategoryListsItsLessonsWithCountersAndLocks() {
        home().click("rel_learn_grammer").tap("Parts of Speech");
        assertEquals("Parts of Speech", ((TextView) screen.view("txt_header")).getText().toString());
        // Each lesson name must follow its counter, with at most one other line between them. (?s)
        // lets .* run across lines.
        assertTrue(screen.texts().matches("(?s).*\\[txt_view] 1\\n([^\\n]*\\n)?\\[txt_name] Nouns\\n.*\\[txt_view] 2\\n([^\\n]*\\n)?\\[txt_name] Pronouns\\n.*\\[txt_view] 3\\n([^\\n]*\\n)?\\[txt_name] Adjectives\\n.*"));
        assertEquals(R.drawable.ic_unlock, lockIcon("Nouns"));
        assertEquals(R.drawable.ic_lock, lockIcon("Adjectives"));
    }

    @Test
    public void aLessonShowsItsBlocksInOrderStyledByColourSpeaksThemAndChangesSize() {
        home().click("rel_learn_grammer").tap("Parts of Speech").tap("Nouns");
        List<TextView> blocks = blocks();
        assertEquals("[Nouns, A noun is the name of a person, place, animal or thing., Ravi lives in Delhi., Common nouns, "
                + "Note: a common noun starts with a small letter., The dog sleeps under the table.]",
                blocks.stream().map(TextView::getText).map(String::valueOf).collect(Collectors.toList()).toString());
        // Index 3 is a section heading: white, centred, on the green gradient. Index 2 is an
        // example in blue and index 1 a plain definition in black.
        TextView heading = blocks.get(3);
        assertEquals("Common nouns", heading.getText().toString());
        assertEquals(Color.WHITE, heading.getCurrentTextColor());
        assertEquals(Gravity.CENTER, heading.getGravity());
        assertEquals(R.drawable.gred_green1, shadowOf(heading.getBackground()).getCreatedFromResId());
        assertEquals(Color.BLUE, blocks.get(2).getCurrentTextColor());
        assertEquals(Color.BLACK, blocks.get(1).getCurrentTextColor());

        // Tapping a block speaks its text. After img_sound turns sound off, tapping another block
        // leaves the last spoken text unchanged.
        blocks.get(1).performClick();
        assertEquals("A noun is the name of a person, place, animal or thing.", shadowOf(Airzesta.getInstance().tts).getLastSpokenText());
        screen.click("img_sound");
        assertEquals(R.drawable.ic_sound_off, shadowOf(((ImageView) screen.view("img_sound")).getDrawable()).getCreatedFromResId());
        blocks.get(2).performClick();
        assertEquals("A noun is the name of a person, place, animal or thing.", shadowOf(Airzesta.getInstance().tts).getLastSpokenText());

        screen.click("img_font").click("rel_large");
        // Dividing the pixel size by scaledDensity gives sp, so large is 18 sp. The redraw must
        // keep all 6 blocks.
        float scaled = screen.activity().getResources().getDisplayMetrics().scaledDensity;
        assertEquals(18f, blocks().get(1).getTextSize() / scaled, 0.01f);
        assertEquals(6, blocks().size());
    }

    @Test
    public void aTappedBlockShowsItsTranslationWhichIsKeptAndCanBeDeleted() {
        home().click("rel_learn_grammer").tap("Parts of Speech").tap("Nouns");
        // Hindi is picked in the settings panel before any block is tapped.
        screen.click("img_setting").click("rel_hindi").click("img_close");
        screen.tap("A noun is the name of a person, place, animal or thing.");
        String hindi = "संज्ञा किसी व्यक्ति, स्थान, जानवर या वस्तु का नाम है।";
        ViewGroup line = (ViewGroup) screen.view("line");
        // The translation row is inserted right after the tapped block. Its second child holds the
        // text and its first child deletes it.
        int at = line.indexOfChild(screen.viewWithText("A noun is the name of a person, place, animal or thing."));
        ViewGroup row = (ViewGroup) line.getChildAt(at + 1);
        assertEquals(hindi, ((TextView) row.getChildAt(1)).getText().toString());
        // The translation is stored on the lesson's second content row and as today's first
        // translation history entry.
        assertEquals(hindi, db().getGrammerContent(1, 11).get(1).getTranslate());
        assertEquals(hindi, DatabaseHelper_two.getInstance(screen.activity()).get_translate_list(today()).get(0).getMin());

        // Deleting removes the row from the page and empties the stored translation.
        row.getChildAt(0).performClick();
        assertEquals(-1, line.indexOfChild(row));
        assertEquals("", db().getGrammerContent(1, 11).get(1).getTranslate());

        // A block with no translation only shows a toast.
        screen.tap("Note: a common noun starts with a small letter.");
        assertEquals("No Translation Avaiable", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLockedLessonOpensForFiveCoins() throws Exception {
        // Unlocking costs 5 of the 40 coins, leaving 35 both locally and on the server. It adds an
        // unlock entry to today's coin history and sets is_lock to 0 for lesson 13 on the server.
        home().click("rel_learn_grammer").tap("Parts of Speech").tap("Adjectives").click("rel_paynow");
        assertEquals(35, db().getcoin());
        assertEquals("(Unlock) ENGLISH Grammar / Adjectives", DatabaseHelper_two.getInstance(screen.activity()).get_coin_his(today()).get(0).getTitle());
        assertEquals(35, asha().getInt("coin"));
        assertEquals(0, asha().getJSONObject("gr_info").getJSONObject("13").getInt("is_lock"));
        assertEquals(R.drawable.ic_unlock, lockIcon("Adjectives"));
        screen.tap("Adjectives");
        assertEquals("An adjective tells us more about a noun.", blocks().get(1).getText().toString());
    }

    @Test
    public void withFewerThanFiveCoinsTheLessonStaysLockedAndTheUserIsLedToOffers() throws Exception {
        // The server balance is set to 3 before sign-in, and the local count is checked to match.
        // Paying then changes neither the coins nor the server's unlock record for lesson 13.
        asha().put("coin", 3);
        home().click("rel_learn_grammer").tap("Parts of Speech").tap("Adjectives").click("rel_paynow");
        assertEquals(3, db().getcoin());
        assertFalse(asha().has("gr_info") && asha().getJSONObject("gr_info").has("13"));
        screen.click("rel_watch_video");
        assertEquals("Offer_screen", screen.activity().getClass().getSimpleName());
    }

    @Test
    public void categoriesLoadAfterLeavingMidLoadAndARefusedRefreshStopsTheSpinner() throws Exception {
        // The category reply is held for 500 ms, so it lands while other screens are opened and
        // closed on top of the grammar screen.
        home().server.route("/get_gr_cat", call -> {
            Thread.sleep(500);
            return new JSONObject().put("sucess", true).put("data", screen.server.list("gr_cat"));
        });
        // The diary covers the grammar screen before its categories have come.
        screen.view("rel_diary").performClick();
        screen.click("rel_learn_grammer").back();
        // The categories still appear once the slow reply has come.
        screen.viewWithText("Tenses");
        // A refusal with sucess false must stop the pull spinner and show the no-data toast.
        screen.server.route("/get_gr_cat", call -> new JSONObject().put("sucess", false));
        screen.pull("simpleSwipeRefreshLayout");
        assertFalse(((SwipeRefreshLayout) screen.view("simpleSwipeRefreshLayout")).isRefreshing());
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theServerUnreachableOnTheCategoriesShowsItsMessage() {
        // With the server stopped before the grammar screen opens, the category load shows the
        // network message.
        home().server.stop();
        screen.click("rel_learn_grammer");
        screen.viewWithText("No Network Connected!!");
    }

    @Test
    public void anUnknownTokenLogsOut() throws Exception {
        home().click("rel_learn_grammer");
        // The token is changed on the server after the categories load, so the next lesson-list
        // request is refused. The app then signs out and clears the local token.
        asha().put("token", "gone");
        screen.tap("Tenses");
        assertEquals("MainActivity", screen.activity().getClass().getSimpleName());
        assertEquals("", db().getToken());
    }
}
