/*
 * Exercises the offer, coin-history, feedback, about, payment-history and translation-history
 * screens through Screen. Each test signs in, opens a screen from the menu, acts on it, then
 * checks three things: what the screen shows, the local tables reached by db() and db2(), and the
 * JSON record asha() returns. Helpers turn a day offset into the dd/MM/yyyy text the screens use,
 * flatten a day's coin history into one comparable string, and reach the offer screen. Payments go
 * through pay, which calls onPaymentSuccess directly because the checkout is an outside screen
 * that never answers by itself.
 */
package com.learn.english.grammar.vocab.sentences.gk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.TextView;

import com.learn.english.grammar.vocab.sentences.gk.Model.Coin_his_mode;
import com.learn.english.grammar.vocab.sentences.gk.Model.T_model;
import com.learn.english.grammar.vocab.sentences.gk.screen.Offer_screen;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Offers and purchases, the video reward, coin history, feedback, about, payment and translation history. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends AppTest {

    /**
     * Looks the view up in the activity only, not in a dialog on top. An id with no view there
     * makes findViewById return null, so isShown throws. It is true only when the view and all its
     * ancestors are visible.
     */
    private boolean shown(String id) {
        return screen.activity().findViewById(RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(id, "id", RuntimeEnvironment.getApplication().getPackageName())).isShown();
    }

    /** The day this many days from today, as the screens write and show it. */
    private static String day(int offset) {
        // Calendar.add rolls across month and year ends, so an offset of -1 on the first of a
        // month gives the last day of the month before.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        // Locale.US keeps the digits ASCII whatever the default locale, so the text compares equal
        // to what the screens write.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(c.getTime());
    }

    /**
     * Flattens one day's coin history into one string in the order get_coin_his returns the rows,
     * so a whole day can be asserted at once; a day with no rows gives "".
     */
    private String history(String date) {
        StringBuilder out = new StringBuilder();
        for (Coin_his_mode row : db2().get_coin_his(date)) {
            // An add flag of 0 prints " +" and any other value prints " -". For example, a row
            // "Watch Video" with add 0 and coin 10 gives "Watch Video +10;".
            out.append(row.getTitle()).append(row.getAdd() == 0 ? " +" : " -").append(row.getCoin()).append(';');
        }
        return out.toString();
    }

    /**
     * Signs in, opens the side menu and goes to the offer screen, leaving screen on Offer_screen.
     */
    private Screen offers() {
        return screen.signIn().click("img_menu").click("line_offer");
    }

    /** Buys on the offer screen and, as a test alone may, reports the payment as made. */
    private void pay(String buy) {
        // The click starts the checkout, which Screen records in screen.outside. pay does not
        // remove that intent, so it stays there afterwards.
        screen.click(buy);
        ((Offer_screen) screen.activity()).onPaymentSuccess("pay_test");
        // Settles after the success callback so the purchase request the app sends reaches the
        // replacement server and its answer is handled before the test asserts.
        screen.settle();
    }

    @Test
    public void offersShowWhatTheFlagsLeaveOpenAndACancelledCheckoutChangesNothing() throws Exception {
        offers();
        // Passing the id as the message names which buy button was hidden when the assertion
        // fails.
        for (String open : new String[]{"txt_buy_ads", "txt_buy_pre1", "txt_buy_pre2", "txt_buy_coin"}) {
            assertTrue(open, shown(open));
        }
        // Views that only show after a purchase stay hidden before any purchase.
        assertFalse(shown("txt_pre1") || shown("txt_pre2") || shown("line_ads1"));
        screen.click("txt_buy_pre2");
        // Takes the checkout intent out of outside so that it is answered here by hand and cannot
        // be answered again later.
        Intent checkout = screen.outside.remove(screen.outside.size() - 1);
        JSONObject options = new JSONObject(checkout.getStringExtra("OPTIONS"));
        assertEquals("25000", options.getString("amount"));
        assertEquals("Buy Premium Plus", options.getString("description"));
        assertEquals("asha.patel@example.org", options.getJSONObject("prefill").getString("email"));
        // Answers the checkout as cancelled, the way Back on the outside screen would.
        shadowOf(screen.activity()).receiveResult(checkout, Activity.RESULT_CANCELED, new Intent());
        screen.settle();
        // A cancelled checkout leaves everything as it was: the toast shows, the loading view is
        // gone, the buy button shows again, and the flags, the 40 starting coins, today's history
        // and the record are unchanged.
        assertEquals("payment fail Try again", ShadowToast.getTextOfLatestToast());
        assertFalse(shown("rel_loadview"));
        assertTrue(shown("txt_buy_pre2"));
        assertEquals(0, db().is_pre2());
        assertEquals(40, db().getcoin());
        assertEquals("", history(day(0)));
        assertEquals(0, asha().getInt("pre2"));
    }

    @Test
    public void paidPurchasesAreRecordedAndChangeTheFlagsCoinsAndHistory() throws Exception {
        offers();
        pay("txt_buy_pre2");
        assertEquals("Congratulations You got Premium Plus app Version", ((TextView) screen.dialog().findViewById(R.id.txt_title)).getText());
        screen.tap("Exit");
        assertTrue(shown("txt_pre2") && shown("line_ads1"));
        assertFalse(shown("txt_buy_pre2") || shown("txt_buy_ads"));
        assertEquals(1, db().is_pre2());
        assertEquals(1, db().isAdsFree());
        // Premium Plus adds 1000 coins to the starting 40 and also turns on ad-free: 40 + 1000 =
        // 1040.
        assertEquals(1040, db().getcoin());
        assertEquals(1, asha().getInt("pre2"));
        assertEquals(1, asha().getInt("adfree"));
        // The record reads 1540 here, while the local count reads 1040.
        assertEquals(1540, asha().getInt("coin"));
        pay("txt_buy_coin");
        assertEquals("Congratulations You got 150 coin", ((TextView) screen.dialog().findViewById(R.id.txt_title)).getText());
        // Buying coins adds 150 to 1040, giving 1190. After this second purchase the record and
        // the local count agree.
        assertEquals(1190, db().getcoin());
        assertEquals(1190, asha().getInt("coin"));
        assertEquals("Purchase Coin INR 1000 +1000;Purchase Coin INR 150 +150;", history(day(0)));
    }

    @Test
    public void aServerAnswerOtherThanOneShowsTheErrorAndChangesNothing() throws Exception {
        offers();
        // Marking pre1 in the record before paying leads to the Error.. toast, and nothing local
        // changes: still 40 coins, no history row, and the buy button still shows.
        asha().put("pre1", 1);
        pay("txt_buy_pre1");
        assertEquals("Error..", ShadowToast.getTextOfLatestToast());
        assertEquals(0, db().is_pre1());
        assertEquals(40, db().getcoin());
        assertEquals("", history(day(0)));
        assertTrue(shown("txt_buy_pre1"));
    }

    @Test
    public void aCompletedVideoAddsTenCoinsWithAHistoryRow() {
        // The click only shows the loading toast and adds no coins. The reward arrives when
        // onRewardedVideoCompleted is called directly: 40 + 10 = 50, with one history row.
        offers().click("txt_watch");
        assertEquals("Video is loading please wait", ShadowToast.getTextOfLatestToast());
        assertEquals(40, db().getcoin());
        ((Offer_screen) screen.activity()).onRewardedVideoCompleted();
        screen.settle();
        assertEquals(50, db().getcoin());
        assertEquals("Watch Video +10;", history(day(0)));
    }

    @Test
    public void coinHistoryShowsADayAndTheArrowsStepAndAddCoinOpensOffers() {
        screen.signIn();
        // The arguments are title, date, time, coins and add flag. Flag 0 shows as "+ 3" and flag
        // 1 as "- 1" in the rows asserted below.
        db2().insert_coin_his("Win Coin (Level 2)", day(0), "Wed,10:05 AM", 3, 0);
        db2().insert_coin_his("(Hint) Jumble Sentence / Level 1", day(-1), "Tue,06:30 PM", 1, 1);
        screen.click("img_menu").click("line_coin_history");
        assertEquals("My Coin : 40", text("txt_coin"));
        assertEquals(day(0), text("txt_date"));
        assertTrue(screen.texts().contains("[txt_title] Win Coin (Level 2)\n[txt_date] " + day(0) + "\n[txt_time] Wed,10:05 AM\n[txt_coin] + 3"));
        // img_priview steps the shown day one back and img_next one forward; each day lists only
        // its own rows.
        screen.click("img_priview");
        assertEquals(day(-1), text("txt_date"));
        assertTrue(screen.texts().contains("[txt_title] (Hint) Jumble Sentence / Level 1\n[txt_date] " + day(-1) + "\n[txt_time] Tue,06:30 PM\n[txt_coin] - 1"));
        assertFalse(screen.texts().contains("Win Coin"));
        screen.click("img_next");
        assertTrue(screen.texts().contains("Win Coin (Level 2)"));
        screen.click("txt_add_coin");
        assertTrue(screen.activity() instanceof Offer_screen);
    }

    @Test
    public void feedbackNeedsATextIsSentAndThanksAndRateOpensTheStore() throws Exception {
        // Submitting with no text only toasts and sends nothing, so the record gains no feedback
        // array.
        screen.signIn().click("img_menu").click("line_feedback").click("txt_submit");
        assertEquals("No any feedback", ShadowToast.getTextOfLatestToast());
        assertFalse(asha().has("feedback"));
        screen.type("edit_text", "Please add more maths worksheets.").click("txt_submit");
        assertEquals("You have successfully Submit Feedback", ((TextView) screen.dialog().findViewById(R.id.txt_title)).getText());
        JSONObject sent = asha().getJSONArray("feedback").getJSONObject(0);
        assertEquals("Please add more maths worksheets.", sent.getString("title"));
        // The sent datetime begins with today's date followed by " ,".
        assertTrue(sent.getString("datetime").startsWith(day(0) + " ,"));
        screen.tap("Exit");
        assertEquals("First_screen", screen.activity().getClass().getSimpleName());
        screen.click("line_feedback").click("txt_rate");
        // outside holds only the store intent here, because the Google sign-in intent was already
        // taken out when it was answered.
        assertEquals("market://details?id=com.learn.english.grammar.vocab.sentences.gk", screen.outside.get(0).getDataString());
    }

    @Test
    public void aboutAndEarnInfoShowTheirTexts() {
        screen.signIn().click("img_menu").click("line_about");
        assertTrue(screen.texts().contains("About\n\nLearn English grammar"));
        assertFalse(shown("rel_earn_info"));
        // Back closes the about panel, and the same screen then shows the earn-coin panel.
        screen.back().click("line_earn_coin");
        assertTrue(screen.texts().contains("Watching a video in Offers wins 10 coins."));
        assertFalse(shown("rel_about"));
    }

    @Test
    public void paymentHistoryShowsThePaymentsTheServerHolds() {
        offers();
        pay("txt_buy_ads");
        screen.tap("Exit");
        assertTrue(shown("line_ads1"));
        pay("txt_buy_pre1");
        screen.tap("Exit");
        // Ad-free adds no coins and Premium Go adds 550: 40 + 550 = 590, with a single history
        // row.
        assertEquals(590, db().getcoin());
        assertEquals("Purchase Coin INR 550 +550;", history(day(0)));
        screen.back().click("img_menu").click("line_payment");
        assertEquals("My Payment History", text("txt_header"));
        String rows = screen.texts();
        // The first row comes from the server's seed data; the other two are the purchases just
        // made.
        assertTrue(rows, rows.contains("[txt_date] DATE : 12/03/2024\n[txt_time] TIME : Tue , 6:40 PM\n[txt_desc] DESC : 150 Coins, INR 50"));
        assertTrue(rows, rows.contains("[txt_date] DATE : " + day(0)));
        assertTrue(rows.contains("DESC : Ad Free, INR 90") && rows.contains("DESC : Premium Go, INR 150"));
        assertFalse(shown("txt_data"));
    }

    @Test
    public void translationHistoryShowsADayAndTheArrowsAndPickerChangeIt() {
        screen.signIn();
        // Each row holds a day offset, the word and its translation; the third is three days back,
        // so only the picker reaches it.
        String[][] rows = {{"0", "big = large", "बड़ा = विशाल"}, {"-1", "He is reading a book.", "वह एक किताब पढ़ रहा है।"},
                {"-3", "happy * sad", "ખુશ = ઉદાસ"}};
        for (String[] row : rows) {
            T_model t = new T_model();
            t.setDate(day(Integer.parseInt(row[0])));
            t.setTime("Mon , 9:15 AM");
            t.setWord(row[1]);
            t.setMin(row[2]);
            db2().insert_t_report(t);
        }
        screen.click("img_menu").click("line_translation_history");
        assertEquals(day(0), text("txt_date"));
        assertTrue(screen.texts().contains("[txt_word] big = large\n[txt_min] बड़ा = विशाल\n[txt_date] " + day(0) + "\n[txt_time] Mon , 9:15 AM"));
        screen.click("img_priview");
        assertTrue(screen.texts().contains("[txt_word] He is reading a book.\n[txt_min] वह एक किताब पढ़ रहा है।"));
        assertFalse(screen.texts().contains("big = large"));
        screen.click("img_next");
        assertTrue(screen.texts().contains("big = large"));
        screen.click("txt_date");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -3);
        ((DatePickerDialog) screen.dialog()).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        screen.tap("OK");
        assertEquals(day(-3), text("txt_date"));
        assertTrue(screen.texts().contains("[txt_word] happy * sad\n[txt_min] ખુશ = ઉદાસ"));
    }

    @Test
    public void anUnreachableServerShowsTheMessageOnFeedbackAndPaymentHistory() {
        screen.signIn();
        db().update_ads(db().get_user_id());
        // With the server stopped, every request the app sends fails.
        screen.server.stop();
        screen.click("img_menu").click("line_feedback").type("edit_text", "Hello").click("txt_submit");
        assertEquals("No Network Connected!!", message());
        assertFalse(shown("rel_loadview"));
        // OK dismisses the message, and img_back returns to the screen with the menu.
        screen.tap("OK").click("img_back").click("img_menu").click("line_payment");
        assertEquals("No Network Connected!!", message());
        assertFalse(shown("rel_loadview"));
    }

    @Test
    public void backBeforeTheFeedbackIsAnsweredLeavesTheAppRunning() {
        screen.signIn().click("img_menu").click("line_feedback").type("edit_text", "Hello");
        // Holds the /feedback answer for 500 ms so that Back arrives while the request is still
        // pending.
        screen.server.route("/feedback", call -> {
            Thread.sleep(500);
            return "{}";
        });
        // performClick is called directly because click would settle and wait out the pending
        // answer before Back could run.
        screen.view("txt_submit").performClick();
        screen.back();
        assertEquals("First_screen", screen.activity().getClass().getSimpleName());
    }

    @Test
    public void anUnknownTokenLogsOutFromPaymentHistoryFeedbackAndPurchases() throws Exception {
        // Each pass signs in again, because the pass before it ends logged out on MainActivity.
        for (String way : new String[]{"line_payment", "line_feedback", "line_offer"}) {
            screen.signIn();
            db().update_pre1(db().get_user_id());
            // The record's token is replaced with one the app never received, so the app's next
            // request carries a token that no longer matches.
            asha().put("token", "gone");
            screen.click("img_menu").click(way);
            if (way.equals("line_feedback")) screen.type("edit_text", "Hello").click("txt_submit");
            if (way.equals("line_offer")) pay("txt_buy_coin");
            // Logging out returns to MainActivity with the Google button shown and the login flag
            // set to 0.
            assertEquals(way, "MainActivity", screen.activity().getClass().getSimpleName());
            assertTrue(screen.view("txt_google").isShown());
            assertEquals(0, db().getLogin());
        }
    }
}
