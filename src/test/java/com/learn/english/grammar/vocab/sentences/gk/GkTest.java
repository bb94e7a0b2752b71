/*
 * Exercises the general knowledge part of Grammer_learn, reached from the rel_gk tile. It covers
 * categories in the chosen language, sub-categories with their kind label, content pages built
 * from styled text rows, question lists with hidden answers, and font size changes. Other tests
 * stop or reroute the test server. They check the network and parse-error dialogs, that the loader
 * hides and stored categories are kept, that replies arriving after their page was left are
 * ignored, and that an unknown token signs the user out.
 */
package com.learn.english.grammar.vocab.sentences.gk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.ReplacementServer;

/** General knowledge: categories, sub-categories, content pages and question lists (Grammer_learn mode 11). */
@RunWith(RobolectricTestRunner.class)
public class GkTest extends AppTest {

    /**
     * Signs in and opens the general knowledge tile, returning the screen so calls can be chained.
     */
    private Screen gk() {
        return screen.signIn().click("rel_gk");
    }

    /** The content page's rows: text views, and dividers as null. */
    private List<TextView> rows() {
        // Any child that is not a TextView is stored as null, so list indexes stay equal to the
        // layout's child indexes.
        LinearLayout line = (LinearLayout) screen.view("line");
        List<TextView> rows = new ArrayList<>();
        for (int i = 0; i < line.getChildCount(); i++) {
            View v = line.getChildAt(i);
            rows.add(v instanceof TextView ? (TextView) v : null);
        }
        return rows;
    }

    @Test
    public void categoriesComeInTheChosenLanguageAndTheDialogAndRefreshFetchAgain() throws Exception {
        gk().tap("भारत का भूगोल");
        assertTrue(screen.texts().contains("राज्य और राजधानियाँ"));
        // Picking Gujarati in the language selector retitles the screen and redraws the categories
        // in Gujarati, with no Hindi title left.
        screen.click("img_back").click("line_select").click("rel_gujrati");
        assertEquals("Gujrati", text("txt_title"));
        assertTrue(screen.texts().contains("ભારતની ભૂગોળ"));
        assertFalse(screen.texts().contains("भारत का भूगोल"));
        // The language change emptied the cached sub-categories, so they come again in Gujarati.
        screen.tap("ભારતની ભૂગોળ");
        assertTrue(screen.texts().contains("રાજ્યો અને રાજધાનીઓ"));

        screen.click("img_back");
        // A third category added only on the server stays unseen until the refresh icon fetches
        // the list again. After that the local table holds 3 rows.
        screen.server.list("gk_cat").put(new JSONObject("{\"id\": 3, \"title\": {\"hi\": \"खेल\", \"gu\": \"રમતગમત\"}}"));
        assertFalse(screen.texts().contains("રમતગમત"));
        screen.click("img_refresh");
        assertTrue(screen.texts().contains("રમતગમત"));
        assertEquals(3, DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).get_gk_cat().size());
    }

    @Test
    public void aCategoryListsItsSubCategoriesWithTheirKind() {
        gk().tap("विज्ञान");
        assertEquals("विज्ञान", text("txt_header"));
        String texts = screen.texts();
        // Each sub-category shows its title and then its kind label on the next line. The river
        // page belongs to another category, so it must not be listed here.
        assertTrue(texts, texts.contains("मानव शरीर\n[txt_type] One Linear Que-Ans\n"));
        assertTrue(texts, texts.contains("सौर मंडल\n[txt_type] Content\n"));
        assertFalse(texts.contains("भारत की नदियाँ"));
        screen.click("img_back");
        assertTrue(screen.texts().contains("भारत का भूगोल"));
    }

    @Test
    public void aContentPageIsStyledByItsColoursAndMarginsAndTheFontSizeChangesIt() {
        gk().tap("भारत का भूगोल").tap("भारत की नदियाँ");
        assertEquals("भारत की नदियाँ", text("txt_header"));
        List<TextView> rows = rows();
        // heading, line, text, line, blue text, line, divider, heading, line, note, line: in order_id order
        assertEquals(11, rows.size());
        TextView heading = rows.get(0);
        assertEquals("गंगा नदी", heading.getText().toString());
        assertEquals(Color.WHITE, heading.getCurrentTextColor());
        // Masking with CENTER still passes if the heading's gravity carries other flags besides
        // centring.
        assertEquals(Gravity.CENTER, heading.getGravity() & Gravity.CENTER);
        assertTrue(rows.get(2).getText().toString().contains("2525 किमी"));
        assertEquals(Color.BLUE, rows.get(4).getCurrentTextColor());
        assertEquals(40, ((LinearLayout.LayoutParams) rows.get(4).getLayoutParams()).leftMargin);
        assertEquals(null, rows.get(6));
        assertEquals("नर्मदा नदी", rows.get(7).getText().toString());
        assertEquals(Color.parseColor("#8C6600"), rows.get(9).getCurrentTextColor());

        float medium = rows.get(2).getTextSize();
        // Offline too, the new size redraws the stored rows.
        screen.server.stop();
        screen.click("img_font").click("rel_large");
        rows = rows();
        assertEquals(11, rows.size());
        // Large is expected to scale the medium size by 18/16, so a 16 unit text becomes 18. The
        // 0.01 tolerance absorbs float rounding.
        assertEquals(medium * 18 / 16, rows.get(2).getTextSize(), 0.01);
        screen.click("img_back");
        assertTrue(screen.texts().contains("[txt_type] Content"));
    }

    @Test
    public void aQuestionListHidesAnswersUntilARowOrTheShowAllIconShowsThem() {
        gk().tap("भारत का भूगोल").tap("राज्य और राजधानियाँ");
        String texts = screen.texts();
        // Before any tap, the row shows the question, the hide icon and Show Answer, and no answer
        // text. The expected string follows the "[id] text" lines of screen.texts.
        assertTrue(texts, texts.contains("[txt_que] गुजरात की राजधानी क्या है?\n[line_click]\n[img_vis] (ic_hide)\n[txt_title] Show Answer\n"));
        assertFalse(texts.contains("गांधीनगर"));

        // Tapping reveals only that question's answer and turns its label to Hide Answer. The next
        // question's answer stays hidden.
        screen.tap("Show Answer");
        texts = screen.texts();
        assertTrue(texts, texts.contains("[txt_ans] गांधीनगर\n[line_click]\n[img_vis] (ic_show)\n[txt_title] Hide Answer\n"));
        assertFalse(texts.contains("जयपुर"));

        // img_show toggles every answer: the first click shows all of them and the second hides
        // all again.
        screen.click("img_show");
        assertTrue(screen.texts().contains("[txt_ans] मुंबई"));
        screen.click("img_show");
        assertFalse(screen.texts().contains("[txt_ans]"));

        float medium = ((TextView) screen.view("txt_que")).getTextSize();
        screen.click("img_font").click("rel_small");
        // Small is expected to scale the medium size by 15/16, so a 16 unit question becomes 15.
        assertEquals(medium * 15 / 16, ((TextView) screen.view("txt_que")).getTextSize(), 0.01);
    }

    @Test
    public void withTheServerUnreachableTheScreensSaySoAndKeepWhatTheyHave() {
        gk().tap("भारत का भूगोल");
        // The server stops after the sub-categories are listed, so only the content page's fetch
        // fails.
        screen.server.stop();
        screen.tap("भारत की नदियाँ");
        assertTrue(screen.texts().contains("No Network Connected!!"));
        // OK closes the empty content page.
        screen.tap("OK");
        assertTrue(screen.texts().contains("[txt_type] Content"));

        // A failed category refresh shows the same dialog. After OK the loader is gone and the
        // stored categories still show.
        screen.click("img_back").click("img_refresh");
        assertTrue(screen.texts().contains("No Network Connected!!"));
        screen.tap("OK");
        assertEquals(View.GONE, screen.activity().findViewById(R.id.rel_loadview).getVisibility());
        assertTrue(screen.texts().contains("भारत का भूगोल"));
    }

    @Test
    public void aBadReplyHidesTheLoaderSaysSoAndKeepsTheStoredCategories() throws Exception {
        // An empty JSON object lacks the expected fields, so the refresh shows the parse error.
        // The two stored categories stay in the table.
        gk().server.route("/get_gk_cat", call -> "{}");
        screen.click("img_refresh");
        assertEquals("Data Parse Error!!", message());
        screen.tap("OK");
        assertEquals(View.GONE, screen.activity().findViewById(R.id.rel_loadview).getVisibility());
        assertEquals(2, db().get_gk_cat().size());

        // A reply whose sucess field is false gives a toast instead of a dialog, and the loader
        // still hides.
        screen.server.route("/get_gk_sub_cat", call -> "{\"sucess\": false}");
        screen.tap("विज्ञान");
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.activity().findViewById(R.id.rel_loadview).getVisibility());
    }

    /** Taps the text and presses Back before the reply comes, which the server holds back. */
    private void leaveBeforeTheReply(String text) {
        // Idling the main looper runs the click's work, so the request is under way when Back is
        // pressed.
        screen.viewWithText(text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.back();
    }

    @Test
    public void aReplyThatComesAfterItsPageWasLeftIsDropped() {
        gk().tap("भारत का भूगोल");
        // Each reply waits 500 ms and then fails as unauthorized, arriving after the page was
        // left. The final check shows the category screen is still up, so none of the late replies
        // took effect.
        ReplacementServer.Route lateUnknownToken = call -> {
            Thread.sleep(500);
            throw new ReplacementServer.Unauthorized();
        };
        screen.server.route("/get_gk_content", lateUnknownToken);
        screen.server.route("/get_gk_que_ans", lateUnknownToken);
        leaveBeforeTheReply("भारत की नदियाँ");
        leaveBeforeTheReply("राज्य और राजधानियाँ");
        // The same is checked one level up: a slow, failed sub-category reply must not move the
        // user away from the category screen.
        screen.click("img_back").server.route("/get_gk_sub_cat", call -> {
            Thread.sleep(500);
            return "{\"sucess\": false}";
        });
        leaveBeforeTheReply("विज्ञान");
        assertTrue(screen.texts().contains("[txt_title] विज्ञान"));
    }

    @Test
    public void anUnknownTokenLogsOutToTheSignIn() throws Exception {
        // Changing the user's token on the server makes the app's token unknown. The next refresh
        // therefore returns to the sign-in screen and clears the stored token to an empty string.
        gk().server.userBy("email_id", "asha.patel@example.org").put("token", "gone");
        screen.click("img_refresh");
        assertEquals("MainActivity", screen.activity().getClass().getSimpleName());
        assertTrue(screen.view("txt_google").isShown());
        assertEquals("", DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getToken());
    }
}
