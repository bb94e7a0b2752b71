/*
 * Hosts a single fragment chosen by the integer "mode" intent extra, with a banner ad in the
 * bottom layout unless the database reports the app as ads-free. onCreate sets the layout and then
 * calls init. init gets the database singleton, reads the mode (default 1) and sets up the ad.
 * Unless a fragment has already been restored into rel_container, it then adds the fragment for
 * that mode, with a tag and, for some modes, arguments built from fixed values or copied from the
 * intent. A mode with no matching case, such as 8, leaves the container empty.
 */
package com.learn.english.grammar.vocab.sentences.gk.screen;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper;
import com.learn.english.grammar.vocab.sentences.gk.Fragment.About;
import com.learn.english.grammar.vocab.sentences.gk.Fragment.Coin_history;
import com.learn.english.grammar.vocab.sentences.gk.Fragment.Feedback;
import com.learn.english.grammar.vocab.sentences.gk.Fragment.Gk_cat;
import com.learn.english.grammar.vocab.sentences.gk.Fragment.GrammerContentFragment;
import com.learn.english.grammar.vocab.sentences.gk.Fragment.Jumble_leve;
import com.learn.english.grammar.vocab.sentences.gk.Fragment.LearnFragment;
import com.learn.english.grammar.vocab.sentences.gk.Fragment.Math_home;
import com.learn.english.grammar.vocab.sentences.gk.Fragment.Pay_his;
import com.learn.english.grammar.vocab.sentences.gk.Fragment.Pr_test_fragment;
import com.learn.english.grammar.vocab.sentences.gk.R;

public class Grammer_learn extends AppCompatActivity {


    /**
     * Each case assigns a fresh transaction here and commits it at once, so the field never holds
     * a pending transaction between calls.
     */
    private FragmentTransaction fragmentTransaction;
    private DatabaseHelper databaseHelper;
    /**
     * Overwritten in init from the intent, so this default only matters before init runs.
     */
    private int mode = 1;
    private RelativeLayout rel_bottom;

    /**
     * Shared scratch bundle that each case using it replaces with a new instance, so no arguments
     * leak from one fragment to another.
     */
    private Bundle args;

    /**
     * Order matters: databaseHelper must be set before init_ads reads it. The ad is set up before
     * the restored-fragment check, so a recreated screen still gets its banner.
     */
    private void init() {
        databaseHelper = DatabaseHelper.getInstance(this);
        mode = getIntent().getIntExtra("mode", 1);
        init_ads();
        // Recreated (after a rotation, say), the screen's fragment is already restored.
        if (getSupportFragmentManager().findFragmentById(R.id.rel_container) != null) return;

        // Case labels are matched by value, so their order here (7 after 11) has no effect on
        // which branch runs.
        switch (mode) {

            case 1: {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                LearnFragment lernFragment = new LearnFragment();
                fragmentTransaction.add(R.id.rel_container, lernFragment, "learnfragments");
                fragmentTransaction.commit();
                break;

            }
            case 2: {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                Jumble_leve jumble_leve = new Jumble_leve();
                fragmentTransaction.add(R.id.rel_container, jumble_leve, "jumble_level");
                fragmentTransaction.commit();
                break;

            }
            // Passes a fixed cat_id rather than one from the intent, unlike case 56, which adds
            // the same fragment type under the same tag.
            case 3: {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                Pay_his history = new Pay_his();
                args = new Bundle();
                args.putInt("cat_id", 761761);
                history.setArguments(args);
                fragmentTransaction.add(R.id.rel_container, history, "pay_his");
                fragmentTransaction.commit();
                break;

            }
            case 4: {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                Pr_test_fragment pr_test_fragment = new Pr_test_fragment();
                fragmentTransaction.add(R.id.rel_container, pr_test_fragment, "pr_cat");
                fragmentTransaction.commit();
                break;

            }
            case 5: {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                Feedback feedback = new Feedback();
                fragmentTransaction.add(R.id.rel_container, feedback, "feedback");
                fragmentTransaction.commit();
                break;

            }
            case 6: {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                Math_home math_home = new Math_home();
                fragmentTransaction.add(R.id.rel_container, math_home, "math_home");
                fragmentTransaction.commit();
                break;

            }

            // Cases 9 and 10 add the same About fragment under the same tag and differ only in the
            // "mode" string argument, "about" here and "earn_info" below.
            case 9: {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                About about = new About();
                args = new Bundle();
                args.putString("mode", "about");
                about.setArguments(args);
                fragmentTransaction.add(R.id.rel_container, about, "about");
                fragmentTransaction.commit();
                break;

            }

            case 10: {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();

                About about = new About();
                Bundle bundle = new Bundle();
                bundle.putString("mode", "earn_info");
                about.setArguments(bundle);
                fragmentTransaction.add(R.id.rel_container, about, "about");
                fragmentTransaction.commit();

                break;

            }

            case 11: {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                Gk_cat gk_cat = new Gk_cat();
                fragmentTransaction.add(R.id.rel_container, gk_cat, "gk_cat");
                fragmentTransaction.commit();
                break;

            }


            case 7: {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                Coin_history coin_history = new Coin_history();
                fragmentTransaction.add(R.id.rel_container, coin_history, "coin_his");
                fragmentTransaction.commit();
                break;

            }

            // Missing int extras fall back to 1, so a launch with only mode 55 opens category 1,
            // subcategory 1. getStringExtra returns null when "header" is absent, and that null is
            // passed on unchanged.
            case 55: {
                int cat_id = getIntent().getIntExtra("cat_id", 1);
                int sub_cat_id = getIntent().getIntExtra("sub_cat_id", 1);
                String header = getIntent().getStringExtra("header");

                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                GrammerContentFragment gramm_cont = new GrammerContentFragment();
                args = new Bundle();
                args.putInt("cat_id", cat_id);
                args.putInt("sub_cat_id", sub_cat_id);
                args.putString("header", header);
                gramm_cont.setArguments(args);
                fragmentTransaction.add(R.id.rel_container, gramm_cont, "content_frag");
                fragmentTransaction.commit();
                break;
            }

            // total_word is forwarded as a string and is null if the intent lacks it; cat_id
            // defaults to 1.
            case 56: {
                int cat_id = getIntent().getIntExtra("cat_id", 1);
                String total_word = getIntent().getStringExtra("total_word");


                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                Pay_his history = new Pay_his();
                args = new Bundle();
                args.putInt("cat_id", cat_id);
                args.putString("total_word", total_word);
                history.setArguments(args);
                fragmentTransaction.add(R.id.rel_container, history, "pay_his");
                fragmentTransaction.commit();
                break;

            }

        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so restored fragments exist before init checks the container.
        // setContentView must precede init because init looks up rel_container and rel_bottom.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grammer_learn);
        init();
    }

    private void init_ads() {
        // Only a return value of 0 shows the ad; any other value leaves rel_bottom as the layout
        // defines it and creates no AdView.
        if (databaseHelper.isAdsFree() == 0) {
            rel_bottom = findViewById(R.id.rel_bottom);
            rel_bottom.setVisibility(View.VISIBLE);
            // Built with the application context and the banner placement id from string resources
            // at the 50dp banner height, then attached to rel_bottom before loading so it has a
            // parent when the ad arrives.
            AdView adView = new AdView(getApplicationContext(), getString(R.string.first_banner), AdSize.BANNER_HEIGHT_50);
            rel_bottom.addView(adView);
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
            adView.loadAd();

        }
    }

    /**
     * Only delegates to the default behaviour. None of init's transactions call addToBackStack, so
     * pressing back on the first fragment finishes the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
