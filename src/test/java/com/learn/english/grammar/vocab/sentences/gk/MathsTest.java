/*
 * Exercises the maths section: menu tiles, worksheet lists with lock state and scores, answering
 * and submitting a worksheet, unlocking with coins, revision history and the times tables. It also
 * covers three failure paths: a bad reply, a stopped server and an unknown token. Every test
 * enters through openMaths, which signs in and opens the maths menu. Results are read from three
 * places: the views on screen, the local database through db() and coins(), and the stub server's
 * user record through asha(). The small helpers fetch a list row by adapter position, a TextView's
 * text, the resource id behind a row's lock icon, and the background colour of a chosen option.
 */
package com.learn.english.grammar.vocab.sentences.gk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MathsTest extends AppTest {

    private Screen openMaths() {
        return screen.signIn().click("rel_math");
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition returns null for a position that has no bound holder.
        // So this helper only works for rows already laid out on screen.
        return ((RecyclerView) screen.view("my_recycleview")).findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private int icon(int position) {
        // The Robolectric shadow records which drawable resource the image was created from. A
        // row's state can therefore be compared directly with ic_correct, ic_unlock or ic_lock.
        return shadowOf(((ImageView) row(position).findViewById(R.id.img_islock)).getDrawable()).getCreatedFromResId();
    }

    /** Picks an option of question n and gives back the option view. */
    private TextView pick(int n, int option) {
        // Questions are children of line_container in order, so n = 0 is the first question. The
        // option id (txt_a to txt_d) then selects the answer within it.
        View question = ((ViewGroup) screen.view("line_container")).getChildAt(n);
        TextView view = question.findViewById(option);
        view.performClick();
        screen.settle();
        return view;
    }

    private int colour(TextView view) {
        // The cast expects the marked option's background to be a plain ColorDrawable. Its colour
        // is compared with greeny for right and red for wrong.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void aBadReplyToARefreshSaysSoAndKeepsTheStoredWorksheets() throws Exception {
        // The route replaces the level reply with an empty JSON object, which the app cannot read
        // as a level list.
        openMaths().click("rel_plus").server.route("/get_adds_level", call -> "{}");
        screen.pull("simpleSwipeRefreshLayout");
        assertEquals("Data Parse Error!!", message());
        // After the failed refresh the spinner must stop, and the three worksheets stored earlier
        // must remain in the local database.
        assertFalse(((SwipeRefreshLayout) screen.activity().findViewById(R.id.simpleSwipeRefreshLayout)).isRefreshing());
        assertEquals(3, db().get_adds_level().size());
    }

    @Test
    public void theMenuOpensEachModesWorksheetsTheTablesAndComingSoon() {
        openMaths();
        // Each pair is a tile id and the title its first worksheet row must show.
        String[][] tiles = {{"rel_plus", "Add within 10"}, {"rel_minus", "Take away within 10"},
                {"rel_multiple", "Times 2 to 5"}, {"rel_division", "Share by 2 and 3"}};
        for (String[] tile : tiles) {
            screen.click(tile[0]);
            assertEquals("Maths Worksheet", ((TextView) screen.view("txt_header")).getText().toString());
            assertEquals(tile[1], text(row(0), R.id.txt_content));
            // Going back to the menu lets the next tile in the loop be clicked.
            screen.back();
        }
        screen.click("rel_table");
        // The tables list has one entry per number from 1 to 100.
        assertEquals(100, ((RecyclerView) screen.view("my_recycleview")).getAdapter().getItemCount());
        screen.back().click("rel_mix");
        // Both rel_mix and rel_other only show a dialog dismissed with OK, after which the menu is
        // still showing.
        screen.viewWithText("Coming soon! you will get in next version!!");
        screen.tap("OK").click("rel_other").tap("OK");
        assertTrue(screen.view("rel_plus").isShown());
    }

    @Test
    public void worksheetsShowDoneOpenAndLockedIconsAndScores() {
        openMaths().click("rel_plus");
        // Row 0 is done: it shows the correct icon, its score, its date and a revision link. Row 1
        // is open with no score, and row 2 is locked but still shows its question count.
        assertEquals(R.drawable.ic_correct, icon(0));
        assertEquals("Score : 2/3", text(row(0), R.id.txt_score));
        assertEquals("03/03/2025", text(row(0), R.id.txt_date));
        assertTrue(row(0).findViewById(R.id.txt_revision).isShown());
        assertEquals(R.drawable.ic_unlock, icon(1));
        assertFalse(row(1).findViewById(R.id.txt_score).isShown());
        assertEquals(R.drawable.ic_lock, icon(2));
        assertEquals("Total Que : 3", text(row(2), R.id.txt_total_que));
    }

    @Test
    public void aFirstAttemptPaysTheScoreInCoinsALaterOneOnlyKeepsHistory() throws Exception {
        openMaths().click("rel_plus").tap("WORK SHEET - 2");
        assertEquals("Level - 2", ((TextView) screen.view("txt_header")).getText().toString());
        // Option b is right for the first question and d is wrong for the second. The third pick
        // is right, giving 2 correct and 1 wrong.
        TextView right = pick(0, R.id.txt_b), wrong = pick(1, R.id.txt_d);
        pick(2, R.id.txt_a);
        assertEquals(screen.activity().getColor(R.color.greeny), colour(right));
        assertEquals(screen.activity().getColor(R.color.red), colour(wrong));
        // The wrong option's grandparent is its question view, whose txt_ans reveals the right
        // answer, 17.
        assertEquals("17", text((View) wrong.getParent().getParent(), R.id.txt_ans));
        screen.tap("Submit Worksheet");
        assertEquals("Correct : 2", text(screen.view("line_Score"), R.id.txt_correct));
        assertEquals("Wrong : 1", text(screen.view("line_Score"), R.id.txt_wrong));
        assertEquals("Win Coin : 2", text(screen.view("line_Score"), R.id.txt_win));
        // On a first attempt each correct answer pays one coin: 40 + 2 = 42. The total must match
        // locally and on the server, and the score 2 is saved under maths, adds, "2".
        assertEquals(42, coins());
        assertEquals(42, asha().getInt("coin"));
        assertEquals(2, asha().getJSONObject("maths").getJSONObject("adds").getJSONObject("2").getInt("score"));
        screen.click("txt_exit");
        assertEquals("Score : 2/3", text(row(1), R.id.txt_score));
        assertEquals(R.drawable.ic_correct, icon(1));

        // The repeat attempt answers only the first question, with a wrong option, before
        // submitting.
        screen.tap("WORK SHEET - 2");
        pick(0, R.id.txt_a);
        screen.tap("Submit Worksheet");
        assertEquals("Wrong : 1", text(screen.view("line_Score"), R.id.txt_wrong));
        // A repeat attempt shows no win line, and the coin total stays at 42 in both places.
        assertFalse(screen.dialog().findViewById(R.id.txt_win).isShown());
        assertEquals(42, coins());
        assertEquals(42, asha().getInt("coin"));
        // The adds_second history now has 2 entries, while the list row keeps the first attempt's
        // 2/3.
        assertEquals(2, asha().getJSONObject("maths").getJSONArray("adds_second").length());
        screen.click("txt_exit");
        assertEquals("Score : 2/3", text(row(1), R.id.txt_score));
        row(1).findViewById(R.id.txt_revision).performClick();
        // The revision dialog lists the repeat attempt as scoring 0/3.
        screen.settle().viewWithText("(1)  Score : 0/3");
    }

    @Test
    public void aLockedWorksheetUnlocksForFiveCoinsOrLeadsToOffersAndADoneOneShowsItsHistory() throws Exception {
        // Paying on a locked worksheet spends 5 coins: 40 - 5 = 35. The server then marks minus,
        // "2" with is_lock 0, and the row shows the unlock icon.
        openMaths().click("rel_minus").tap("WORK SHEET - 2").click("rel_paynow");
        assertEquals(R.drawable.ic_unlock, icon(1));
        assertEquals(35, coins());
        assertEquals(35, asha().getInt("coin"));
        assertEquals(0, asha().getJSONObject("maths").getJSONObject("minus").getJSONObject("2").getInt("is_lock"));
        // A freshly unlocked worksheet has no revision history yet.
        screen.tap("Revision");
        screen.viewWithText("No revision found");
        // The plus worksheet already done at sign-in has a revision entry scored 3/3 with its
        // date.
        screen.click("img_close").back().click("rel_plus").tap("Revision");
        screen.viewWithText("(1)  Score : 3/3");
        screen.viewWithText("05/03/2025");
        // Worksheet 3 is scrolled into view before it is tapped. Choosing rel_watch_video in its
        // dialog leads to Offer_screen.
        screen.click("img_close").back().click("rel_division").scroll("my_recycleview", 2).tap("WORK SHEET - 3").click("rel_watch_video");
        assertEquals("Offer_screen", screen.activity().getClass().getSimpleName());
    }

    @Test
    public void unlockingNeedsTheWorksheetAboveDoneAndFiveCoins() throws Exception {
        // 4 coins is one short of the 5 an unlock costs.
        asha().put("coin", 4);
        openMaths().click("rel_multiple").tap("WORK SHEET - 2");
        // The multiple worksheet 2 cannot even offer payment because the worksheet above it is not
        // done. A toast appears and no dialog opens.
        assertEquals("Please Complet Above Worksheet", ShadowToast.getTextOfLatestToast());
        assertEquals(null, screen.dialog());
        // The minus worksheet 2 does offer payment, but paying fails with a toast. The server
        // keeps 4 coins, gains no minus, "2" entry, and the row stays locked.
        screen.back().click("rel_minus").tap("WORK SHEET - 2").click("rel_paynow");
        assertEquals("You have 0 coin.", ShadowToast.getTextOfLatestToast());
        assertEquals(4, asha().getInt("coin"));
        assertFalse(asha().getJSONObject("maths").getJSONObject("minus").has("2"));
        screen.click("img_close");
        assertEquals(R.drawable.ic_lock, icon(1));
    }

    @Test
    public void tablesRunFromOneToAHundredAndANumberShowsItsTableToTen() {
        // Number 100 sits at adapter position 99, so the list is scrolled there before tapping.
        openMaths().click("rel_table").scroll("my_recycleview", 99).tap("100");
        ViewGroup rows = (ViewGroup) screen.view("line_container");
        // A number's table has ten rows; the last one reads 100 × 10 = 1000.
        assertEquals(10, rows.getChildCount());
        assertEquals("100", text(rows.getChildAt(9), R.id.txt_a));
        assertEquals("10", text(rows.getChildAt(9), R.id.txt_b));
        assertEquals("1000", text(rows.getChildAt(9), R.id.txt_ans));
    }

    @Test
    public void leavingAWorksheetAsItOpensGoesBackToTheList() {
        openMaths().click("rel_plus");
        // Pressing back right after opening the open row must return to the list with row 1
        // unchanged.
        row(1).findViewById(R.id.line_top).performClick();
        screen.back();
        assertEquals(R.drawable.ic_unlock, icon(1));
    }

    @Test
    public void withTheServerUnreachableTheLevelListSaysSoAndGoesBackToTheMenu() {
        openMaths();
        // The server is stopped only after the menu is open, so the level request is the one that
        // fails.
        screen.server.stop();
        screen.click("rel_plus");
        screen.viewWithText("No Network Connected!!");
        screen.tap("OK");
        assertTrue(screen.view("rel_plus").isShown());
    }

    @Test
    public void anUnknownTokenLogsOutToTheSignIn() throws Exception {
        openMaths();
        // Changing the token on the server makes the app's stored token unknown. The next level
        // request must then return the app to sign-in.
        asha().put("token", "gone");
        screen.click("rel_plus");
        assertEquals("MainActivity", screen.activity().getClass().getSimpleName());
        assertTrue(screen.view("txt_google").isShown());
    }
}
