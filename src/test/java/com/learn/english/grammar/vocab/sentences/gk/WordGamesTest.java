/*
 * Robolectric tests for the two word games: putting a jumbled sentence back in order, and spelling
 * a scrambled word from letter tiles. The worksheets come from the seeded server in AppTest. Tests
 * check each worksheet's lock icon and score on the list, playing a sheet, and the coins a first
 * attempt pays, kept both on screen and on the server user. A later attempt goes to the history
 * without coins. Hints cost coins, and a locked sheet can be bought. Other tests cover sharing,
 * revisions, the answer pages, and a stopped server or an unknown token. order, spell and card
 * drive and read the screens by view id.
 */
package com.learn.english.grammar.vocab.sentences.gk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.learn.english.grammar.vocab.sentences.gk.screen.Offer_screen;
import com.learn.english.grammar.vocab.sentences.gk.screen.Scramble_word_Level;
import com.learn.english.grammar.vocab.sentences.gk.screen.Show_ans2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WordGamesTest extends AppTest {

    /** The row's lock icon: ic_lock, ic_unlock (open) or ic_correct (done). */
    private int icon(int row) {
        // getChildAt counts laid-out children, not adapter positions, so this works only while the
        // rows asked for are on screen.
        View item = ((RecyclerView) screen.view("my_recycleview")).getChildAt(row);
        // getCreatedFromResId returns the drawable resource the icon was set from, which the tests
        // compare with R.drawable ids.
        return shadowOf(((ImageView) item.findViewById(R.id.img_islock)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the words of a jumbled sentence in this order and checks it. */
    private void order(String sentence) {
        // Words are tapped by their visible text in sentence order, then txt_check asks for the
        // verdict.
        for (String word : sentence.split(" ")) {
            screen.tap(word);
        }
        screen.click("txt_check");
    }

    /** Taps the letter tiles of a scramble card in this order; the card checks itself after the last one. */
    private void spell(int card, String letters) {
        // Each child of line_container is one card, and its flex_box2 holds that card's letter
        // tiles.
        ViewGroup tiles = ((ViewGroup) screen.view("line_container")).getChildAt(card).findViewById(R.id.flex_box2);
        for (char letter : letters.toCharArray()) {
            for (int i = 0; i < tiles.getChildCount(); i++) {
                TextView tile = (TextView) tiles.getChildAt(i);
                // Only a tile showing the letter at full opacity is tapped, so a repeated letter
                // goes to a tile still at full opacity; a letter with no such tile is skipped
                // silently.
                if (tile.getText().toString().equals("" + letter) && tile.getAlpha() == 1f) {
                    tile.performClick();
                    break;
                }
            }
        }
        // The pause gives the card time to check itself after its last tile.
        screen.waitFor(400);
    }

    private View card(int card, int id) {
        return ((ViewGroup) screen.view("line_container")).getChildAt(card).findViewById(id);
    }

    @Test
    public void jumbleWorksheetsShowDoneOpenAndLockedWithTheScoreOfAPlayedOne() {
        screen.signIn().click("rel_jumble");
        // The seed leaves sheet 1 done with a score, sheet 2 open and sheet 3 locked; a done row
        // shows score, date and time, and an open row shows the learn button instead.
        assertEquals(R.drawable.ic_correct, icon(0));
        assertEquals(R.drawable.ic_unlock, icon(1));
        assertEquals(R.drawable.ic_lock, icon(2));
        String texts = screen.texts();
        assertTrue(texts.contains("WORK SHEET - 1\n[txt_total_que] Total Que : 3\n[txt_score] Score : 2/3\n[txt_date] 02/12/2024\n[txt_time] Mon,10:15 AM"));
        assertTrue(texts.contains("WORK SHEET - 2\n[txt_total_que] Total Que : 3\n[txt_learn]"));
    }

    @Test
    public void aFirstJumbleAttemptWithHintsListeningAndTranslationPaysItsScoreInCoins() throws Exception {
        screen.signIn().click("rel_jumble").tap("WORK SHEET - 2");
        assertEquals("1 / 3", text("txt_header"));
        // The hint dialog first shows "My", and each txt_hints click reveals one more word at one
        // coin each: 40 - 2 = 38.
        screen.click("line_hint");
        assertEquals("My", text("txt_word"));
        screen.click("txt_hints").click("txt_hints");
        assertEquals("My father reads", text("txt_word"));
        assertEquals("My Coin :-  38", text("txt_coin"));
        screen.click("img_close").click("line_sound");
        assertEquals("My father reads the newspaper", spoken());
        screen.click("line_translate");
        assertEquals("मेरे पिता अख़बार पढ़ते हैं", text("txt_question"));
        // Choosing Gujarati and translating again replaces the Hindi question text.
        screen.click("line_select").click("rel_gujrati").click("line_translate");
        assertEquals("મારા પિતા છાપું વાંચે છે", text("txt_question"));
        order("My father reads the newspaper");
        assertEquals("Your Answer Is Correct", text("txt_ans"));
        // Closed, the same sentence comes again; answered again, it counts once.
        screen.click("img_close");
        // The first sentence is answered twice, yet the final score is 2/3 from sentences one and
        // three, with the middle one wrong.
        order("My father reads the newspaper");
        screen.tap("NEXT");
        order("The children playing are outside");
        assertEquals("Your Answer Is Wrong", text("txt_ans"));
        screen.tap("SKIP");
        order("Please close the door");
        screen.tap("Submit Score");
        assertEquals("Score : 2/3", text("txt_correct"));
        assertEquals("Win Coin : 2", text("txt_win"));
        // The two correct answers pay two coins: 38 + 2 = 40, both on screen and on the server
        // user, whose jumble score for sheet "2" becomes 2.
        assertEquals(40, coins());
        assertEquals(40, asha().optInt("coin"));
        assertEquals(2, asha().getJSONObject("jumble").getJSONObject("2").getInt("score"));
        screen.click("txt_exit");
        // Once submitted, sheet 2 turns to the done icon and shows its score.
        assertEquals(R.drawable.ic_correct, icon(1));
        assertTrue(screen.texts().contains("WORK SHEET - 2\n[txt_total_que] Total Que : 3\n[txt_score] Score : 2/3"));
    }

    @Test
    public void aSentenceTheServerNoLongerHasIsLeftOutOfItsWorksheet() throws Exception {
        // With the third jumble item gone from the server, sheet 1 has two questions, so its
        // header reads "1 / 2" and a full answer scores 2/2.
        screen.server.list("jumble_items").remove(2);
        screen.signIn().click("rel_jumble").tap("WORK SHEET - 1");
        assertEquals("1 / 2", text("txt_header"));
        order("I drink milk every morning");
        screen.tap("NEXT");
        order("She goes to school by bus");
        screen.tap("Submit Score");
        assertEquals("Score : 2/2", text("txt_correct"));
    }

    @Test
    public void aLaterJumbleAttemptGoesToTheHistoryWithoutCoins() {
        // Sheet 1 is already done, so this replay scores 3/3 but shows no win line, pays nothing
        // and goes to jumble_second; the list keeps the first score of 2/3.
        screen.signIn().click("rel_jumble").tap("WORK SHEET - 1");
        order("I drink milk every morning");
        screen.tap("NEXT");
        order("She goes to school by bus");
        screen.tap("NEXT");
        order("We play cricket on Sunday");
        screen.tap("Submit Score");
        assertEquals("Score : 3/3", text("txt_correct"));
        assertFalse(screen.dialog().findViewById(R.id.txt_win).isShown());
        screen.click("txt_exit");
        assertEquals(40, coins());
        assertEquals(2, asha().optJSONArray("jumble_second").length());
        assertTrue(screen.texts().contains("[txt_score] Score : 2/3\n[txt_date] 02/12/2024"));
    }

    @Test
    public void scrambleWorksheetsListAndTheirLearnButtonOpensTheAnswers() {
        screen.signIn().click("rel_scramble_word_game");
        // In the scramble seed sheets 1 and 2 are done and sheet 3 is locked; the learn button
        // opens Show_ans2, listing the words from "cat".
        assertEquals(R.drawable.ic_correct, icon(0));
        assertEquals(R.drawable.ic_correct, icon(1));
        assertEquals(R.drawable.ic_lock, icon(2));
        assertTrue(screen.texts().contains("WORK SHEET - 2\n[txt_total_que] Total Que : 3\n[txt_score] Score : 2/3\n[txt_date] 04/12/2024"));
        screen.click("txt_learn");
        assertTrue(screen.activity() instanceof Show_ans2);
        assertTrue(screen.texts().contains("[txt_w1] cat\n"));
    }

    @Test
    public void aFirstScrambleAttemptWithHintTranslationAndShareShowsItsScoreOnTheList() throws Exception {
        // Before sign-in, scramble sheet 3 of user "1" is set unlocked and viewed, so it opens
        // straight from the list.
        screen.server.seed.getJSONObject("word_games_progress").getJSONObject("1").getJSONObject("scramble")
                .put("3", new JSONObject().put("is_lock", 0).put("is_view", 1));
        screen.signIn().click("rel_scramble_word_game").tap("WORK SHEET - 3");
        // A correct card shows "Correct" and speaks its word; a wrong one shows "Wrong", and
        // img_reset clears it for another try.
        spell(0, "BOX");
        assertEquals("Correct", ((TextView) card(0, R.id.txt_show)).getText().toString());
        assertEquals("BOX", spoken());
        spell(1, "NEP");
        assertEquals("Wrong", ((TextView) card(1, R.id.txt_show)).getText().toString());
        card(1, R.id.img_reset).performClick();
        assertFalse(card(1, R.id.txt_show).isShown());
        spell(1, "PEN");
        assertEquals("Correct", ((TextView) card(1, R.id.txt_show)).getText().toString());
        // The hint on card 2 shows "hat" and costs one coin: 40 - 1 = 39.
        card(2, R.id.img_hint).performClick();
        screen.settle().click("txt_hints");
        assertEquals("hat", text("txt_word"));
        assertEquals(39, coins());
        screen.click("img_close");
        card(0, R.id.img_translate).performClick();
        screen.settle();
        assertEquals("डिब्बा", ((TextView) card(0, R.id.txt_hindi)).getText().toString());
        card(0, R.id.txt_share).performClick();
        screen.permissions(false);
        card(0, R.id.txt_share).performClick();
        screen.permissions(true);
        // Like the other shares, only the click after granting permission writes box.jpeg and
        // sends a chooser.
        card(0, R.id.txt_share).performClick();
        screen.waitFor(1100);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Learn English/Scramble Word/box.jpeg").isFile());
        assertEquals(Intent.ACTION_CHOOSER, screen.outside.get(screen.outside.size() - 1).getAction());
        // Card 2 is left unanswered, so the sheet scores 2/3 and pays two coins: 39 + 2 = 41.
        screen.tap("Submit Worksheet");
        assertEquals("Correct : 2/3", text("txt_correct"));
        assertEquals("You Woin 2 Coin", text("txt_win"));
        assertEquals(41, coins());
        assertEquals(41, asha().optInt("coin"));
        screen.click("txt_exit");
        assertTrue(screen.activity() instanceof Scramble_word_Level);
        assertEquals(R.drawable.ic_correct, icon(2));
        assertTrue(screen.texts().contains("WORK SHEET - 3\n[txt_total_que] Total Que : 3\n[txt_score] Score : 2/3"));
    }

    @Test
    public void aScrambleSheetShowsTheWordsTheServerStillHas() throws Exception {
        screen.server.list("scramble_items").remove(2); // the server no longer has "fish"
        screen.signIn().click("rel_scramble_word_game").tap("WORK SHEET - 1");
        spell(1, "DOG");
        assertEquals("Correct", ((TextView) card(1, R.id.txt_show)).getText().toString());
        // With only two cards left, the third child of line_container is the submit button rather
        // than a card.
        assertEquals("Submit Worksheet", ((TextView) ((ViewGroup) screen.view("line_container")).getChildAt(2)).getText().toString());
    }

    @Test
    public void aScrambleHintBoughtWithoutSubmittingShowsInTodaysCoinHistory() {
        // The hint is bought and closed without submitting the sheet, then two backs return to the
        // main screen, where txt_coin opens the coin history.
        screen.signIn().click("rel_scramble_word_game").tap("WORK SHEET - 1").click("img_hint").click("txt_hints").click("img_close");
        screen.back().back().click("txt_coin");
        assertTrue(screen.texts().contains("(Hint) Spelling Be Worksheet"));
    }

    @Test
    public void aLockedWorksheetOpensForFiveCoinsOnceTheOneAboveIsDone() throws Exception {
        // Sheet 3 of the jumble stays shut, with only a toast, because sheet 2 is not done yet.
        screen.signIn().click("rel_jumble").tap("WORK SHEET - 3");
        assertEquals("Please Complet Above Worksheet", ShadowToast.getTextOfLatestToast());
        assertNull(screen.dialog());
        // Scramble sheet 2 is done, so its sheet 3 offers to unlock, and paying takes five coins,
        // 40 - 5 = 35, on screen and on the server, where is_lock becomes 0.
        screen.click("img_back").click("rel_scramble_word_game").tap("WORK SHEET - 3").click("rel_paynow");
        assertNull(screen.dialog());
        assertEquals(35, coins());
        assertEquals(35, asha().optInt("coin"));
        assertEquals(0, asha().getJSONObject("scramble").getJSONObject("3").getInt("is_lock"));
        assertEquals(R.drawable.ic_unlock, icon(2));
    }

    @Test
    public void withFewerThanFiveCoinsTheUnlockLeadsToTheOffers() throws Exception {
        // With 3 coins the unlock is refused with a toast, no coin is taken, and rel_watch_video
        // leads to Offer_screen.
        asha().put("coin", 3);
        screen.signIn().click("rel_scramble_word_game").tap("WORK SHEET - 3").click("rel_paynow");
        assertEquals("You Have A 0 Coin .", ShadowToast.getTextOfLatestToast());
        assertEquals(3, coins());
        screen.click("rel_watch_video");
        assertTrue(screen.activity() instanceof Offer_screen);
    }

    @Test
    public void aDoneWorksheetShowsItsAttemptHistoryOrThatThereIsNone() {
        // Jumble sheet 1 has one recorded attempt in its revision list, while scramble row 1 has
        // none and shows "No revision found".
        screen.signIn().click("rel_jumble").click("txt_revision");
        assertTrue(screen.texts().contains("(1)  Score : 3/3\n05/12/2024\nThu,06:40 PM\n"));
        screen.click("img_close").click("img_back").click("rel_scramble_word_game");
        ((RecyclerView) screen.view("my_recycleview")).getChildAt(1).findViewById(R.id.txt_revision).performClick();
        screen.settle();
        assertEquals("No revision found", text("txt_revision"));
    }

    @Test
    public void theAnswersOfBothGamesCanBeHeardAndTranslated() throws Exception {
        // The first scramble level is given twelve word ids, so its answer list is long enough to
        // scroll row 0 off screen later.
        screen.server.list("scramble_levels").getJSONObject(0).put("word_ids", "1,2,3,4,5,6,7,8,9,10,11,12");
        screen.signIn().click("rel_jumble").click("txt_learn");
        assertTrue(screen.texts().contains("[txt_w1] I drink milk every morning\n"));
        screen.click("line_sound");
        assertEquals("I drink milk every morning", spoken());
        screen.click("line_translate");
        assertEquals("मैं हर सुबह दूध पीता हूँ", text("txt_translate"));
        screen.click("line_select").click("rel_gujrati").click("line_translate");
        assertEquals("હું દરરોજ સવારે દૂધ પીઉં છું", text("txt_translate"));
        screen.click("img_back").click("img_back").click("rel_scramble_word_game").click("txt_learn").click("line_sound");
        assertEquals("cat", spoken());
        screen.click("line_translate");
        assertEquals("બિલાડી", text("txt_translate"));
        // Scrolling to row 11 and back recycles row 0's view, and its Gujarati translation must
        // still be shown afterwards.
        screen.scroll("my_recycleview", 11).scroll("my_recycleview", 0);
        assertEquals("બિલાડી", text("txt_translate"));
    }

    @Test
    public void anUnreachableServerOnTheListShowsAMessage() {
        screen.signIn();
        // The server stops after sign-in, so only opening the jumble list fails, with the message
        // in a dialog.
        screen.server.stop();
        screen.click("rel_jumble");
        assertEquals("No Network Connected!!", ((TextView) screen.dialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void anUnknownTokenOnTheListLogsOut() throws Exception {
        screen.signIn();
        // The token changes on the server after sign-in, so the app's next list request is refused
        // and it returns to the sign-in screen.
        asha().put("token", "gone");
        screen.click("rel_scramble_word_game");
        assertTrue(screen.activity() instanceof MainActivity);
        assertTrue(screen.view("txt_google").isShown());
    }
}
