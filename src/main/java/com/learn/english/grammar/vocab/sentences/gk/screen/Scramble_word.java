/*
 * Runs a spelling worksheet of scrambled words. A background task looks up the word ids passed in
 * the launching intent in the local database. Each word then gets a card with a row of empty
 * answer slots, a row of shuffled letter tiles, and buttons for sound, hint, translation, reset
 * and sharing. Tapping tiles fills the slots from left to right, and filling the last slot
 * compares the guess letter by letter; each match raises the shared counter `correct`. If any id
 * is missing locally, the list is first fetched from the server and stored. Submitting posts the
 * score to one of two endpoints chosen by is_view, records it locally and opens a summary dialog
 * that may award coins, while hint spending is logged to coin history in onStop.
 */
package com.learn.english.grammar.vocab.sentences.gk.screen;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.flexbox.FlexboxLayout;
import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper;
import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper_two;
import com.learn.english.grammar.vocab.sentences.gk.MainActivity;
import com.learn.english.grammar.vocab.sentences.gk.Model.Scramble_list_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.Scramble_word_model;
import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Airzesta;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Constants;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomLight;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Savedata;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields come from three places: the intent extras in onCreate, the view lookups and word list in
 * loadFromDatabase (run on the task's worker thread), and the callbacks that later read them on
 * the main thread. The ordering through LongOperation makes setupUi run only after
 * loadFromDatabase has returned.
 */
public class Scramble_word extends AppCompatActivity {
    private DatabaseHelper databaseHelper;
    private DatabaseHelper_two databaseHelper_two;
    /**
     * word_ids is a comma-separated list of integer ids that fixes the order of the cards. time
     * and date are formatted when the activity is created and again on each submit. The same
     * values go into the server parameters, the local score records and both kinds of coin history
     * entry.
     */
    private String header,word_ids,time,date;
    private Savedata savedata;
    private Typeface typeface;
    /**
     * When the extras are absent, cat_id, pos and is_view all default to 1. pos only labels the
     * sheet and the coin history entry, and is returned as pos - 1. is_view picks the submit
     * endpoint and decides whether leaving the screen sets a result.
     */
    private int cat_id,pos=1,is_view=0;
    /**
     * Holds the words in word_ids order. Each card's listeners capture their position in this
     * list, so the list must not change once setdata has built the cards. Apicall_list clears and
     * refills it before building, never after.
     */
    private ArrayList<Scramble_list_model> arrayList;
    /**
     * Only the most recent request is kept here. onDestroy cancels by this request's tag.
     */
    private StringRequest postRequest;
    private ImageView img_back,img_sound;
    private LinearLayout line_container,line_select;
    private InterstitialAd interstitialAd;
    private RelativeLayout rel_loading,rel_bottom;
    private CustomLight txt_header,txt_title;
    /**
     * Called only from a card's check when every slot matches the word. The reset button does
     * nothing once a card reads "Correct", so a solved card cannot be reset and scored again.
     */
    private void Addscore() {
        correct++;
    }
    /**
     * correct feeds the summary text, the score parameter and the coins awarded. hint counts paid
     * hint reveals not yet written to coin history; onStop writes and clears it.
     */
    private int correct=0,hint=0;
    /**
     * Runs on the worker thread from loadData. It only looks up views and reads the database here;
     * nothing is shown yet. Ids found go into arrayList in order, and any miss sets
     * hasMissingWords. For example, word_ids "4,9,12" with id 9 absent gives a list of words 4 and
     * 12 and the flag set. Every comma-separated piece must parse as an int, or parseInt throws.
     */
    private void loadFromDatabase() {
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Nunito-Light.ttf");
        savedata = Savedata.getInstance(Scramble_word.this);
        databaseHelper = DatabaseHelper.getInstance(Scramble_word.this);
        databaseHelper_two = DatabaseHelper_two.getInstance(Scramble_word.this);
        line_container = findViewById(R.id.line_container);
        img_back = findViewById(R.id.img_back);
        img_sound = findViewById(R.id.img_sound);
        txt_header = findViewById(R.id.txt_header);
        line_select = findViewById(R.id.line_select);
        txt_title = findViewById(R.id.txt_title);
        arrayList = new ArrayList<>();
        String[] ids = word_ids.split(",");
        for (int i = 0; i < ids.length; i++) {
            // A found id is fetched twice, once for this null test and again for the add.
            if (databaseHelper.get_basic_word(Integer.parseInt(ids[i])) == null) {
                hasMissingWords = true;

            } else {
                arrayList.add(databaseHelper.get_basic_word(Integer.parseInt(ids[i])));
            }
        }
    }

    /**
     * Runs on the main thread from onPostExecute, after the view fields and arrayList are filled.
     * Cards are built here only when every id was found locally. Otherwise the server fetch builds
     * them, and the loading overlay from onPreExecute stays up until setdata hides it.
     */
    private void setupUi() {
        txt_header.setText("Sheet - " + pos);
        txt_header.setTypeface(typeface);

        // Only the codes "hi" and "gu" change the label; any other stored code leaves the layout's
        // own text.
        switch (savedata.getStringlan(Constants.mylan)) {
            case "hi":
                txt_title.setText("Hindi");
                break;
            case "gu":
                txt_title.setText("Gujarati");
                break;
        }

        line_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lan_select_Dialog(Scramble_word.this);
            }
        });
        // A zero from isAdsFree turns ads on. rel_bottom is looked up and shown only on this path,
        // and gets a 50dp banner added in code.
        if (databaseHelper.isAdsFree() == 0) {
            Airzesta.getInstance().g_full_load();
            rel_bottom = findViewById(R.id.rel_bottom);
            rel_bottom.setVisibility(View.VISIBLE);
            AdView adView = new AdView(getApplicationContext(), getString(R.string.third_banner), AdSize.BANNER_HEIGHT_50);
            rel_bottom.addView(adView);
            adView.loadAd();
        }
        // The two branches are exclusive, so setdata runs at most once per activity: either
        // directly here, or from Apicall_list after the words have been stored.
        if (!hasMissingWords) {
            setdata();
        } else {
            Apicall_list();
        }
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With is_view 1, leaving sets result code 5 with extra "test" = "6". With any
                // other value, the activity finishes without setting a result.
                if (is_view == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("test", "6");
                    setResult(5, intent);
                }
                finish();
            }
        });
        // The icon mirrors the stored sound flag. That flag gates tile speech and the wrong-answer
        // speech, but the correct-answer announcement in setdata is spoken regardless of it.
        if (savedata.getBoolean(Constants.img_sound)) {
            img_sound.setImageResource(R.drawable.ic_sound);
        } else {
            img_sound.setImageResource(R.drawable.ic_sound_off);
        }
        // Toggling writes the flag straight to savedata, so tiles tapped afterwards read the new
        // value at once.
        img_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (savedata.getBoolean(Constants.img_sound)) {
                    img_sound.setImageResource(R.drawable.ic_sound_off);
                    savedata.setBoolean(Constants.img_sound, false);
                } else {
                    img_sound.setImageResource(R.drawable.ic_sound);
                    savedata.setBoolean(Constants.img_sound, true);
                }


            }
        });

        // The interstitial is created and loaded only when ads are on, shown by showAdWithDelay on
        // submit, and destroyed in onDestroy. It stays null when ads are off, and both of those
        // methods check for that.
        if (databaseHelper.isAdsFree() == 0) {
            interstitialAd = new InterstitialAd(this, getString(R.string.fb_full));
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
            interstitialAd.loadAd();
        }
    }

    /**
     * Shows the overlay on the main thread, does loadData on a worker thread, then hands back to
     * the main thread for setupUi. That order is what lets setupUi rely on the fields
     * loadFromDatabase fills.
     */
    class LongOperation extends AsyncTask {
        @Override
        protected void onPreExecute() {
            rel_loading.setVisibility(View.VISIBLE);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return loadData();
        }

        @Override
        protected void onPostExecute(Object result) {
            finishLoading();
        }
    }

    /**
     * Waits one second before loading. If the sleep is interrupted, the catch skips
     * loadFromDatabase entirely. It always returns null, and onPostExecute ignores the value.
     */
    private String loadData() {
        try {
            Thread.sleep(1000);
            loadFromDatabase();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void finishLoading() {
        // Do UI work here
        setupUi();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scramble_word);
        rel_loading = findViewById(R.id.rel_loading);
        header = getIntent().getStringExtra("title");
        word_ids = getIntent().getStringExtra("word_ids");
        cat_id = getIntent().getIntExtra("cat_id", 1);
        is_view = getIntent().getIntExtra("is_view", 1);
        pos = getIntent().getIntExtra("pos", 1);
        // A hint bought before any submit is dated now in the coin history.
        time = new SimpleDateFormat("EEE,hh:mm a", Locale.getDefault()).format(new Date());
        // The day in dd/MM/yyyy, paired with the weekday and clock string above.
        date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
        new LongOperation().execute();
    }

    /**
     * Builds one card per word, then appends a single Submit button after all of them, and hides
     * the overlay first. It is only called once, so the container is never cleared here.
     */
    private void setdata() {
        rel_loading.setVisibility(View.INVISIBLE);

        for (int i = 0; i < arrayList.size(); i++) {
            // The card is inflated with line_container as parent but not attached, so it takes the
            // container's layout params. It is added at the end of this iteration, after its
            // letter rows are wired.
            final View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_scramble_word_game, line_container, false);
            final RelativeLayout relBottom = view.findViewById(R.id.rel_bottom);
            final FlexboxLayout flexbox = view.findViewById(R.id.flex_box1);
            final FlexboxLayout flexbox2 = view.findViewById(R.id.flex_box2);
            final CustomLight txt_share = view.findViewById(R.id.txt_share);
            final CustomLight txt_show = view.findViewById(R.id.txt_show);
            txt_show.setTypeface(typeface);
            CustomLight txt_hindi = view.findViewById(R.id.txt_hindi);
            txt_hindi.setTypeface(typeface);
            CustomLight txt_us = view.findViewById(R.id.txt_us);
            CustomLight txt_uk = view.findViewById(R.id.txt_uk);
            txt_us.setTypeface(typeface);
            txt_uk.setTypeface(typeface);
            txt_us.setText(arrayList.get(i).getUs());
            txt_uk.setText(arrayList.get(i).getUk());

            // A translation saved by an earlier fetch shows at once. Otherwise txt_hindi keeps its
            // inflated state until the translate button fills it.
            if (arrayList.get(i).getTranslate() != null) {
                txt_hindi.setVisibility(View.VISIBLE);
                txt_hindi.setText(arrayList.get(i).getTranslate());
            }
            final ImageView img_sound = view.findViewById(R.id.img_sound);
            final ImageView img_reset = view.findViewById(R.id.img_reset);
            final ImageView img_hint = view.findViewById(R.id.img_hint);
            // Each listener needs a final copy of i to reach its own word. The index is also
            // stored as the reset button's tag and read back as v.getTag().
            final int index = i;
            img_reset.setTag(index);
            final ImageView img_translate = view.findViewById(R.id.img_translate);
            img_reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset is ignored once the card reads "Correct". Otherwise it hides the
                    // verdict and rebuilds both rows with isReset true, which gives a fresh
                    // shuffle and a new slot counter starting at 0.
                    if (!txt_show.getText().equals("Correct")) {
                        txt_show.setVisibility(View.GONE);
                        setdata(img_reset, txt_show, flexbox, flexbox2, (Integer) v.getTag(), true);
                    }
                }
            });
            img_sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Speaks the word as stored, not the upper-cased form the game compares
                    // against.
                    Airzesta.getInstance().speak(arrayList.get(index).getWord(), "uk");
                }
            });
            img_hint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the paid reveal for this card's word.
                    HintDialog(arrayList.get(index).getWord());

                }
            });
            img_translate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the card's own translation view so the response can fill this card
                    // only.
                    Apicall_translate(index,txt_hindi);
                }
            });
            txt_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sharing needs both storage permissions, and without them it only asks; the
                    // user must tap share again after granting. With permission it works only on a
                    // solved card. It shows the card's bottom strip and the overlay, then waits
                    // 1000 ms so the strip is on screen in the capture. The card is captured at
                    // its current size and saved under the word's name, and the strip and overlay
                    // are hidden again.
                    if (checkPermission()) {
                        if (txt_show.getText().equals("Correct")) {
                            rel_loading.setVisibility(View.VISIBLE);
                            relBottom.setVisibility(View.VISIBLE);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    bitScroll = getBitmapFromView(view, view.getHeight(), view.getWidth());
                                    saveBitmap(bitScroll, arrayList.get(index).getWord());
                                    relBottom.setVisibility(View.GONE);
                                    rel_loading.setVisibility(View.INVISIBLE);
                                }
                            }, 1000);
                        } else {
                            Toast.makeText(Scramble_word.this, "Correct ANS You can share.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        requestPermission();
                    }
                }
            });
            // isReset false because the freshly inflated rows are empty, so there is nothing to
            // remove.
            setdata(img_reset, txt_show, flexbox, flexbox2, i, false);
            line_container.addView(view);

        }
        // The Submit button is made in code, not inflated, with 15 dp padding on every side
        // converted by Constants.
        final CustomLight submit = new CustomLight(this);
        submit.setText("Submit Worksheet");
        submit.setTextSize(13);
        submit.setTypeface(typeface);
        submit.setPadding(Constants.convertDpToPixel(15), Constants.convertDpToPixel(15), Constants.convertDpToPixel(15), Constants.convertDpToPixel(15));
        submit.setBackgroundResource(R.drawable.gred_green1);
        submit.setGravity(Gravity.CENTER);
        // Context.getColor(int) exists only from API 23, so older devices get white as a literal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            submit.setTextColor(getColor(R.color.white));
        } else {
            submit.setTextColor(Color.parseColor("#ffffff"));
        }
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad shows first. Then time and date are refreshed so the submission and any
                // coin history carry the submit moment. is_view 0 posts to insert_scramble_second
                // with an unpaid summary; any other value posts to insert_scramble_info, whose
                // summary awards coins.
                showAdWithDelay();
                time = new SimpleDateFormat("EEE,hh:mm a", Locale.getDefault()).format(new Date());
                date =  new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());

                if (is_view == 0) {
                    Apicall_insert_second();
                } else {
                    Apicall();
                }
            }
        });
        line_container.addView(submit);
    }

    @Override
    public void onStop() {
        // Logs the hints bought on this screen as one coin history entry, using the amount in hint
        // and the current date and time. Zero hints writes nothing. Clearing hint stops a later
        // onStop from logging the same hints again.
        if (hint!=0){
            databaseHelper_two.insert_coin_his("(Hint) Spelling Be Worksheet", date, time,hint,1);
            hint =0;
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        if (is_view == 1) {
            Intent intent = new Intent();
            intent.putExtra("test", "6");
            setResult(5, intent);
        }
        finish();
    }

    /**
     * Posts the worksheet result. On success it records the score locally under cat_id with the
     * date, time and correct count, then opens the summary with coins awarded.
     */
    private void Apicall() {
        rel_loading.setVisibility(View.VISIBLE);
        postRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url) + "/insert_scramble_info",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("rrrrrrr", response);
                        rel_loading.setVisibility(View.INVISIBLE);
                        // Runs before FinishDialog, so the local record is written even if the
                        // dialog is later dismissed without a choice.
                        databaseHelper.update_scramble_lock(cat_id, date, time, correct);
                        FinishDialog(true);
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        rel_loading.setVisibility(View.INVISIBLE);
                        // An error still sets the same result as leaving early, so the caller gets
                        // it whether or not the user retries.
                        if (is_view == 1) {
                            Intent intent = new Intent();
                            intent.putExtra("test", "6");
                            setResult(5, intent);
                        }
                        // Order matters: in Volley NoConnectionError extends NetworkError, so
                        // testing it first keeps "No Network Connected!!" from being replaced by
                        // the generic network message. An auth failure closes this task's
                        // activities, logs out locally and opens MainActivity.
                        if (error instanceof TimeoutError) {
                            Constants.noInternet(Scramble_word.this, "Network Very Slow. Try Again!!");
                        } else if (error instanceof NoConnectionError) {
                            Constants.noInternet(Scramble_word.this, "No Network Connected!!");
                        } else if (error instanceof AuthFailureError) {
                            Scramble_word.this.finishAffinity();
                            databaseHelper.logout();
                            startActivity(new Intent(Scramble_word.this, MainActivity.class));
                        } else if (error instanceof ServerError) {
                            Constants.noInternet(Scramble_word.this, "Server Error!!");
                        } else if (error instanceof NetworkError) {
                            Constants.noInternet(Scramble_word.this, "No Network Found!!");
                        } else if (error instanceof ParseError) {
                            Constants.noInternet(Scramble_word.this, "Data Parse Error!!");
                        }

                    }
                }
        ) {
            @Override

            public Map<String, String> getParams() {
                // Volley calls this when it builds the body, so score and coin reflect correct at
                // send time.
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", "" + databaseHelper.get_user_id());
                params.put("cat_id", "" + cat_id);
                params.put("is_lock", "0");
                params.put("is_view", "0");
                params.put("date", date);
                params.put("time", time);
                params.put("score", "" + correct);
                // The coin sent is the balance after this award. For example, 40 coins with 3
                // correct sends "43", while the local AddCoin of 3 happens afterwards in
                // FinishDialog.
                params.put("coin",""+(databaseHelper.getcoin() + correct));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Every request in this class sends the stored token under the header name
                // Authorization1.
                params.put("Authorization1", databaseHelper.getToken());
                return params;
            }
        };
        Airzesta.getInstance().addToRequestQueue(postRequest, "kk");

    }

    /**
     * Fetches the rows for word_ids and saves each one locally with id, word, uk and us. It then
     * rebuilds arrayList from the database in word_ids order, not in the order the server sent.
     */
    private void Apicall_list() {
        rel_loading.setVisibility(View.VISIBLE);
        postRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url) + "/get_scramble_word_list",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("rrrrrrr", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // data is read as a string and reparsed. getString returns the array's
                            // JSON text if the field is a real array, so both forms parse.
                            JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                            Log.d("kkkkk", "--" + jsonObject.toString());

                            for (int i = 0; i < jsonArray.length(); i++) {
                                Scramble_list_model scramble_list=new Scramble_list_model();
                                scramble_list.setId(jsonArray.getJSONObject(i).getInt("id"));
                                scramble_list.setWord(jsonArray.getJSONObject(i).getString("word"));
                                scramble_list.setUk(jsonArray.getJSONObject(i).getString("uk"));
                                scramble_list.setUs(jsonArray.getJSONObject(i).getString("us"));
                                databaseHelper.insert_scramble_word_list(scramble_list);
                            }
                            // Clearing drops the partial list from loadFromDatabase, so words
                            // found earlier are not added twice.
                            arrayList.clear();
                            String[] ids = word_ids.split(",");
                            for (int i = 0; i < ids.length; i++) {
                                // A word the server did not send is still missing and is left out.
                                Scramble_list_model word = databaseHelper.get_basic_word(Integer.parseInt(ids[i]));
                                if (word != null) {
                                    arrayList.add(word);
                                }
                            }
                            // With no words, only a toast appears. No cards or Submit button are
                            // built, and the overlay stays visible.
                            if (arrayList.size( )==0){
                                Toast.makeText(Scramble_word.this, "No data found", Toast.LENGTH_SHORT).show();
                            }else {
                                setdata();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        rel_loading.setVisibility(View.INVISIBLE);
                        if (error instanceof TimeoutError) {
                            Constants.noInternet(Scramble_word.this, "Network Very Slow. Try Again!!");
                        } else if (error instanceof NoConnectionError) {
                            Constants.noInternet(Scramble_word.this, "No Network Connected!!");
                        } else if (error instanceof AuthFailureError) {
                            Scramble_word.this.finishAffinity();
                            databaseHelper.logout();
                            startActivity(new Intent(Scramble_word.this, MainActivity.class));
                        } else if (error instanceof ServerError) {
                            Constants.noInternet(Scramble_word.this, "Server Error!!");
                        } else if (error instanceof NetworkError) {
                            Constants.noInternet(Scramble_word.this, "No Network Found!!");
                        } else if (error instanceof ParseError) {
                            Constants.noInternet(Scramble_word.this, "Data Parse Error!!");
                        }

                    }
                }
        ) {
            @Override

            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The same comma-separated string the screen received is sent unchanged.
                params.put("word_ids", word_ids);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization1", databaseHelper.getToken());
                return params;
            }
        };
        Airzesta.getInstance().addToRequestQueue(postRequest, "kk");

    }
    /**
     * Set during loadFromDatabase and read once in setupUi to choose between building from local
     * data and fetching from the server.
     */
    boolean hasMissingWords = false;

    /**
     * Builds one card's game: flexbox holds the answer slots and flexbox2 the shuffled tiles. The
     * word is upper-cased for both the tiles and the comparison. nextSlot is a one-element array
     * so the anonymous listeners can advance a shared counter; each call makes a new one, which is
     * how a reset starts again at slot 0.
     */
    private void setdata(final ImageView img_reset, final TextView txt_show, final FlexboxLayout flexbox, final FlexboxLayout flexbox2, final int index, boolean isReset) {
        int i;
        final ArrayList<TextView> textViewArrayList = new ArrayList<>();
        final String word = arrayList.get(index).getWord().toUpperCase();
        final int length = word.length();
        final String shuffledWord = shuffleString(word);
        final int[] nextSlot = {0};


        // Removal only on reset; the first build starts from rows that are empty when inflated.
        if (isReset) {
            flexbox.removeAllViews();

        }
        // Creates one empty slot per letter. Slot k in textViewArrayList is compared with
        // word.charAt(k) later, so the order must follow the word.
        for (i = 0; i < length; i++) {
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(8, 8, 8, 8);
            layoutParams.gravity = Gravity.CENTER;
            final TextView textView = new TextView(this);
            textView.setBackgroundResource(R.drawable.ic_text_bg);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.WHITE);
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            textView.setTextSize(18);
            textView.setPadding(5, 5, 5, 5);
            textViewArrayList.add(textView);
            textView.setLayoutParams(layoutParams);
            flexbox.addView(textView, layoutParams);

        }


        // Tiles are cleared on reset so the new shuffle replaces the used, faded ones.
        if (isReset) {
            flexbox2.removeAllViews();
        }
        // One tile per character of the shuffle, which is a permutation of the word and so has the
        // same length.
        for (i = 0; i < length; i++) {
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.setMargins(8, 8, 8, 8);
            final TextView textView = new TextView(this);
            textView.setBackgroundResource(R.drawable.ic_text_bg2);
            textView.setGravity(Gravity.CENTER);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView.setTextColor(getColor(R.color.green));
            } else {
                textView.setTextColor(getResources().
                        getColor(R.color.green));
            }
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            textView.setTextSize(18);
            textView.setPadding(5, 5, 5, 5);
            textView.setText("" + shuffledWord.charAt(i));
            flexbox2.addView(textView, layoutParams);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Alpha 0.5 marks a used tile. 0.5 is exact in float, so the comparison with
                    // the double literal holds. A first tap copies the tile's letter into the next
                    // free slot and speaks it when sound is on. The fade below happens on every
                    // tap, so a second tap on the same tile is ignored.
                    if (textView.getAlpha() != 0.5) {
                        textViewArrayList.get(nextSlot[0]).setText(textView.getText().toString());
                        if (savedata.getBoolean(Constants.img_sound)) {
                            Airzesta.getInstance().speak(textView.getText().toString(), "uk");
                        }
                        // Filling the last slot schedules the check 300 ms later, and the counter
                        // is advanced after scheduling. For "CAT" the third tap fills slot 2,
                        // which equals length - 1, and triggers the check.
                        if (nextSlot[0] == length - 1) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    txt_show.setVisibility(View.VISIBLE);
                                    boolean isCorrect = false;
                                    // Stops at the first mismatch and marks the card Wrong with a
                                    // cross, speaking the right word if sound is on. isCorrect
                                    // ends true only if every slot matched. For "CAT" filled as C,
                                    // T, A, the check fails at k = 1.
                                    for (int k = 0; k < length; k++) {
                                        if (textViewArrayList.get(k).getText().toString().equals("" + word.charAt(k))) {
                                            isCorrect = true;
                                        } else {
                                            img_reset.setImageResource(R.drawable.ic_cross);
                                            txt_show.setText("Wrong");
                                            if (savedata.getBoolean(Constants.img_sound)) {
                                                Airzesta.getInstance().speak(word, "uk");
                                            }
                                            Toast.makeText(getApplicationContext(), "wrong", Toast.LENGTH_SHORT).show();
                                            isCorrect = false;
                                            break;
                                        }
                                    }
                                    // A solved card adds to correct, gets a tick, and blocks
                                    // further resets through its "Correct" text.
                                    if (isCorrect) {
                                        txt_show.setText("Correct");
                                        Addscore();
                                        img_reset.setImageResource(R.drawable.ic_correct);
                                        Airzesta.getInstance().speak(word, "uk");
                                        Toast.makeText(getApplicationContext(), "Correct", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, 300);
                        }
                        nextSlot[0]++;
                    }
                    textView.setAlpha(0.5f);
                }
            });

        }
    }

    /**
     * Since Java 8, split("") returns one string per character with no leading empty element.
     * Arrays.asList gives a fixed-size list backed by the array, and shuffle only swaps elements,
     * so it works. For example, "CAT" becomes C, A, T and may come back as "TCA", or unchanged.
     */
    private String shuffleString(String word) {
        List<String> letters = Arrays.asList(word.split(""));
        Collections.shuffle(letters);
        String shuffled = "";
        for (String letter : letters) {
            shuffled += letter;
        }
        return shuffled;
    }

    /**
     * The dialog cannot be cancelled by back or by tapping outside; it closes only through its
     * buttons. It marks the stored language, and a choice saves the new code to savedata and
     * relabels the header. Translations already shown are kept; later fetches send the new code
     * because Apicall_translate reads it at request time.
     */
    private void Lan_select_Dialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_lan_select);
        final ImageView img_hindi = dialog.findViewById(R.id.img_hindi);
        final ImageView img_gujrati = dialog.findViewById(R.id.img_gujrati);
        RelativeLayout rel_hindi = dialog.findViewById(R.id.rel_hindi);
        RelativeLayout rel_gujrati = dialog.findViewById(R.id.rel_gujrati);

        switch (savedata.getStringlan(Constants.mylan)) {
            case "hi":
                img_hindi.setVisibility(View.VISIBLE);
                img_gujrati.setVisibility(View.INVISIBLE);
                break;
            case "gu":
                img_hindi.setVisibility(View.INVISIBLE);
                img_gujrati.setVisibility(View.VISIBLE);
                break;

        }
        rel_hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savedata.setString(Constants.mylan, "hi");
                img_hindi.setVisibility(View.VISIBLE);
                img_gujrati.setVisibility(View.INVISIBLE);
                txt_title.setText("Hindi");
                dialog.dismiss();
            }
        });
        rel_gujrati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savedata.setString(Constants.mylan, "gu");
                img_hindi.setVisibility(View.INVISIBLE);
                img_gujrati.setVisibility(View.VISIBLE);
                txt_title.setText("Gujrati");
                dialog.dismiss();
            }
        });
        ImageView img_close = dialog.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Request code 1 is the case handled in onRequestPermissionsResult.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(Scramble_word.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
    }

    /**
     * Sharing proceeds only when both storage permissions are granted.
     */
    private boolean checkPermission() {
        int FirstPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int SecondPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        return FirstPermissionResult == PackageManager.PERMISSION_GRANTED &&
                SecondPermissionResult == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            case 1:

                // Results arrive in the order requested, write then read, so index 0 is write and
                // index 1 is read. Only a toast follows; the share must be tapped again.
                if (grantResults.length > 0) {

                    boolean StoragePermission = grantResults[0] ==
                            PackageManager.PERMISSION_GRANTED;

                    boolean ReadStoragePermission = grantResults[1] ==
                            PackageManager.PERMISSION_GRANTED;


                    if (StoragePermission && ReadStoragePermission) {
                        Toast.makeText(Scramble_word.this, "Permission Granted", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(Scramble_word.this, "Permission Denied", Toast.LENGTH_LONG).show();
                    }
                }

                break;
        }
    }

    /**
     * Holds the last captured card image; it is set only in the share callback.
     */
    private Bitmap bitScroll = null;

    /**
     * Draws the view into an ARGB_8888 bitmap of the given size; createBitmap throws if either
     * size is zero. Without a background drawable the canvas is filled white first, which gives
     * the saved image an opaque base.
     */
    private Bitmap getBitmapFromView(View view, int height, int width) {
        //Define a bitmap with the same size as the view
        final Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        final Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        final Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        else
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }

    /**
     * Writes the image as a quality-100 JPEG to the app-named folder and its "Scramble Word"
     * subfolder under external storage. The file is named after the word, so a second share of the
     * same word overwrites it. It then sends a chooser with the file as stream, which is granted
     * read access. A write failure is logged and nothing is shared.
     */
    private void saveBitmap(Bitmap bitmap, String name) {
        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File folder2 = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name), "Scramble Word");
        if (!folder2.exists()) {
            folder2.mkdirs();
        }
        String pathIcon = folder2.getAbsolutePath() + "/" + name + ".jpeg";
        File fileIcon = new File(pathIcon);
        try {
            FileOutputStream out = new FileOutputStream(fileIcon);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            Intent share = new Intent();
            Toast.makeText(getApplicationContext(), "" + fileIcon.getAbsolutePath(), Toast.LENGTH_LONG).show();
            // The authority must match a provider declared for the app, and the file must lie
            // under one of its configured paths; otherwise getUriForFile throws
            // IllegalArgumentException.
            Uri sharedFile = FileProvider.getUriForFile(this, "com.learn.english.grammar.vocab.sentences.gk.provider", fileIcon);
            share.setAction(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, "\n" + "Learn Spelling" + "\n\n" + "https://play.google.com/store/apps/details?id=com.learn.english.grammar.vocab.sentences.gk" + "\n\n");
            share.putExtra(Intent.EXTRA_STREAM, sharedFile);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "Choose an app"));

        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
    }

    /**
     * Cancels queued requests so their callbacks do not run against a finished activity, and frees
     * the interstitial.
     */
    @Override
    public void onDestroy() {
        if (postRequest != null) {
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());

        }
        if (null != interstitialAd) {
            interstitialAd.destroy();
        }
        super.onDestroy();

    }

    /**
     * Shows the score as correct out of the number of cards, for example "Correct : 3/5". When
     * ispaid is true and the score is above zero, it adds that many coins and logs a history entry
     * naming the sheet number. "Show answers" opens Show_ans2 and leaves the dialog open.
     */
    private void FinishDialog(boolean ispaid) {
        final Dialog dialog = new Dialog(Scramble_word.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_scramble_info);
        LinearLayout line_Score = dialog.findViewById(R.id.line_Score);
        TextView txt_exit = dialog.findViewById(R.id.txt_exit);
        ImageView img_close = dialog.findViewById(R.id.img_close);
        TextView txt_show_ans = dialog.findViewById(R.id.txt_show_ans);
        TextView txt_correct = dialog.findViewById(R.id.txt_correct);
        TextView txt_wrong = dialog.findViewById(R.id.txt_wrong);
        TextView txt_win = dialog.findViewById(R.id.txt_win);
        line_Score.setVisibility(View.VISIBLE);
        txt_wrong.setVisibility(View.GONE);
        txt_correct.setText("Correct : " + correct + "/" + arrayList.size());
        // Coins are granted each time this runs with ispaid true, which happens once per
        // successful insert_scramble_info response.
        if (ispaid){
            txt_win.setVisibility(View.VISIBLE);
            txt_win.setText("You Woin " + correct + " Coin");
            if (correct!=0){
                databaseHelper.AddCoin(correct);
                databaseHelper_two.insert_coin_his("Win Coin (Scramble Word Worksheet) - "+pos,date,time,correct,0);
            }
        }else {
            txt_win.setVisibility(View.GONE);
        }
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // With is_view 1, closing returns result code 5 with "test" = "5", pos - 1, the
                // submit date and time, and the score as a string; exit does the same.
                if (is_view == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("test", "5");
                    intent.putExtra("pos", pos - 1);
                    intent.putExtra("date", date);
                    intent.putExtra("time", time);
                    intent.putExtra("score", "" + correct);
                    setResult(5, intent);
                }
                finish();
            }
        });
        txt_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (is_view == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("test", "5");
                    intent.putExtra("pos", pos - 1);
                    intent.putExtra("date", date);
                    intent.putExtra("time", time);
                    intent.putExtra("score", "" + correct);
                    setResult(5, intent);
                }
                dialog.dismiss();
                finish();
            }
        });
        txt_show_ans.setVisibility(View.VISIBLE);
        txt_show_ans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Scramble_word.this, Show_ans2.class);
                intent.putExtra("type", "scramble");
                intent.putExtra("word_ids", word_ids);
                startActivity(intent);
            }
        });
        dialog.show();

    }

    /**
     * The submit used when is_view is 0. On success it stores a local record keyed by cat_id with
     * score, time and date, then shows the summary without coins.
     */
    private void Apicall_insert_second() {
        rel_loading.setVisibility(View.VISIBLE);
        postRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url) + "/insert_scramble_second",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("rrrrrrr", response);
                        Scramble_word_model scramble_word = new Scramble_word_model();
                        scramble_word.setId(cat_id);
                        scramble_word.setScore(String.valueOf(correct));
                        scramble_word.setTime(time);
                        scramble_word.setDate(date);
                        databaseHelper.insert_scramble_second(scramble_word);
                        rel_loading.setVisibility(View.INVISIBLE);
                        FinishDialog(false);
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (is_view == 1) {
                            Intent intent = new Intent();
                            intent.putExtra("test", "6");
                            setResult(5, intent);
                        }
                        rel_loading.setVisibility(View.INVISIBLE);
                        if (error instanceof TimeoutError) {
                            Constants.noInternet(Scramble_word.this, "Network Very Slow. Try Again!!");
                        } else if (error instanceof NoConnectionError) {
                            Constants.noInternet(Scramble_word.this, "No Network Connected!!");
                        } else if (error instanceof AuthFailureError) {
                            Scramble_word.this.finishAffinity();
                            databaseHelper.logout();
                            startActivity(new Intent(Scramble_word.this, MainActivity.class));
                        } else if (error instanceof ServerError) {
                            Constants.noInternet(Scramble_word.this, "Server Error!!");
                        } else if (error instanceof NetworkError) {
                            Constants.noInternet(Scramble_word.this, "No Network Found!!");
                        } else if (error instanceof ParseError) {
                            Constants.noInternet(Scramble_word.this, "Data Parse Error!!");
                        }

                    }
                }
        ) {
            @Override

            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", databaseHelper.get_user_id());
                params.put("cat_id", "" + cat_id);
                params.put("date", date);
                params.put("time", time);
                params.put("score", "" + correct);
                // Unlike Apicall, the coin value sent is the current balance with nothing added.
                params.put("coin", databaseHelper.getcoin() + "");

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization1", databaseHelper.getToken());
                return params;
            }
        };
        Airzesta.getInstance().addToRequestQueue(postRequest, "kk");

    }
    /**
     * Fetches a translation of one word into the stored language. On success it saves it locally
     * against the word's id, so the next load shows it through getTranslate, and puts it on the
     * card.
     */
    private void Apicall_translate(final int index, final TextView txt_hindi) {
        rel_loading.setVisibility(View.VISIBLE);

        postRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url) + "/get_scramble_tr",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("rrrrrrr", response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The response field "translate" is read twice, once for storage and
                            // once for display.
                            databaseHelper.update_scramble_translate(arrayList.get(index).getId(), jsonObject.getString("translate"));
                            txt_hindi.setText(jsonObject.getString("translate"));
                            txt_hindi.setVisibility(View.VISIBLE);
                            rel_loading.setVisibility(View.INVISIBLE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        rel_loading.setVisibility(View.INVISIBLE);
                        // Errors report through noInternetFragment instead of noInternet, and set
                        // the early-exit result as the submit calls do.
                        if (is_view == 1) {
                            Intent intent = new Intent();
                            intent.putExtra("test", "6");
                            setResult(5, intent);
                        }
                        if (error instanceof TimeoutError) {
                            Constants.noInternetFragment(Scramble_word.this, "Network Very Slow. Try Again!!");
                        } else if (error instanceof NoConnectionError) {
                            Constants.noInternetFragment(Scramble_word.this, "No Network Connected!!");
                        } else if (error instanceof AuthFailureError) {
                            Scramble_word.this.finishAffinity();
                            databaseHelper.logout();
                            startActivity(new Intent(Scramble_word.this, MainActivity.class));
                        } else if (error instanceof ServerError) {
                            Constants.noInternetFragment(Scramble_word.this, "Server Error!!");
                        } else if (error instanceof NetworkError) {
                            Constants.noInternetFragment(Scramble_word.this, "No Network Found!!");
                        } else if (error instanceof ParseError) {
                            Constants.noInternetFragment(Scramble_word.this, "Data Parse Error!!");
                        }
                    }
                }
        ) {
            @Override

            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", "" + arrayList.get(index).getId());
                params.put("lan", savedata.getStringlan(Constants.mylan));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization1", databaseHelper.getToken());
                return params;
            }
        };
        Airzesta.getInstance().addToRequestQueue(postRequest, "kk");

    }
    /**
     * Paid reveal: the tap acts only while txt_word is INVISIBLE, so once revealed, further taps
     * cost nothing. Each reveal needs a balance above zero, takes one coin and adds one to hint
     * for onStop to log. For example, 5 coins drops to 4 with hint at 1. Closing the dialog is the
     * only way out.
     */
    private void HintDialog(String word) {
        Dialog dialog = new Dialog(Scramble_word.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_scramble_hint);
        final CustomLight txt_word = dialog.findViewById(R.id.txt_word);
        txt_word.setText(word);
        final CustomLight txt_coin = dialog.findViewById(R.id.txt_coin);
        txt_coin.setText("My Coin :-  " + databaseHelper.getcoin());
        CustomLight txt_hints = dialog.findViewById(R.id.txt_hints);
        txt_hints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (txt_word.getVisibility() == View.INVISIBLE) {
                    if (databaseHelper.getcoin() > 0) {
                        hint++;
                        txt_word.setVisibility(View.VISIBLE);
                        databaseHelper.MinusCoin(1);
                        txt_coin.setText("My Coin :-  " + databaseHelper.getcoin());
                    } else {
                        Toast.makeText(Scramble_word.this, "you have insufficient coin", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        ImageView img_close = dialog.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Returns without showing when no ad was created, none has loaded yet, or it has been
     * invalidated; otherwise it shows the ad immediately.
     */
    private void showAdWithDelay() {
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
            return;
        }
        // Do not show an invalidated ad
        if (interstitialAd.isAdInvalidated()) {
            return;
        }
        interstitialAd.show();
    }
}
