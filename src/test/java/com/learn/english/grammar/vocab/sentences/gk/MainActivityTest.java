/*
 * Drives the sign-in screen under Robolectric against a stub server and the app's local database.
 * Each test checks three things: which activity is reached, the name and coin text shown, and what
 * was stored locally and on the server. A new user from either provider passes through the gender
 * panel, which both new-user tests share through choosesFemaleAndReachesHomeWith15Coins. A known
 * user goes home showing the server's coin count. The failure cases are a cancelled sign-in, a
 * stopped server and an incomplete server answer; each must leave the register view in place and
 * profiles() at zero.
 */
package com.learn.english.grammar.vocab.sentences.gk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sign-in: the register view, Google and Facebook, and starting when signed in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    /**
     * Reads the login count from the app-wide DatabaseHelper instance. The failure tests expect 0
     * here, meaning no profile was written locally.
     */
    private int profiles() {
        return DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getLogin();
    }

    /** From the gender panel: the new user (the server's under key = id) is stored as a woman and is at home under its token. */
    private void choosesFemaleAndReachesHomeWith15Coins(String name, String key, String id) throws Exception {
        // The chain picks the female image, leaves the gender panel and confirms the dialog with
        // OK. Only after that confirmation is the home screen expected.
        screen.click("img_female").click("txt_gender_next").tap("OK");
        assertEquals("First_screen", screen.activity().getClass().getSimpleName());
        assertEquals(name, text("txt_username"));
        assertEquals("Coin : 15", text("txt_coin"));
        // The record is looked up by whichever key the provider fills in: email_id for Google and
        // fb_id for Facebook. This is why the helper takes both the key and the id.
        JSONObject user = screen.server.userBy(key, id);
        // Picking img_female is expected to store gender 1 on the server.
        assertEquals(1, user.getInt("gender"));
        // The token the server keeps for the user must equal the one saved in the local database.
        assertEquals(DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getToken(), user.getString("token"));
    }

    @Test
    public void withNoProfileShowsTheRegisterViewWithItsSignInButtons() {
        screen.open(MainActivity.class);
        assertTrue(screen.view("txt_google").isShown());
        assertTrue(screen.view("txt_fb").isShown());
    }

    @Test
    public void aNewGoogleUserChoosesAGenderAndReachesHomeWith15Coins() throws Exception {
        // The test treats this address as unknown to the server, so the gender panel is expected
        // instead of home.
        screen.open(MainActivity.class).click("txt_google").google("ravi.kumar@example.org", "Ravi Kumar");
        assertTrue(screen.view("rel_gender").isShown());
        choosesFemaleAndReachesHomeWith15Coins("Ravi Kumar", "email_id", "ravi.kumar@example.org");
    }

    @Test
    public void aKnownUserSignsInWithGoogleAndHomeShowsTheServersCoins() {
        screen.signIn();
        assertEquals("First_screen", screen.activity().getClass().getSimpleName());
        // A known user gets 40 coins from the server record, not the 15 a new user starts with.
        assertEquals("Coin : 40", text("txt_coin"));
    }

    @Test
    public void aCancelledGoogleSignInShowsTheMessageAndTheRegisterViewStays() {
        // A cancelled provider dialog is reported with the same text as a network failure.
        screen.open(MainActivity.class).click("txt_google").cancel();
        assertEquals("No Network Connected!!", message());
        assertTrue(screen.view("txt_google").isShown());
        assertEquals(0, profiles());
    }

    @Test
    public void aKnownFacebookUserReachesHome() {
        // Even a known Facebook user confirms one dialog with OK before home. The coin text then
        // shows this user's 25 from the server.
        screen.open(MainActivity.class).click("txt_fb").facebook("fb-1002", "Rahul Mehta", "rahul.mehta@example.org").tap("OK");
        assertEquals("First_screen", screen.activity().getClass().getSimpleName());
        assertEquals("Rahul Mehta", text("txt_username"));
        assertEquals("Coin : 25", text("txt_coin"));
    }

    @Test
    public void aNewFacebookUserChoosesAGenderAndReachesHomeWith15Coins() throws Exception {
        screen.open(MainActivity.class).click("txt_fb").facebook("fb-2001", "Kiran Rao", "kiran.rao@example.org");
        assertTrue(screen.view("rel_gender").isShown());
        choosesFemaleAndReachesHomeWith15Coins("Kiran Rao", "fb_id", "fb-2001");
    }

    @Test
    public void startingWhenSignedInGoesStraightHome() {
        // Once a profile is stored, reopening MainActivity forwards straight to First_screen
        // without showing the register view.
        screen.signIn().open(MainActivity.class);
        assertEquals("First_screen", screen.activity().getClass().getSimpleName());
    }

    @Test
    public void anUnreachableServerShowsNoConnectionAndStoresNothing() {
        // With the stub server stopped, the sign-in request fails, and neither a profile nor a
        // screen change results.
        screen.server.stop();
        screen.open(MainActivity.class).click("txt_google").google("asha.patel@example.org", "Asha Patel");
        assertEquals("No Network Connected!!", message());
        assertEquals(0, profiles());
    }

    @Test
    public void anAlreadyAnswerMissingAFieldChangesNothing() {
        // Removing mobile_num from the server record makes the answer for this existing user lack
        // that field. The activity must then stay on MainActivity and store no profile.
        screen.server.userBy("email_id", "asha.patel@example.org").remove("mobile_num");
        screen.open(MainActivity.class).click("txt_google").google("asha.patel@example.org", "Asha Patel");
        assertEquals("MainActivity", screen.activity().getClass().getSimpleName());
        assertTrue(screen.view("txt_google").isShown());
        assertEquals(0, profiles());
    }
}
