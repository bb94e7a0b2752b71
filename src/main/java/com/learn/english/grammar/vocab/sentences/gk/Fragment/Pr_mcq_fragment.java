/*
 * Shows one worksheet of multiple-choice questions for a category and sub-category, scores the
 * user's taps and reports the result to the server. On creation a background task reads cached
 * questions from the local database. If none are cached, a POST fetches them, stores each one
 * locally and rereads them before the list is built. The list is built in code: each question row
 * gets two to four tappable options, native banner ads are interleaved when the app is not
 * ad-free, and a Submit button ends the list. The correct and wrong counters are shared by every
 * option listener and read on submit, where the is_view argument picks one of two POST requests;
 * on success a score dialog appears, awards coins or not, and leads back out through the back
 * stack.
 */
package com.learn.english.grammar.vocab.sentences.gk.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper;
import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper_two;
import com.learn.english.grammar.vocab.sentences.gk.MainActivity;
import com.learn.english.grammar.vocab.sentences.gk.Model.Pr_mcq_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.Pr_sub_cat_model;
import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Airzesta;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Constants;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomLight;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Savedata;
import com.learn.english.grammar.vocab.sentences.gk.screen.Show_ans;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects the arguments sub_cat_id, cat_id, is_view, title and pos, and a fragment_pr_mcq layout
 * holding the ids that onCreateView and init look up.
 */
public class Pr_mcq_fragment extends Fragment {
    private LinearLayout line_container;
    private RelativeLayout rel_loadview;
    /**
     * Stamped when Submit is tapped, as day/month/year and as weekday with 12-hour time. Both
     * submit requests, the local score records and the coin history entry in FinishDialog read
     * them afterwards.
     */
    private String date, time;
    private CustomLight txt_header, txt_title;
    /**
     * Chooses the submit route. 0 sends the score to insert_pr_second and awards no coins. Any
     * other value sends it to insert_pr_info and awards one coin per correct answer.
     */
    private int is_view;
    private ImageView img_back;
    private Savedata savedata;
    private DatabaseHelper databaseHelper;
    private DatabaseHelper_two databaseHelper_two;
    private ArrayList<Pr_mcq_model> arrayList;
    /**
     * correct and wrong start at 0 and only grow, by one per first tap on a question. correct is
     * also the score sent and the number of coins awarded. pos is only shown in the header.
     */
    private int sub_cat_id, cat_id, pos, correct = 0, wrong = 0;
    private String title;
    /**
     * Holds the most recent Volley request, so a new call or onDestroy can cancel whatever is
     * still queued under its tag before it is replaced.
     */
    private StringRequest postRequest;
    /**
     * Created and loaded in init2 only when the app is not ad-free. Otherwise it stays null, which
     * showAdWithDelay and onDestroy both check.
     */
    private InterstitialAd interstitialAd;
    /**
     * Keeps the inflated root so the background task, which takes no useful parameters, can pass
     * it to init.
     */
    private View myview;

    /**
     * Called from an option listener only on the first tap of a question, and only when the tapped
     * letter matches the stored answer.
     */
    private void Addscore() {
        correct = correct + 1;
    }

    /**
     * Counterpart of Addscore for a first tap on a wrong letter. wrong is only shown in the score
     * dialog and is never sent to the server.
     */
    private void Minusscore() {
        wrong = wrong + 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all ids stay 0 and title stays null, so the database lookup and the
        // requests run with zero ids.
        if (getArguments() != null) {
            sub_cat_id = getArguments().getInt("sub_cat_id");
            cat_id = getArguments().getInt("cat_id");
            is_view = getArguments().getInt("is_view");
            title = getArguments().getString("title");
            pos = getArguments().getInt("pos");
        }
    }

    /**
     * Runs on the AsyncTask worker thread. Besides resolving views, it gets the helper singletons
     * and reads the cached questions for cat_id and sub_cat_id. init2 then tests that list for
     * emptiness.
     */
    private void init(View view) {
        savedata = Savedata.getInstance(getActivity());
        databaseHelper = DatabaseHelper.getInstance(getActivity());
        databaseHelper_two = DatabaseHelper_two.getInstance(getActivity());
        line_container = view.findViewById(R.id.line_container);
        img_back = view.findViewById(R.id.img_back);
        txt_title = view.findViewById(R.id.txt_title);
        txt_header = view.findViewById(R.id.txt_header);
        // An empty list here makes init2 fetch from the server instead of building the worksheet.
        arrayList = databaseHelper.get_pr_mcq(cat_id, sub_cat_id);
    }

    /**
     * Shows the interstitial at once, but only if one was created, has finished loading and has
     * not been invalidated. In every other case it returns silently and the submit flow goes on
     * without an ad.
     */
    private void showAdWithDelay() {
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
            return;
        }
        if (interstitialAd.isAdInvalidated()) {
            return;
        }
        interstitialAd.show();
    }

    /**
     * Must run after init, because it reads txt_header, img_back, arrayList and databaseHelper,
     * which init assigns. It is called from onPostExecute on the main thread.
     */
    private void init2() {
        // pos comes straight from the arguments, so pos 3 reads "WORK SHEET - 3".
        txt_header.setText("WORK SHEET - " + pos);
        // Cached questions are used as they are. Only an empty cache triggers the network fetch,
        // which itself ends in setdata when rows arrive.
        if (arrayList.size() == 0) {
            Apicall();
        } else {
            setdata();
        }
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Exit();
            }
        });
        // The interstitial is requested here, ahead of time, so it can be ready by the time the
        // Submit button calls showAdWithDelay.
        if (databaseHelper.isAdsFree() == 0) {
            interstitialAd = new InterstitialAd(getActivity(), getString(R.string.fb_full));
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
            interstitialAd.loadAd();
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pr_mcq, container, false);
        // Looked up here rather than in init because onPreExecute shows it on the main thread
        // before the worker runs.
        rel_loadview = view.findViewById(R.id.rel_loadview);
        myview = view;
        // The task pauses one second, runs init off the main thread, then calls init2 back on the
        // main thread.
        new LongOperation().execute();
        return view;
    }

    /**
     * A raw AsyncTask with Object parameters. It carries no input or result; it only puts the
     * loading overlay, init and init2 in order.
     */
    class LongOperation extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            try {
                // init runs only after this one-second pause completes, inside the same try block.
                Thread.sleep(1000);
                init(myview);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            // Skips building the screen if the fragment was detached during the pause, because
            // init2 and setdata need the activity for ads, fonts and inflation.
            if (getActivity() == null) return;
            init2();
        }

        @Override
        protected void onPreExecute() {
            rel_loadview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps an answer letter to that option's text. Letters are compared case-sensitively, so "C"
     * returns getC(), while "c" or any other value returns an empty string.
     */
    private String optionText(Pr_mcq_model model, String ans) {
        String my_ans = "";
        if (ans.equals("A")) {
            my_ans = model.getA();
        } else if (ans.equals("B")) {
            my_ans = model.getB();
        } else if (ans.equals("C")) {
            my_ans = model.getC();
        } else if (ans.equals("D")) {
            my_ans = model.getD();
        }
        return my_ans;
    }

    /**
     * Builds the whole worksheet in line_container, one inflated layout_pr_mcq row per question in
     * list order. It is called once the list is known to be non-empty.
     */
    private void setdata() {
        // Hidden here as well because the cached path reaches setdata without passing through
        // Apicall's response handler.
        rel_loadview.setVisibility(View.GONE);
        txt_title.setText(title);
        txt_title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Nunito-Light.ttf"));
        for (int i = 0; i < arrayList.size(); i++) {
            LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = li.inflate(R.layout.layout_pr_mcq, line_container, false);
            TextView txt_que = view.findViewById(R.id.txt_que);
            TextView txt_myans = view.findViewById(R.id.txt_myans);
            txt_que.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Nunito-Bold.ttf"));
            txt_myans.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Nunito-Bold.ttf"));
            LinearLayout line_mcq_option = view.findViewById(R.id.line_mcq_option);
            txt_que.setText(arrayList.get(i).getQue());
            // One params object, with margins in raw pixels rather than dp, is passed to every
            // option row of this question.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.setMargins(40, 20, 40, 0);
            // shared by all options of one question, so only the first tap is scored
            final boolean[] ifSelected = {false};
            // mcq_length decides how many option rows are added, always starting from A. A length
            // outside 2 to 4 leaves the question with no options to tap.
            switch (arrayList.get(i).getMcq_length()) {
                case 2: {
                    addA(txt_myans, lp, i, ifSelected, line_mcq_option);
                    addB(txt_myans, lp, i, ifSelected, line_mcq_option);
                    break;
                }
                case 3: {
                    addA(txt_myans, lp, i, ifSelected, line_mcq_option);
                    addB(txt_myans, lp, i, ifSelected, line_mcq_option);
                    addC(txt_myans, lp, i, ifSelected, line_mcq_option);
                    break;
                }
                case 4: {
                    addA(txt_myans, lp, i, ifSelected, line_mcq_option);
                    addB(txt_myans, lp, i, ifSelected, line_mcq_option);
                    addC(txt_myans, lp, i, ifSelected, line_mcq_option);
                    addD(txt_myans, lp, i, ifSelected, line_mcq_option);
                    break;
                }
            }
            line_container.addView(view);
            // An ad slot follows every question at an even index, so with five questions ads
            // appear after the first, third and fifth. The slot reuses the question row's layout
            // params and is filled later only if its banner loads.
            if (i % 2 == 0) {
                if (databaseHelper.isAdsFree() == 0) {
                    FrameLayout f_layout = new FrameLayout(getActivity());
                    f_layout.setLayoutParams(view.getLayoutParams());
                    NativeAdLayout nativeAdLayout = new NativeAdLayout(getActivity());
                    Native_bannerdas(nativeAdLayout, getActivity());
                    f_layout.addView(nativeAdLayout);
                    line_container.addView(f_layout);
                }
            }
        }

        // The Submit button is appended last, after all question rows and ad slots.
        final CustomLight txt_btn = new CustomLight(getActivity());
        txt_btn.setText("Submit Worksheet");
        txt_btn.setTextSize(12);
        txt_btn.setPadding(Constants.convertDpToPixel(15), Constants.convertDpToPixel(15), Constants.convertDpToPixel(15), Constants.convertDpToPixel(15));
        txt_btn.setBackgroundResource(R.drawable.gred_green1);
        txt_btn.setGravity(Gravity.CENTER);
        // Context.getColor(int) exists only from API 23, so older devices get the same white
        // parsed from a hex string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            txt_btn.setTextColor(getActivity().getColor(R.color.white));
        } else {
            txt_btn.setTextColor(Color.parseColor("#ffffff"));
        }
        txt_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ad is shown before the timestamps are taken and the request is sent. Either
                // request runs whether or not an ad appeared.
                showAdWithDelay();
                // Both stamps come from the same tap. They are kept in fields because the request
                // parameters and the dialog read them later.
                date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
                time = new SimpleDateFormat("EEE,hh:mm a", Locale.getDefault()).format(new Date());
                // The counts are submitted as they stand, so unanswered questions count as neither
                // correct nor wrong.
                if (is_view == 0) {
                    Apicall_insert_second();
                } else {
                    Apicall_submit();
                }
            }
        });
        line_container.addView(txt_btn);
    }

    @Override
    public void onDestroy() {
        // Cancels any request still queued under the last request's tag, so its listeners do not
        // run against a destroyed fragment.
        if (postRequest != null)
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        // ads destroy
        if (interstitialAd != null) {
            // Releases the interstitial, which exists only if init2 created it.
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Fetches the worksheet's questions and stores each one locally, then rebuilds arrayList from
     * the database. The screen therefore shows the stored rows rather than the parsed JSON itself.
     */
    private void Apicall() {
        rel_loadview.setVisibility(View.VISIBLE);
        // Only one request is kept in flight: any earlier one is cancelled by tag before this one
        // replaces postRequest.
        if (postRequest != null)
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        postRequest = new StringRequest(
                com.android.volley.Request.Method.POST, savedata.getString(Constants.b_url) + "/get_pr_mcq",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("rrrrrrr", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The data field is read as a string and parsed again as an array, so
                            // it can arrive either as a JSON array or as a string holding one. Any
                            // parse failure lands in the catch below.
                            JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                            Log.d("kkkkk", "--" + jsonObject.toString());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Pr_mcq_model model = new Pr_mcq_model();
                                model.setId(jsonArray.getJSONObject(i).getInt("id"));
                                // cat_id and sub_cat_id come from the fragment arguments, not from
                                // the response, so stored rows match the ids the worksheet rereads
                                // with.
                                model.setCat_id(cat_id);
                                model.setSub_cat_id(sub_cat_id);
                                model.setMcq_length(jsonArray.getJSONObject(i).getInt("mcq_length"));
                                model.setQue(jsonArray.getJSONObject(i).getString("que"));
                                model.setAns(jsonArray.getJSONObject(i).getString("ans"));
                                // Options beyond mcq_length are stored as empty strings; for
                                // example, a length-3 question keeps A, B and C and gets D set to
                                // "". Any other length leaves all four options unset.
                                switch (model.getMcq_length()) {
                                    case 2: {
                                        model.setA(jsonArray.getJSONObject(i).getString("A"));
                                        model.setB(jsonArray.getJSONObject(i).getString("B"));
                                        model.setC("");
                                        model.setD("");
                                        break;
                                    }
                                    case 3: {
                                        model.setA(jsonArray.getJSONObject(i).getString("A"));
                                        model.setB(jsonArray.getJSONObject(i).getString("B"));
                                        model.setC(jsonArray.getJSONObject(i).getString("C"));
                                        model.setD("");
                                        break;
                                    }
                                    case 4: {
                                        model.setA(jsonArray.getJSONObject(i).getString("A"));
                                        model.setB(jsonArray.getJSONObject(i).getString("B"));
                                        model.setC(jsonArray.getJSONObject(i).getString("C"));
                                        model.setD(jsonArray.getJSONObject(i).getString("D"));
                                        break;
                                    }
                                }
                                // Rows are inserted one at a time. A parse failure partway through
                                // leaves the earlier rows stored and skips the reread.
                                databaseHelper.Insert_pr_mcq(model);
                            }
                            arrayList = databaseHelper.get_pr_mcq(cat_id, sub_cat_id);
                            // An empty result after a successful parse only shows a short toast.
                            // The list and its Submit button are not built.
                            if (arrayList.size() != 0) {
                                rel_loadview.setVisibility(View.INVISIBLE);
                                setdata();
                            } else {
                                rel_loadview.setVisibility(View.INVISIBLE);
                                Toast.makeText(getActivity(), "No data found", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            rel_loadview.setVisibility(View.INVISIBLE);
                            // A malformed body gets the same message as Volley's ParseError, and
                            // the name "pr_mcq" is passed along with the fragment manager.
                            Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(), "Data Parse Error!!", "pr_mcq");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // In Volley, NoConnectionError is a subclass of NetworkError, so it must
                        // be tested first or it would get the generic message. Error types not
                        // listed here show nothing.
                        if (error instanceof TimeoutError) {
                            Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(), "Network Very Slow. Try Again!!", "pr_mcq");
                        } else if (error instanceof NoConnectionError) {
                            Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(), "No Network Connected!!", "pr_mcq");
                        } else if (error instanceof AuthFailureError) {
                            // An auth failure closes the activity stack, clears the stored login
                            // and starts again at MainActivity.
                            getActivity().finishAffinity();
                            databaseHelper.logout();
                            startActivity(new Intent(getActivity(), MainActivity.class));
                        } else if (error instanceof ServerError) {
                            Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(), "Server Error!!", "pr_mcq");
                        } else if (error instanceof NetworkError) {
                            Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(), "No Network Found!!", "pr_mcq");
                        } else if (error instanceof ParseError) {
                            Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(), "Data Parse Error!!", "pr_mcq");
                        }
                    }
                }
        ) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("cat_id", "" + cat_id);
                params.put("sub_cat_id", "" + sub_cat_id);
                params.put("user_id", "" + databaseHelper.get_user_id());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization1", databaseHelper.getToken());
                return params;
            }
        };
        // All three requests go into the shared queue with the same tag string.
        Airzesta.getInstance().addToRequestQueue(postRequest, "kk");
    }

    /**
     * Adds the row for option A and its divider to line_mcq_option. The option text fills the
     * width, and a 22 dp marker sits at the right edge, centred vertically and hidden until the
     * text is tapped.
     */
    private void addA(TextView txt_myans, LinearLayout.LayoutParams lp, int i, final boolean[] ifSelected, LinearLayout line_mcq_option) {
        RelativeLayout optional_parent = new RelativeLayout(getActivity());
        optional_parent.setLayoutParams(lp);
        final ImageView imageView = new ImageView(getActivity());
        RelativeLayout.LayoutParams imageView_lp = new RelativeLayout.LayoutParams(Constants.convertDpToPixel(22), Constants.convertDpToPixel(22));
        imageView.setPadding(Constants.convertDpToPixel(5), Constants.convertDpToPixel(5), Constants.convertDpToPixel(5), Constants.convertDpToPixel(5));
        imageView_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageView_lp.addRule(RelativeLayout.CENTER_VERTICAL);
        imageView.setLayoutParams(imageView_lp);
        imageView.setVisibility(View.INVISIBLE);
        // The black tint applies to whichever tick or cross image is set later.
        imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.black));
        RelativeLayout.LayoutParams txt_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        final TextView txt_option = new TextView(getActivity());
        txt_option.setLayoutParams(txt_lp);
        txt_option.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Nunito-Light.ttf"));
        txt_option.setGravity(Gravity.START);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            txt_option.setTextColor(getActivity().getColor(R.color.black));
        } else {
            txt_option.setTextColor(getResources().getColor(R.color.black));
        }
        txt_option.setText(arrayList.get(i).getA());
        txt_option.setPadding(Constants.convertDpToPixel(8), Constants.convertDpToPixel(8), Constants.convertDpToPixel(8), Constants.convertDpToPixel(8));
        txt_option.setTextSize(14);
        optional_parent.addView(txt_option);
        optional_parent.addView(imageView);
        txt_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The marker is made visible on every tap, but scoring and the choice of image
                // happen only while ifSelected[0] is still false.
                imageView.setVisibility(View.VISIBLE);
                if (!ifSelected[0]) {
                    // The stored answer is compared with the literal letter. For example, with ans
                    // "B", tapping A adds one to wrong, shows the cross and reveals "ANSWER : "
                    // followed by option B's text.
                    if (arrayList.get(i).getAns().equals("A")) {
                        Addscore();
                        imageView.setImageResource(R.drawable.ic_correct);

                    } else {
                        Minusscore();
                        imageView.setImageResource(R.drawable.ic_cross);
                        txt_myans.setVisibility(View.VISIBLE);
                        txt_myans.setText("ANSWER : " + optionText(arrayList.get(i), arrayList.get(i).getAns()));

                    }
                    // Set after either outcome, which stops every other option of the same
                    // question from being scored.
                    ifSelected[0] = true;
                }
            }
        });
        line_mcq_option.addView(optional_parent);
        // A 1 px grey divider follows each option row, with the same raw-pixel margins as the row.
        LinearLayout.LayoutParams divider_lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        divider_lp.setMargins(40, 20, 40, 0);
        ImageView divider = new ImageView(getActivity());
        divider.setBackgroundColor(Color.GRAY);
        divider.setLayoutParams(divider_lp);
        line_mcq_option.addView(divider);
    }

    /**
     * Builds the same row as addA, but for option B. The text comes from getB(), and the text
     * colour is set after the text.
     */
    private void addB(TextView txt_myans, LinearLayout.LayoutParams lp, int i, final boolean[] ifSelected, LinearLayout line_mcq_option) {
        RelativeLayout optional_parent = new RelativeLayout(getActivity());
        optional_parent.setLayoutParams(lp);
        final ImageView imageView = new ImageView(getActivity());
        RelativeLayout.LayoutParams imageView_lp = new RelativeLayout.LayoutParams(Constants.convertDpToPixel(22), Constants.convertDpToPixel(22));
        imageView.setPadding(Constants.convertDpToPixel(5), Constants.convertDpToPixel(5), Constants.convertDpToPixel(5), Constants.convertDpToPixel(5));
        imageView_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageView_lp.addRule(RelativeLayout.CENTER_VERTICAL);
        imageView.setLayoutParams(imageView_lp);
        imageView.setVisibility(View.INVISIBLE);
        imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.black));
        RelativeLayout.LayoutParams txt_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        final TextView txt_option = new TextView(getActivity());
        txt_option.setLayoutParams(txt_lp);
        txt_option.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Nunito-Light.ttf"));
        txt_option.setGravity(Gravity.START);
        txt_option.setText(arrayList.get(i).getB());
        txt_option.setPadding(Constants.convertDpToPixel(8), Constants.convertDpToPixel(8), Constants.convertDpToPixel(8), Constants.convertDpToPixel(8));
        txt_option.setTextSize(14);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            txt_option.setTextColor(getActivity().getColor(R.color.black));
        } else {
            txt_option.setTextColor(getResources().getColor(R.color.black));
        }
        optional_parent.addView(txt_option);
        optional_parent.addView(imageView);
        txt_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageView.setVisibility(View.VISIBLE);
                if (!ifSelected[0]) {
                    // A tap here counts as correct only when the stored answer is exactly "B".
                    if (arrayList.get(i).getAns().equals("B")) {
                        Addscore();
                        imageView.setImageResource(R.drawable.ic_correct);
                    } else {
                        Minusscore();
                        imageView.setImageResource(R.drawable.ic_cross);
                        txt_myans.setVisibility(View.VISIBLE);
                        txt_myans.setText("ANSWER : " + optionText(arrayList.get(i), arrayList.get(i).getAns()));
                    }
                    ifSelected[0] = true;
                }
            }
        });
        line_mcq_option.addView(optional_parent);
        LinearLayout.LayoutParams divider_lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        divider_lp.setMargins(40, 20, 40, 0);
        ImageView divider = new ImageView(getActivity());
        divider.setBackgroundColor(Color.GRAY);
        divider.setLayoutParams(divider_lp);
        line_mcq_option.addView(divider);
    }

    /**
     * Builds the option C row in the same way as addA. Only questions with mcq_length 3 or 4 get
     * it, and its divider is black rather than grey.
     */
    private void addC(TextView txt_myans, LinearLayout.LayoutParams lp, int i, final boolean[] ifSelected, LinearLayout line_mcq_option) {
        RelativeLayout optional_parent = new RelativeLayout(getActivity());
        optional_parent.setLayoutParams(lp);
        final ImageView imageView = new ImageView(getActivity());
        RelativeLayout.LayoutParams imageView_lp = new RelativeLayout.LayoutParams(Constants.convertDpToPixel(22), Constants.convertDpToPixel(22));
        imageView.setPadding(Constants.convertDpToPixel(5), Constants.convertDpToPixel(5), Constants.convertDpToPixel(5), Constants.convertDpToPixel(5));
        imageView_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageView_lp.addRule(RelativeLayout.CENTER_VERTICAL);
        imageView.setLayoutParams(imageView_lp);
        imageView.setVisibility(View.INVISIBLE);
        imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.black));
        RelativeLayout.LayoutParams txt_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        final TextView txt_option = new TextView(getActivity());
        txt_option.setLayoutParams(txt_lp);
        txt_option.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Nunito-Light.ttf"));
        txt_option.setGravity(Gravity.START);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            txt_option.setTextColor(getActivity().getColor(R.color.black));
        } else {
            txt_option.setTextColor(getResources().getColor(R.color.black));
        }
        txt_option.setText(arrayList.get(i).getC());
        txt_option.setPadding(Constants.convertDpToPixel(8), Constants.convertDpToPixel(8), Constants.convertDpToPixel(8), Constants.convertDpToPixel(8));
        txt_option.setTextSize(14);
        optional_parent.addView(txt_option);
        optional_parent.addView(imageView);
        txt_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageView.setVisibility(View.VISIBLE);
                if (!ifSelected[0]) {
                    // A tap here counts as correct only when the stored answer is exactly "C".
                    if (arrayList.get(i).getAns().equals("C")) {
                        Addscore();
                        imageView.setImageResource(R.drawable.ic_correct);
                    } else {
                        Minusscore();
                        imageView.setImageResource(R.drawable.ic_cross);
                        txt_myans.setVisibility(View.VISIBLE);
                        txt_myans.setText("ANSWER : " + optionText(arrayList.get(i), arrayList.get(i).getAns()));
                    }
                    ifSelected[0] = true;
                }
            }
        });
        line_mcq_option.addView(optional_parent);
        LinearLayout.LayoutParams divider_lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        divider_lp.setMargins(40, 20, 40, 0);
        ImageView divider = new ImageView(getActivity());
        divider.setBackgroundColor(Color.BLACK);
        divider.setLayoutParams(divider_lp);
        line_mcq_option.addView(divider);
    }

    /**
     * Builds the option D row in the same way as addA. It is added only for questions whose
     * mcq_length is 4.
     */
    private void addD(TextView txt_myans, LinearLayout.LayoutParams lp, int i, final boolean[] ifSelected, LinearLayout line_mcq_option) {
        RelativeLayout optional_parent = new RelativeLayout(getActivity());
        optional_parent.setLayoutParams(lp);
        final ImageView imageView = new ImageView(getActivity());
        RelativeLayout.LayoutParams imageView_lp = new RelativeLayout.LayoutParams(Constants.convertDpToPixel(22), Constants.convertDpToPixel(22));
        imageView.setPadding(Constants.convertDpToPixel(5), Constants.convertDpToPixel(5), Constants.convertDpToPixel(5), Constants.convertDpToPixel(5));
        imageView_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageView_lp.addRule(RelativeLayout.CENTER_VERTICAL);
        imageView.setLayoutParams(imageView_lp);
        imageView.setVisibility(View.INVISIBLE);
        imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.black));
        RelativeLayout.LayoutParams txt_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        final TextView txt_option = new TextView(getActivity());
        txt_option.setLayoutParams(txt_lp);
        txt_option.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Nunito-Light.ttf"));
        txt_option.setGravity(Gravity.START);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            txt_option.setTextColor(getActivity().getColor(R.color.black));
        } else {
            txt_option.setTextColor(getResources().getColor(R.color.black));
        }
        txt_option.setText(arrayList.get(i).getD());
        txt_option.setPadding(Constants.convertDpToPixel(8), Constants.convertDpToPixel(8), Constants.convertDpToPixel(8), Constants.convertDpToPixel(8));
        txt_option.setTextSize(14);
        optional_parent.addView(txt_option);
        optional_parent.addView(imageView);
        txt_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageView.setVisibility(View.VISIBLE);
                if (!ifSelected[0]) {
                    // A tap here counts as correct only when the stored answer is exactly "D".
                    if (arrayList.get(i).getAns().equals("D")) {
                        Addscore();
                        imageView.setImageResource(R.drawable.ic_correct);
                    } else {
                        Minusscore();
                        imageView.setImageResource(R.drawable.ic_cross);
                        txt_myans.setVisibility(View.VISIBLE);
                        txt_myans.setText("ANSWER : " + optionText(arrayList.get(i), arrayList.get(i).getAns()));
                    }
                    ifSelected[0] = true;
                }
            }
        });
        line_mcq_option.addView(optional_parent);
        LinearLayout.LayoutParams divider_lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        divider_lp.setMargins(40, 20, 40, 0);
        ImageView divider = new ImageView(getActivity());
        divider.setBackgroundColor(Color.GRAY);
        divider.setLayoutParams(divider_lp);
        line_mcq_option.addView(divider);
    }

    /**
     * Pops the back stack up to and including the entry named "pr_mcq", which removes this
     * fragment. It does nothing once the fragment has no manager.
     */
    private void Exit() {
        if (getFragmentManager() != null)
            getFragmentManager().popBackStack("pr_mcq", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Shows the score dialog. With isSubmit true it credits one coin per correct answer locally
     * and records them in the coin history; with false it shows the counts only.
     */
    private void FinishDialog(boolean isSubmit) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside taps do not close it. Only the close icon and the exit text do, and
        // both pop the fragment first, then dismiss.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_scramble_info);
        CustomLight txt_exit = dialog.findViewById(R.id.txt_exit);
        ImageView img_close = dialog.findViewById(R.id.img_close);
        LinearLayout line_Score = dialog.findViewById(R.id.line_Score);
        CustomLight txt_correct = dialog.findViewById(R.id.txt_correct);
        CustomLight txt_wrong = dialog.findViewById(R.id.txt_wrong);
        CustomLight txt_win = dialog.findViewById(R.id.txt_win);
        line_Score.setVisibility(View.VISIBLE);
        txt_correct.setText("Correct : " + correct);
        txt_wrong.setText("Wrong : " + wrong);
        if (isSubmit) {
            // With zero correct answers nothing is credited or logged, yet the dialog still reads
            // "Win Coin : 0". With 4 correct, AddCoin(4) runs and a history row titled after the
            // worksheet stores 4.
            if (correct != 0) {
                databaseHelper.AddCoin(correct);
                databaseHelper_two.insert_coin_his("Win Coin (" + title + ")", date, time, correct, 0);
            }
            txt_win.setVisibility(View.VISIBLE);
            txt_win.setText("Win Coin : " + correct);

        } else {
            txt_win.setVisibility(View.GONE);
        }
        CustomLight txt_show_ans = dialog.findViewById(R.id.txt_show_ans);
        txt_show_ans.setVisibility(View.VISIBLE);
        txt_show_ans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the question list, the title and the mode "mcq" to Show_ans. The dialog
                // is not dismissed, so it is still there on return.
                Intent mcq = new Intent(getActivity(), Show_ans.class);
                mcq.putExtra("mode", "mcq");
                mcq.putExtra("title", title);
                mcq.putExtra("data", arrayList);
                startActivity(mcq);
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Exit();
                dialog.dismiss();
            }
        });
        txt_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Exit();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Submit route for a non-zero is_view. It posts the score and the new coin total, updates the
     * local record, then opens the dialog that credits the coins.
     */
    private void Apicall_submit() {
        rel_loadview.setVisibility(View.VISIBLE);
        if (postRequest != null)
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        postRequest = new StringRequest(
                com.android.volley.Request.Method.POST, savedata.getString(Constants.b_url) + "/insert_pr_info",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("rrrrrrr", response);
                        rel_loadview.setVisibility(View.INVISIBLE);
                        // The local sub-category record is updated before the body is checked, so
                        // it is written even when the response is not valid JSON.
                        databaseHelper.update_pr_sub_cat(sub_cat_id, date, time, correct);
                        try {
                            // the dialog is only shown when the response is valid JSON
                            new JSONObject(response);
                            FinishDialog(true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Unlike the fetch, these handlers use the activity-level
                        // noInternetFragment with no back-stack name.
                        rel_loadview.setVisibility(View.GONE);
                        if (error instanceof TimeoutError) {
                            Constants.noInternetFragment(getActivity(), "Network Very Slow. Try Again!!");
                        } else if (error instanceof NoConnectionError) {
                            Constants.noInternetFragment(getActivity(), "No Network Connected!!");
                        } else if (error instanceof AuthFailureError) {
                            // Here the stored login is cleared before the activity stack is
                            // closed.
                            databaseHelper.logout();
                            getActivity().finishAffinity();
                            getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
                        } else if (error instanceof ServerError) {
                            Constants.noInternetFragment(getActivity(), "Server Error!!");
                        } else if (error instanceof NetworkError) {
                            Constants.noInternetFragment(getActivity(), "No Network Found!!");
                        } else if (error instanceof ParseError) {
                            Constants.noInternetFragment(getActivity(), "Data Parse Error!!");
                        }
                    }
                }
        ) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", "" + databaseHelper.get_user_id());
                params.put("cat_id", "" + cat_id);
                params.put("sub_cat_id", "" + sub_cat_id);
                params.put("is_lock", "0");
                params.put("is_view", "0");
                params.put("date", date);
                params.put("time", time);
                params.put("score", "" + correct);
                // The total is computed when Volley builds the body, before FinishDialog credits
                // anything. With 10 stored coins and 3 correct, the server receives 13, and the
                // local credit happens only in FinishDialog(true) after the response.
                params.put("coin", "" + (databaseHelper.getcoin() + correct));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization1", databaseHelper.getToken());
                return params;
            }
        };
        Airzesta.getInstance().addToRequestQueue(postRequest, "kk");
    }

    /**
     * Submit route for is_view 0. It posts the score with the unchanged coin total, stores a local
     * Pr_sub_cat_model for the result and shows the dialog without awarding coins.
     */
    private void Apicall_insert_second() {
        rel_loadview.setVisibility(View.VISIBLE);
        if (postRequest != null)
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        postRequest = new StringRequest(
                com.android.volley.Request.Method.POST, savedata.getString(Constants.b_url) + "/insert_pr_second",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("rrrrrrr", response);
                        // The response body is not inspected: any success response stores the
                        // record, with sub_cat_id as its id.
                        Pr_sub_cat_model second = new Pr_sub_cat_model();
                        second.setId(sub_cat_id);
                        second.setCat_id(cat_id);
                        second.setScore(String.valueOf(correct));
                        second.setTime(time);
                        second.setDate(date);
                        databaseHelper.insert_pr_second(second);
                        rel_loadview.setVisibility(View.GONE);
                        FinishDialog(false);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        rel_loadview.setVisibility(View.INVISIBLE);
                        if (error instanceof TimeoutError) {
                            Constants.noInternetFragment(getActivity(), "Network Very Slow. Try Again!!");
                        } else if (error instanceof NoConnectionError) {
                            Constants.noInternetFragment(getActivity(), "No Network Connected!!");
                        } else if (error instanceof AuthFailureError) {
                            databaseHelper.logout();
                            getActivity().finishAffinity();
                            getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
                        } else if (error instanceof ServerError) {
                            Constants.noInternetFragment(getActivity(), "Server Error!!");
                        } else if (error instanceof NetworkError) {
                            Constants.noInternetFragment(getActivity(), "No Network Found!!");
                        } else if (error instanceof ParseError) {
                            Constants.noInternetFragment(getActivity(), "Data Parse Error!!");
                        }
                    }
                }
        ) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", databaseHelper.get_user_id());
                params.put("cat_id", "" + cat_id);
                params.put("sub_cat_id", "" + sub_cat_id);
                params.put("date", date);
                params.put("time", time);
                params.put("score", "" + correct);
                // Coins are sent as currently stored, which matches FinishDialog(false) crediting
                // nothing.
                params.put("coin", "" + (databaseHelper.getcoin()));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization1", databaseHelper.getToken());
                return params;
            }
        };
        Airzesta.getInstance().addToRequestQueue(postRequest, "kk");
    }

    /**
     * Creates and loads one native banner for the given slot. The ad view is built only from
     * onAdLoaded, so a failed load leaves the slot's layout empty.
     */
    private void Native_bannerdas(final NativeAdLayout nativeAdLayout, Activity activity) {
        final NativeBannerAd nativeBannerAd;
        nativeBannerAd = new NativeBannerAd(activity, getString(R.string.first_native_banner));
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any other ad object, and stops if the loaded ad has
                // already been invalidated.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                if (nativeBannerAd.isAdInvalidated()) {
                    return;
                }
                if (nativeBannerAd.isAdLoaded()) {
                    inflateAd(nativeBannerAd, nativeAdLayout, activity);
                }

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        });
        nativeBannerAd.loadAd();
    }

    /**
     * Binds a loaded banner into its slot. It drops any earlier view registration, inflates the ad
     * container into the NativeAdLayout, and fills the ad-choices, title, social-context,
     * sponsored-label and call-to-action views.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, NativeAdLayout nativeAdLayout, Activity activity) {
        nativeBannerAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(activity);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_container, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        RelativeLayout choicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeBannerAd, nativeAdLayout);
        // The container is cleared first, so only one options view ends up at index 0.
        choicesContainer.removeAllViews();
        choicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdTitle.setTextColor(Color.BLUE);

        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Only the title and the call-to-action button are registered as clickable. The icon view
        // is passed to registerViewForInteraction separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);
    }
}
