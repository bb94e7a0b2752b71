/*
 * Home screen of the app: shows a grid of feature tiles and a slide-in side menu, fills in the
 * user's picture, name and coin count from the DatabaseHelper singleton, and sends each tap to
 * another activity, a store page, a share sheet or a notice. onCreate wires things in a fixed
 * order: the helper first, then the menu, the main tiles, the second tile group, then the profile
 * views. Every click handler writes into the one shared intent field before starting it. A back
 * press closes the side menu when it is open and otherwise asks before quitting.
 */
package com.learn.english.grammar.vocab.sentences.gk.screen;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper;
import com.learn.english.grammar.vocab.sentences.gk.MainActivity;
import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Airzesta;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Constants;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomTextViewBold;

public class First_screen extends AppCompatActivity {

    /**
     * Shared by all click handlers. Each handler builds a new Intent here and starts it at once,
     * so nothing reads a value left by an earlier tap.
     */
    private Intent intent;



    /**
     * Rows of the side menu inside rel_menu. They are bound and given listeners in init_menu.
     */
    private LinearLayout line_coin_history, line_translation_history, line_offer, line_feedback, line_about, line_rate, line_share, line_earn_coin,
            line_lucky_draw,line_payment;
    /**
     * rel_menu is the side menu panel, and onBackPressed reads its visibility. It is assigned only
     * in init_menu, so init_menu must run before any back press can reach onBackPressed.
     */
    private RelativeLayout rel_menu, rel_doubt_new;

    private ImageView img_menu, img_close;
    private CustomTextViewBold txt_logout;
    private RelativeLayout rel_diary, rel_jumble, rel_mock_test, rel_synonum, rel_anonum, rel_verb,
            rel_learn_grammer, rel_test_grammer, rel_scramble_word_game, rel_advance_word, rel_dailyuse_sentence
            ,rel_dought;

    private RelativeLayout rel_dialog, rel_ielts, rel_daily_news, rel_feedback,rel_dis;

    private LinearLayout rel_gk,rel_math;

    private CustomTextViewBold txt_coin, txt_username,txt_refresh;
    private ImageView img_user;
    /**
     * Set in onCreate before the views are bound. The listeners read it only when tapped, so every
     * handler sees the same instance.
     */
    private DatabaseHelper databaseHelper;

    /**
     * Binds the second group of tiles. Each tile either passes a fixed message to
     * Constants.noInternetFragment or opens Grammer_learn with an int "mode" extra that the target
     * activity reads.
     */
    private void tab_init_commingsoon() {

        rel_dialog = findViewById(R.id.rel_dialog);
        rel_ielts = findViewById(R.id.rel_ielts);
        rel_daily_news = findViewById(R.id.rel_daily_news);
        rel_feedback = findViewById(R.id.rel_feedback);

        rel_math=findViewById(R.id.rel_math);
        rel_dis=findViewById(R.id.rel_dis);
        rel_gk=findViewById(R.id.rel_gk);


        rel_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.noInternetFragment(First_screen.this, "Coming soon! You will get in next Version.");
            }
        });
        rel_ielts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.noInternetFragment(First_screen.this, "Coming soon! You will get in next Version.");
            }
        });

        rel_daily_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.noInternetFragment(First_screen.this, "Coming soon! You will get in next Version.");
            }
        });

        // This tile and the menu's feedback row both send mode 5, so both open the same
        // Grammer_learn screen.
        rel_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(First_screen.this, Grammer_learn.class);
                intent.putExtra("mode", 5);
                startActivity(intent);
            }
        });

        rel_math.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(First_screen.this, Grammer_learn.class);
                intent.putExtra("mode", 6);
                startActivity(intent);
            }
        });

        rel_dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.noInternetFragment(First_screen.this, "Coming soon! You will get in next Version.");
            }
        });

        rel_gk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(First_screen.this, Grammer_learn.class);
                intent.putExtra("mode", 11);
                startActivity(intent);
            }
        });

    }

    /**
     * Finds the side menu views and attaches their listeners. Opening and closing the panel only
     * toggles the visibility of rel_menu; no other state changes.
     */
    private void init_menu() {

        line_coin_history = findViewById(R.id.line_coin_history);
        line_translation_history = findViewById(R.id.line_translation_history);
        line_offer = findViewById(R.id.line_offer);
        line_feedback = findViewById(R.id.line_feedback);
        line_about = findViewById(R.id.line_about);
        line_rate = findViewById(R.id.line_rate);
        line_share = findViewById(R.id.line_share);
        line_earn_coin = findViewById(R.id.line_earn_coin);
        line_lucky_draw = findViewById(R.id.line_lucky_draw);
        line_payment=findViewById(R.id.line_payment);

        img_menu = findViewById(R.id.img_menu);
        img_close = findViewById(R.id.img_close);
        rel_menu = findViewById(R.id.rel_menu);

        txt_logout = findViewById(R.id.txt_logout);


        // The close icon sets the panel to GONE, so it also gives up its layout space. The back
        // press path sets INVISIBLE instead.
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rel_menu.setVisibility(View.GONE);
            }
        });
        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rel_menu.setVisibility(View.VISIBLE);
            }
        });

        txt_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The stored session is logged out first, so the state is already cleared by the
                // time MainActivity starts.
                databaseHelper.logout();
                // finishAffinity closes this activity and the ones below it in the task.
                // startActivity still works afterwards because this activity's context stays
                // usable until it is destroyed, so MainActivity becomes the only screen left.
                finishAffinity();
                intent = new Intent(First_screen.this, MainActivity.class);
                startActivity(intent);
                }
        });

        // Mode 7 is the same extra that the coin counter text sends in onCreate, so both open the
        // same screen.
        line_coin_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(First_screen.this, Grammer_learn.class);
                intent.putExtra("mode", 7);
                startActivity(intent);
            }
        });

        line_translation_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(First_screen.this, Translate_list.class);
                startActivity(intent);
            }
        });

        line_offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(First_screen.this, Offer_screen.class);
                startActivity(intent);
            }
        });

        line_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                intent = new Intent(First_screen.this, Grammer_learn.class);
                intent.putExtra("mode", 5);
                startActivity(intent);
            }
        });

        line_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(First_screen.this, Grammer_learn.class);
                intent.putExtra("mode", 9);
                startActivity(intent);
            }

        });

        line_earn_coin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(First_screen.this, Grammer_learn.class);
                intent.putExtra("mode", 10);
                startActivity(intent);
            }
        });

        line_lucky_draw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.noInternetFragment(First_screen.this, "Coming soon! Lucky Draw start in next version!!");
            }
        });

        line_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The payment screen opens when any one of the three stored values is non-zero.
                // For example, isAdsFree 0, is_pre1 1 and is_pre2 0 opens mode 3. Only when all
                // three are 0 does the user get the notice instead.
                if (databaseHelper.isAdsFree()!=0||databaseHelper.is_pre1()!=0||databaseHelper.is_pre2()!=0) {
                    intent = new Intent(First_screen.this, Grammer_learn.class);
                    intent.putExtra("mode", 3);
                    startActivity(intent);
                }else {
                    Constants.noInternetFragment(First_screen.this,"You have not any Transation.");
                }

            }
        });


        line_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The store page is found by this app's own package name, so renaming the package
                // changes the target listing with no code edit.
                String link_id = getPackageName();
                try {
                    // The market scheme is handled only by an installed store app. When none can
                    // handle it, startActivity throws ActivityNotFoundException.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + link_id)));
                } catch (ActivityNotFoundException e) {
                    // The fallback opens the same listing as a web page in whatever app handles
                    // http links.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + link_id)));
                }
            }
        });

        line_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                share();
            }
        });

    }

    /**
     * A back press first hides an open side menu and stays on this screen. Only when the menu is
     * not visible does it show the quit dialog. After the first close the panel is INVISIBLE
     * rather than VISIBLE, so the next back press goes to Exit.
     */
    @Override
    public void onBackPressed() {
        if (rel_menu.getVisibility() == View.VISIBLE) {
            rel_menu.setVisibility(View.INVISIBLE);
        } else
            Exit();

    }

    /**
     * Binds the main feature tiles. Each handler starts its own activity, or Grammer_learn with a
     * mode extra, or shows a notice.
     */
    private void tab_init() {


        rel_doubt_new=findViewById(R.id.rel_doubt_new);
        rel_doubt_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.noInternetFragment(First_screen.this, "Coming soon! You will get in next Version.");
            }
        });

        rel_diary = findViewById(R.id.rel_diary);
        rel_diary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(First_screen.this, Diary_home.class);
                startActivity(intent);
            }
        });

        rel_jumble = findViewById(R.id.rel_jumble);
        rel_jumble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(First_screen.this, Grammer_learn.class);
                intent.putExtra("mode", 2);
                startActivity(intent);
            }
        });

        rel_dought=findViewById(R.id.rel_dought);
        rel_dought.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.noInternetFragment(First_screen.this, "Coming soon! You will get in next Version.");
            }
        });


        rel_mock_test = findViewById(R.id.rel_mock_test);
        rel_mock_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.noInternetFragment(First_screen.this, "Coming soon! You will get in next Version.");
            }
        });
        // This tile and the next one open the same Synonum activity. They differ only in the
        // "type" string extra, "synonum" or "anonum", which the target reads to choose its list.
        rel_synonum = findViewById(R.id.rel_synonum);
        rel_synonum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(First_screen.this, Synonum.class);
                intent.putExtra("type", "synonum");
                startActivity(intent);
            }
        });
        rel_anonum = findViewById(R.id.rel_anonum);
        rel_anonum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(First_screen.this, Synonum.class);
                intent.putExtra("type", "anonum");
                startActivity(intent);
            }
        });
        rel_verb = findViewById(R.id.rel_verb);
        rel_verb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                intent = new Intent(First_screen.this, Verb.class);
                startActivity(intent);
            }
        });

        rel_scramble_word_game = findViewById(R.id.rel_scramble_word_game);
        rel_scramble_word_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(First_screen.this, Scramble_word_Level.class);
                startActivity(intent);
            }
        });
        rel_learn_grammer = findViewById(R.id.rel_learn_grammer);
        rel_learn_grammer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Grammer_learn is shared by many entries on this screen, which differ only by the
                // mode int. In this file the values 1, 2, 3, 4, 5, 6, 7, 9, 10 and 11 are sent.
                intent = new Intent(First_screen.this, Grammer_learn.class);
                intent.putExtra("mode", 1);
                startActivity(intent);
            }
        });
        rel_test_grammer = findViewById(R.id.rel_test_grammer);
        rel_test_grammer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(First_screen.this, Grammer_learn.class);
                intent.putExtra("mode", 4);
                startActivity(intent);
            }
        });
        rel_dailyuse_sentence = findViewById(R.id.rel_dailyuse_sentence);
        rel_dailyuse_sentence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(First_screen.this, Daily_use_sen.class);
                startActivity(intent);
            }
        });
        rel_advance_word = findViewById(R.id.rel_advance_word);
        rel_advance_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.noInternetFragment(First_screen.this, "Coming soon! You will get in next Version.");
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_screen);
        // The helper must be in place before the profile lines below read from it. It takes the
        // application context, which outlives this activity.
        databaseHelper = DatabaseHelper.getInstance(getApplicationContext());
        // The call order matters only for binding. Each init method looks up its own views, and
        // the three methods share no fields with each other.
        init_menu();
        tab_init();
        tab_init_commingsoon();
        // Runs after the tiles are wired, so anything it shows appears over a screen whose
        // listeners are already set.
        Constants.INfo_dialog(this);

        img_user=findViewById(R.id.img_user);
        txt_username=findViewById(R.id.txt_username);
        txt_coin=findViewById(R.id.txt_coin);
        txt_refresh=findViewById(R.id.txt_refresh);


        // The picture, name and coins are read once here. Changes made on other screens show up
        // only after a refresh tap or a new onCreate.
        Constants.load_img(this,img_user,databaseHelper.getProfielImgName());
        txt_username.setText(databaseHelper.get_user_name());
        // The label is built by string concatenation. For example, 120 coins gives "Coin : 120".
        txt_coin.setText("Coin : "+databaseHelper.getcoin());

        txt_coin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(First_screen.this, Grammer_learn.class);
                intent.putExtra("mode", 7);
                startActivity(intent);
            }
        });

        // Reads the coin count again from the database on demand, since nothing else updates the
        // label while this activity stays alive.
        txt_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_coin.setText("Coin : "+databaseHelper.getcoin());
            }
        });

        // Called last, once the whole screen is bound and filled.
        Airzesta.getInstance().version_code_check(this);
    }



    /**
     * Builds and shows the quit dialog. Its two buttons either close the app's task or open the
     * store listing by the same market-then-web fallback as the menu's rate row.
     */
    private void Exit() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Thank You");
        alertDialog.setMessage("Are You Sure You Want To Quit?");
        // Cancelable, so a back press or a tap outside the dialog just dismisses it and the user
        // stays on this screen.
        alertDialog.setCancelable(true);
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // finishAffinity ends this activity together with the ones below it in the task,
                // which closes the app's visible screens rather than only this one.
                finishAffinity();
            }
        });
        // The negative button is used for "Rate App". After the store opens, this activity stays
        // in place underneath it.
        alertDialog.setNegativeButton("Rate App", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

                String link_id = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + link_id)));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + link_id)));
                }


            }
        });

        AlertDialog alert = alertDialog.create();
        alert.show();
    }
    public Uri getUrl(int i) {
        return Uri.parse("android.resource://com.learn.english.grammar.vocab.sentences.gk/drawable/"+String.valueOf(i));
    }
    /**
     * Shares the app through a system chooser. It puts the logo image into the device's
     * MediaStore, then sends its URI together with a text message and the store link.
     */
    private void share() {

        Uri BmpImgUri=null;
        // The logo drawable is decoded to a Bitmap so it can be written to shared storage. Another
        // app cannot read a resource that lives inside this package.
        try {  Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo);
               // insertImage returns the new image's content URI as a String. Each share call
               // inserts a new copy of the logo.
               String fileUrl = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
               // If the returned string is null, Uri.parse throws NullPointerException. The catch
               // then leaves BmpImgUri as null, and the chooser still opens with the text.
               BmpImgUri  = Uri.parse(fileUrl);
        } catch (NullPointerException e) {
        }

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.setType("image/*");
        // EXTRA_STREAM carries the image URI and EXTRA_TEXT carries the message, so the target app
        // can send both.
        sendIntent.putExtra(Intent.EXTRA_STREAM, BmpImgUri);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "\nLearn English Grammar & Vocab & Learn Sentencs & Current affairs(GK)\n\n" +
                "https://play.google.com/store/apps/details?id=com.learn.english.grammar.vocab.sentences.gk");
        // Lets the app picked in the chooser read the content URI, since it has no storage
        // permission of its own for this entry.
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // createChooser makes the system show the app picker on every share, even when the user
        // has a default app for this intent.
        startActivity(Intent.createChooser(sendIntent, "Choose an app"));
    }
}
