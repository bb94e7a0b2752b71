/*
 * Runs under Robolectric against a DatabaseHelper made on the test application. One test writes a
 * row into each of the follow, followers, advance-word, aptitude-category, aptitude-content,
 * balloon-category and balloon-list tables, then reads it back through the matching getter. Each
 * assertion can pass only if a fresh install has created that table.
 */
package com.learn.english.grammar.vocab.sentences.gk;

import static org.junit.Assert.assertEquals;

import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper;
import com.learn.english.grammar.vocab.sentences.gk.Model.Advance_word_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.Ballon_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.Gr_content_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.User_list_model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cache tables that no screen fills yet: a fresh install creates them, so rows are kept. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void aFreshInstallStoresFollowsAdvanceWordsAptitudeAndBalloons() {
        // Made with new rather than getInstance, so this test holds its own helper object.
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        User_list_model user = new User_list_model();
        user.setId(7);
        user.setName("Kiran");
        db.Insert_follow(user);
        db.Insert_followers(user);
        assertEquals("Kiran", db.getFollow().get(0).getName());
        assertEquals(1, db.getFollowers().size());
        // delete_follow_unfollow is expected to empty the follow table; the followers table is not
        // checked again afterwards.
        db.delete_follow_unfollow();
        assertEquals(0, db.getFollow().size());

        Advance_word_model word = new Advance_word_model();
        word.setId(3);
        word.setWord("candid");
        db.insert_advance_word(word);
        // Marks word 3 as a favourite, so the favourites query should return it.
        db.update_fav_advance_word(3, 1);
        assertEquals("candid", db.get_advance_word_fav().get(0).getWord());

        db.insert_apti_cat(2, "Ratios");
        Gr_content_model content = new Gr_content_model();
        content.setId(5);
        content.setCat_id(2);
        content.setTxt_name("2 : 3");
        // The content row's cat_id of 2 matches the category inserted above, so
        // get_apti_content(2) finds it.
        db.insert_apti_content(content);
        assertEquals("Ratios", db.get_apti_cat().get(0).getTitle());
        assertEquals("2 : 3", db.get_apti_content(2).get(0).getTxt_name());

        Ballon_model balloon = new Ballon_model();
        balloon.setId(4);
        balloon.setMode("syn");
        balloon.setBallon_id(4);
        balloon.setW1("big");
        // One model fills both tables; the category is then looked up by mode "syn" and the list
        // by ballon_id 4.
        db.insert_ballon_cat(balloon);
        db.insert_ballon_list(balloon);
        assertEquals(1, db.get_ballon_cat("syn").size());
        assertEquals("big", db.get_ballon_list(4).get(0).getW1());
    }
}
