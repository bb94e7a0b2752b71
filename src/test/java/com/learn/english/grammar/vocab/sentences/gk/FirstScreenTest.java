/*
 * Drives the home screen after sign-in and checks what each action produces: the header texts and
 * coin count, the side menu and the quit dialog, the messages of unfinished tiles, the store and
 * share intents, the activity and extras each tile or menu row starts, the update prompt and
 * logout. Activities started inside the app are read back through started. Intents that leave the
 * app are read from screen.outside in the order they were sent. The coin figures assume a starting
 * balance of 40, which the refresh test relies on.
 */
package com.learn.english.grammar.vocab.sentences.gk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home: the profile header, the side menu, quitting, the tiles and rows, the version check, logout. */
@RunWith(RobolectricTestRunner.class)
public class FirstScreenTest extends AppTest {

    /**
     * Clicks the view and pops the next activity intent the application shadow recorded, or null
     * if none was started. Each call takes one intent off the queue, so there must be one click
     * per expected start.
     */
    private Intent started(String id) {
        screen.view(id).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showsTheNamePhotoAndCoinsAndRefreshRereadsTheCoins() {
        screen.signIn();
        assertNull(screen.dialog());
        assertEquals("Asha Patel", text("txt_username"));
        assertTrue(((ImageView) screen.view("img_user")).getDrawable() instanceof BitmapDrawable);
        // Adds 5 coins straight to the database. The header still reads 40 until the refresh icon
        // rereads the count, which then gives 40 + 5 = 45.
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).AddCoin(5);
        assertEquals("Coin : 40", text("txt_coin"));
        screen.click("txt_refresh");
        assertEquals("Coin : 45", text("txt_coin"));
    }

    @Test
    public void theMenuOpensAndClosesAndBackClosesItBeforeAskingToQuit() {
        screen.signIn().click("img_menu");
        assertTrue(screen.view("rel_menu").isShown());
        screen.click("img_close");
        // The menu is looked up from the root view of a shown view, so it can be checked for not
        // being shown once closed.
        assertFalse(screen.view("img_menu").getRootView().findViewById(R.id.rel_menu).isShown());
        // With the menu open, Back only closes the menu; it does not open the quit dialog.
        screen.click("img_menu").back();
        assertFalse(screen.view("img_menu").getRootView().findViewById(R.id.rel_menu).isShown());
        // With the menu closed, Back opens the quit dialog. Its Rate App button sends the
        // store-page intent, and a second dialog's Yes finishes the activity, so none is left.
        screen.back().tap("Rate App");
        assertEquals("market://details?id=com.learn.english.grammar.vocab.sentences.gk", screen.outside.get(0).getDataString());
        screen.back().tap("Yes");
        assertNull(screen.activity());
    }

    @Test
    public void comingSoonTilesLuckyDrawAndThePaymentRowShowTheirTexts() {
        screen.signIn();
        // Each of the eight tiles must show the same coming-soon message, and OK dismisses it
        // before the next tile is tried. The tile id is passed as the assertion message, so a
        // failure names the tile.
        for (String tile : new String[]{"rel_dialog", "rel_ielts", "rel_daily_news", "rel_dis", "rel_doubt_new", "rel_dought", "rel_mock_test", "rel_advance_word"}) {
            screen.click(tile);
            assertEquals(tile, "Coming soon! You will get in next Version.", message());
            screen.tap("OK");
        }
        screen.click("img_menu").click("line_lucky_draw");
        assertEquals("Coming soon! Lucky Draw start in next version!!", message());
        screen.tap("OK").click("line_payment");
        assertEquals("You have not any Transation.", message());
    }

    @Test
    public void rateAndShareSendTheirIntents() {
        // Rate is clicked before share, so the store intent is recorded at index 0 and the share
        // at index 1.
        screen.signIn().click("img_menu").click("line_rate").click("line_share");
        assertEquals("market://details?id=com.learn.english.grammar.vocab.sentences.gk", screen.outside.get(0).getDataString());
        // The share intent arrives wrapped in the EXTRA_INTENT of the recorded intent.
        Intent share = screen.outside.get(1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.learn.english.grammar.vocab.sentences.gk"));
    }

    @Test
    public void everyTileAndMenuRowStartsItsScreen() {
        screen.signIn();
        // Pairs each tile id with the mode extra it must pass to Grammer_learn. The coin label
        // opens mode 7, the same mode as the coin history menu row.
        String[][] modes = {{"rel_learn_grammer", "1"}, {"rel_jumble", "2"}, {"rel_test_grammer", "4"}, {"rel_feedback", "5"},
                {"rel_math", "6"}, {"txt_coin", "7"}, {"rel_gk", "11"}};
        for (String[] tile : modes) {
            Intent intent = started(tile[0]);
            assertEquals(tile[0], "com.learn.english.grammar.vocab.sentences.gk.screen.Grammer_learn", intent.getComponent().getClassName());
            // The default of -1 makes a missing mode extra fail instead of matching.
            assertEquals(tile[0], Integer.parseInt(tile[1]), intent.getIntExtra("mode", -1));
        }
        // The synonym and antonym tiles start a screen told apart by a string extra named type,
        // not by a mode.
        assertEquals("synonum", started("rel_synonum").getStringExtra("type"));
        assertEquals("anonum", started("rel_anonum").getStringExtra("type"));
        String[][] screens = {{"rel_verb", "Verb"}, {"rel_scramble_word_game", "Scramble_word_Level"},
                {"rel_dailyuse_sentence", "Daily_use_sen"}, {"rel_diary", "Diary_home"}};
        for (String[] tile : screens) {
            // Only the class name's ending under the screen package is compared.
            assertTrue(tile[0], started(tile[0]).getComponent().getClassName().endsWith(".screen." + tile[1]));
        }
        screen.click("img_menu");
        // The feedback row gives mode 5, the same as the feedback tile. The about and earn-coin
        // rows add modes 9 and 10.
        String[][] rows = {{"line_coin_history", "7"}, {"line_feedback", "5"}, {"line_about", "9"}, {"line_earn_coin", "10"}};
        for (String[] row : rows) {
            assertEquals(row[0], Integer.parseInt(row[1]), started(row[0]).getIntExtra("mode", -1));
        }
        assertTrue(started("line_translation_history").getComponent().getClassName().endsWith(".screen.Translate_list"));
        assertTrue(started("line_offer").getComponent().getClassName().endsWith(".screen.Offer_screen"));
    }

    @Test
    public void aNewerVersionOnTheServerOffersTheStore() throws Exception {
        // A server version_code of 2 is set before sign-in. The test expects the Google sign-in
        // that follows to show the update prompt, whose Update button opens the store page.
        screen.server.seed.put("version_code", 2);
        screen.open(MainActivity.class).click("txt_google").google("asha.patel@example.org", "Asha Patel");
        assertEquals("A new version of Learn English is available.", message());
        screen.tap("Update");
        assertEquals("market://details?id=com.learn.english.grammar.vocab.sentences.gk", screen.outside.get(0).getDataString());
    }

    @Test
    public void logoutClearsTheProfileAndShowsTheRegisterView() {
        // Logout must land on MainActivity with the Google button shown and the stored login flag
        // at 0.
        screen.signIn().click("img_menu").click("txt_logout");
        assertEquals("MainActivity", screen.activity().getClass().getSimpleName());
        assertTrue(screen.view("txt_google").isShown());
        assertEquals(0, DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getLogin());
    }
}
