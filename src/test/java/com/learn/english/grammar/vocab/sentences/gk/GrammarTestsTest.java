/*
 * Covers the grammar worksheets of Grammer_learn mode 4, reached from rel_test_grammer. It checks
 * category and worksheet lists with their kinds, counts, lock and done icons, and MCQ and
 * arrange-sentence worksheets with scoring. It also covers coins won, hints paid for, unlocking,
 * repeat attempts kept as history, the answer review, and error and lifecycle cases. The helpers
 * read tick and cross marks, the stored worksheets of category 1, and today's coin history as
 * lines, so each test can hold the screen, the local databases and the server's user record
 * against one another. Coin figures assume a starting balance of 40.
 */
package com.learn.english.grammar.vocab.sentences.gk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper_two;
import com.learn.english.grammar.vocab.sentences.gk.Model.Coin_his_mode;
import com.learn.english.grammar.vocab.sentences.gk.Model.Pr_sub_cat_model;
import com.learn.english.grammar.vocab.sentences.gk.screen.Grammer_learn;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class GrammarTestsTest extends AppTest {

    private Screen tenses() {
        return screen.signIn().click("rel_test_grammer").tap("Tenses");
    }

    /**
     * Returns the resource id the Robolectric shadow recorded for the image's drawable.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The tick or cross beside an option of an MCQ question. */
    private int mark(String option) {
        // The mark is the second child of the row that holds the option text.
        return icon((ImageView) ((ViewGroup) screen.viewWithText(option).getParent()).getChildAt(1));
    }

    private Pr_sub_cat_model sheet(int id) {
        // Searches the worksheets stored under category 1, returning null when no row has that id.
        for (Pr_sub_cat_model m : db().get_pr_sub_cat(1)) if (m.getId() == id) return m;
        return null;
    }

    private String coinHistory() {
        StringBuilder out = new StringBuilder();
        // Reads only today's entries, keyed dd/MM/yyyy. Each entry is written as title, space,
        // coins and newline, so contains checks can match a whole entry.
        for (Coin_his_mode c : DatabaseHelper_two.getInstance(RuntimeEnvironment.getApplication())
                .get_coin_his(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date()))) {
            out.append(c.getTitle()).append(' ').append(c.getCoin()).append('\n');
        }
        return out.toString();
    }

    /** Moves the words of the sentence, in this order, from the bottom box into the top one. */
    private void arrange(String sentence) {
        // Splits on single spaces and, for each word, clicks the first tile in the bottom box with
        // that text. The box is looked up again for each word because clicking moves a tile out. A
        // word with no tile is passed over without error. settle runs once, after every move.
        for (String word : sentence.split(" ")) {
            ViewGroup bottom = (ViewGroup) screen.view("bottom_box");
            for (int i = 0; i < bottom.getChildCount(); i++) {
                if (((TextView) bottom.getChildAt(i)).getText().toString().equals(word)) {
                    bottom.getChildAt(i).performClick();
                    break;
                }
            }
        }
        screen.settle();
    }

    @Test
    public void categoriesAndWorksheetsShowTitlesCountsKindsIconsAndScores() {
        screen.signIn().click("rel_test_grammer");
        assertTrue(screen.texts().contains("[txt_name] Tenses\n[txt_name] Articles and Prepositions"));
        screen.tap("Tenses");
        String texts = screen.texts();
        assertTrue(texts.contains("[txt_sheet] WORK SHEET - 1\n[txt_type] (MCQ)\n[txt_title] Present Simple\n[txt_total_que] Total Que : 3"));
        assertTrue(texts.contains("WORK SHEET - 2\n[txt_type] (Arrange Sentence)\n[txt_title] Past Simple"));
        // Present Continuous was done before, so its row adds the score, date, time and Revision
        // link.
        assertTrue(texts.contains("Present Continuous\n[txt_total_que] Total Que : 2\n[txt_score] My Score : 1/2\n[txt_date] 12/05/2024\n[txt_time] Sun,06:30 PM\n[txt_revision] Revision"));
        RecyclerView list = (RecyclerView) screen.view("my_recycleview");
        // The list order is two unlocked sheets, the locked Future Forms and the done Present
        // Continuous. Only the done sheet shows a score.
        int[] icons = {R.drawable.ic_unlock, R.drawable.ic_unlock, R.drawable.ic_lock, R.drawable.ic_correct};
        for (int i = 0; i < icons.length; i++) {
            assertEquals(icons[i], icon(list.getChildAt(i).findViewById(R.id.img_islock)));
            assertEquals(i == 3, list.getChildAt(i).findViewById(R.id.txt_score).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void anMcqWorksheetMarksEachAnswerAndAFirstSubmitStoresTheScoreAndWinsCoins() throws Exception {
        // Two of three picks are right, giving 2 correct and 1 wrong. Winning 2 coins takes the
        // balance from 40 to 42, both locally and on the server.
        tenses().tap("Present Simple").tap("goes").tap("rise").tap("play");
        assertEquals(R.drawable.ic_correct, mark("goes"));
        assertEquals(R.drawable.ic_cross, mark("rise"));
        // After a wrong pick the row shows the right answer, here rises.
        assertEquals("ANSWER : rises", text("txt_myans"));
        screen.tap("Submit Worksheet");
        assertEquals("Correct : 2", text("txt_correct"));
        assertEquals("Wrong : 1", text("txt_wrong"));
        assertEquals("Win Coin : 2", text("txt_win"));
        assertEquals(42, db().getcoin());
        assertTrue(coinHistory().contains("Win Coin (Present Simple) 2"));
        // The score is stored as the string "2", locally and under pr_info 11 on the server, with
        // is_view at 0.
        assertEquals("2", sheet(11).getScore());
        assertEquals(0, sheet(11).getIs_view());
        JSONObject info = asha().getJSONObject("pr_info").getJSONObject("11");
        assertEquals("2", info.getString("score"));
        assertEquals(0, info.getInt("is_view"));
        assertEquals(42, asha().getInt("coin"));
        screen.tap("Exit");
        assertTrue(screen.texts().contains("Present Simple\n[txt_total_que] Total Que : 3\n[txt_score] My Score : 2/3"));
    }

    @Test
    public void anArrangeWorksheetChecksEachSentenceSellsHintsAndSubmitsTheScore() throws Exception {
        tenses().tap("Past Simple");
        // The header shows the current question and the total, 1 of 2.
        assertEquals("1 / 2", text("txt_header"));
        assertEquals("What did Ravi do last night?", text("txt_question"));
        // The first hint shows the first word and the second hint the first two. The balance drops
        // from 40 to 39, which the history records as a 1-coin hint.
        screen.click("txt_hint");
        assertEquals("Ravi", text("txt_word"));
        screen.click("txt_hints");
        assertEquals("Ravi watched", text("txt_word"));
        assertEquals("My Coin :-  39", text("txt_coin"));
        screen.click("img_close");
        // With the hint dialog closed and no words placed yet, the check button is not shown.
        assertFalse(screen.activity().findViewById(R.id.txt_check).isShown());
        arrange("Ravi watched a film");
        screen.click("txt_check");
        assertEquals("Your Answer Is Correct", text("txt_ans"));
        // Closed, the same question comes again; answered again, it counts once.
        screen.click("img_close");
        arrange("Ravi watched a film");
        screen.click("txt_check").tap("NEXT");
        // Two words are swapped, so the second answer is wrong and the score is 1/2.
        arrange("They went the to park");
        screen.click("txt_check");
        assertEquals("Your Answer Is Wrong", text("txt_ans"));
        screen.tap("Submit Score");
        assertEquals("Score : 1/2", text("txt_correct"));
        assertEquals("Win Coin : 1", text("txt_win"));
        screen.tap("Exit");
        // The balance is 40 − 1 for the hint + 1 won = 40.
        assertEquals(40, db().getcoin());
        assertTrue(coinHistory().contains("(Hint) Grammar Test /- Past Simple 1\n"));
        assertTrue(coinHistory().contains("Win Coin (Past Simple) 1\n"));
        assertEquals("1", sheet(12).getScore());
        assertEquals("1", asha().getJSONObject("pr_info").getJSONObject("12").getString("score"));
        assertEquals(40, asha().getInt("coin"));
    }

    @Test
    public void aDoneWorksheetDoneAgainGoesToItsHistoryWithoutCoins() throws Exception {
        // Present Continuous was already scored, so this attempt's 1/2 wins nothing and the win
        // line is hidden.
        tenses().tap("Present Continuous").tap("is reading").tap("have had").tap("Submit Worksheet");
        assertEquals("Correct : 1", text("txt_correct"));
        assertFalse(screen.dialog().findViewById(R.id.txt_win).isShown());
        // The second attempt scores 2/2 and still wins no coins. Both attempts are appended to the
        // server's pr_second list, while the stored worksheet score stays "1". Revision then lists
        // both attempts.
        screen.tap("Exit").tap("Present Continuous").tap("is reading").tap("are having").tap("Submit Worksheet").tap("Exit");
        assertEquals(40, db().getcoin());
        assertEquals(2, asha().getJSONArray("pr_second").length());
        assertEquals("2", asha().getJSONArray("pr_second").getJSONObject(1).getString("score"));
        assertEquals("1", sheet(14).getScore());
        screen.click("txt_revision");
        String texts = screen.texts();
        assertTrue(texts.contains("(1)  Score : 1/2\n"));
        assertTrue(texts.contains("(2)  Score : 2/2\n"));
    }

    @Test
    public void aLockedWorksheetOpensForFiveCoins() throws Exception {
        // Unlocking the worksheet takes 5 coins, from 40 to 35, locally and on the server. The row
        // icon switches to unlocked, and the worksheet opens as sheet 3.
        tenses().tap("Future Forms").click("rel_paynow");
        assertEquals(35, db().getcoin());
        assertTrue(coinHistory().contains("(Unlock) Grammar Test / Future Forms 5"));
        assertEquals(0, asha().getJSONObject("pr_info").getJSONObject("13").getInt("is_lock"));
        assertEquals(35, asha().getInt("coin"));
        RecyclerView list = (RecyclerView) screen.view("my_recycleview");
        assertEquals(R.drawable.ic_unlock, icon(list.getChildAt(2).findViewById(R.id.img_islock)));
        screen.tap("Future Forms");
        assertEquals("WORK SHEET - 3", text("txt_header"));
    }

    @Test
    public void withFewerThanFiveCoinsAWorksheetStaysLockedAndLeadsToOffers() throws Exception {
        asha().put("coin", 3);
        tenses().tap("Future Forms").click("rel_paynow");
        // With 3 coins the toast is shown, the local lock stays at 1 and the server gets no
        // pr_info entry for 13.
        assertEquals("You have a 0 Coin.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, sheet(13).getIs_lock());
        assertFalse(asha().getJSONObject("pr_info").has("13"));
        screen.click("rel_watch_video");
        assertEquals("Offer_screen", screen.activity().getClass().getSimpleName());
    }

    @Test
    public void showAnswersMarksTheRightOptionsAndListsTheSentences() {
        // Submitting without answering and opening Show Answer starts Show_ans. It ticks the right
        // options and crosses the others.
        tenses().tap("Present Continuous").tap("Submit Worksheet").tap("Show Answer");
        assertEquals("Show_ans", screen.activity().getClass().getSimpleName());
        assertEquals("Present Continuous", ((TextView) screen.activity().findViewById(R.id.txt_title)).getText().toString());
        assertEquals(R.drawable.ic_correct, mark("is reading"));
        assertEquals(R.drawable.ic_cross, mark("reads"));
        assertEquals(R.drawable.ic_correct, mark("are having"));
        assertEquals(R.drawable.ic_cross, mark("have had"));
        screen.click("img_back").tap("Exit").tap("Past Simple");
        // After a fully correct Past Simple attempt, the review lists each question with its right
        // sentence.
        arrange("Ravi watched a film");
        screen.click("txt_check").tap("NEXT");
        arrange("They went to the park");
        screen.click("txt_check").tap("Submit Score").tap("Show Answer");
        assertTrue(screen.texts().contains("[txt_title] Past Simple\n[txt_que] What did Ravi do last night?\n[txt_ans] Ravi watched a film\n"
                + "[txt_que] Where did they go on Sunday?\n[txt_ans] They went to the park\n"));
    }

    @Test
    public void leavingAnMcqWorksheetAsItOpensGoesBackToTheList() {
        View sheet = tenses().viewWithText("Present Simple");
        while (!sheet.isClickable()) sheet = (View) sheet.getParent();
        sheet.performClick();
        // Back right after opening, before the worksheet settles, must return to the list with the
        // title shown.
        screen.back().viewWithText("Present Simple");
    }

    @Test
    public void withTheServerUnreachableAWorksheetListSaysSoAndGoesBack() {
        screen.signIn().click("rel_test_grammer");
        // The server stops after the categories are listed, so only the worksheet list fetch
        // fails. OK then returns to the categories.
        screen.server.stop();
        screen.tap("Tenses");
        assertTrue(screen.texts().contains("No Network Connected!!"));
        screen.tap("OK");
        assertTrue(screen.texts().contains("[txt_name] Tenses"));
    }

    private boolean refreshing() {
        return ((SwipeRefreshLayout) screen.activity().findViewById(R.id.simpleSwipeRefreshLayout)).isRefreshing();
    }

    @Test
    public void aBadReplyToARefreshSaysSoAndKeepsTheStoredLists() throws Exception {
        // An empty JSON reply to a pull on the categories, and then on the worksheet list, shows
        // the parse error and stops the spinner. The 2 stored categories and 4 stored worksheets
        // are kept.
        screen.signIn().click("rel_test_grammer").server.route("/get_pr_cat", call -> "{}");
        screen.pull("simpleSwipeRefreshLayout");
        assertEquals("Data Parse Error!!", message());
        assertFalse(refreshing());
        assertEquals(2, db().get_pr_cat().size());
        screen.tap("OK").tap("Tenses").server.route("/get_pr_sub_cat", call -> "{}");
        screen.pull("simpleSwipeRefreshLayout");
        assertEquals("Data Parse Error!!", message());
        assertFalse(refreshing());
        assertEquals(4, db().get_pr_sub_cat(1).size());
    }

    @Test
    public void categoriesPausedWhileLoadingLoadOnResume() {
        // The category reply is held for 500 ms. The activity is built straight from an intent
        // with mode 4 and paused before the reply comes, and settle lets the reply arrive while it
        // is paused.
        screen.signIn().server.route("/get_pr_cat", call -> {
            Thread.sleep(500);
            return new JSONObject().put("data", screen.server.list("pr_cat"));
        });
        ActivityController<Grammer_learn> tests = Robolectric.buildActivity(Grammer_learn.class,
                new Intent(RuntimeEnvironment.getApplication(), Grammer_learn.class).putExtra("mode", 4)).setup().pause();
        screen.settle();
        tests.resume();
        screen.settle();
        // After resume the list holds both categories.
        assertEquals(2, ((RecyclerView) tests.get().findViewById(R.id.my_recycleview)).getAdapter().getItemCount());
    }

    @Test
    public void anUnknownTokenSignsOut() throws Exception {
        screen.signIn().click("rel_test_grammer");
        // The token changes on the server after the categories load, so opening Tenses is refused.
        // The app then returns to sign-in and clears the local token.
        asha().put("token", "gone");
        screen.tap("Tenses");
        assertEquals("MainActivity", screen.activity().getClass().getSimpleName());
        assertEquals("", db().getToken());
    }
}
