/*
 * Runs a sentence-ordering quiz. Each item's answer is split into words and shuffled into a bottom
 * tray of tappable chips, and the user moves chips into a top tray until the joined top words can
 * be checked against the answer. Items come from databaseHelper.get_pr_sentence for the chosen
 * category and sub-category. When that list is empty, a POST to get_pr_sentence stores the items
 * through the helper and the list is read again. currentpos, score, hint_pos and hint are shared
 * by the chip handlers, the result dialog and the hint dialog, and setdata must run for an item
 * before its trays or hints are used. After the last item, is_view picks one of two endpoints for
 * the score, and a finish dialog shows the result and leaves by popping the "pr_sen" back-stack
 * entry.
 */
package com.learn.english.grammar.vocab.sentences.gk.Fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.google.android.flexbox.FlexboxLayout;
import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper;
import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper_two;
import com.learn.english.grammar.vocab.sentences.gk.MainActivity;
import com.learn.english.grammar.vocab.sentences.gk.Model.Pr_sentence_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.Pr_sub_cat_model;
import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Airzesta;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Constants;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomLight;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Savedata;
import com.learn.english.grammar.vocab.sentences.gk.screen.Show_ans;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for one sentence-ordering session, configured by the cat_id, sub_cat_id, title and
 * is_view arguments; all views and lists are set up in onCreateView, so every handler below relies
 * on that method having run first.
 */
public class Pr_sentence_Fragment extends Fragment {

    private RelativeLayout loadview;
    private Savedata savedata;
    private DatabaseHelper databaseHelper;
    private DatabaseHelper_two databaseHelper_two;
    /**
     * currentpos indexes arrayList_model, score counts correct checks, hint_pos is the index of
     * the last answer word revealed by a hint, and hint counts coins spent on hints during this
     * view; is_view equal to 1 selects Apicall_submit at the end, and any other value selects
     * Apicall_insert_second.
     */
    private int cat_id = 1, sub_cat_id = 1,is_view=0,currentpos=0,hint_pos=0,score=0,hint=0;
    private CustomLight txt_header;
    private CustomLight txt_question,txt_title;
    /**
     * Current item's answer text, compared exactly (case and spacing included) with the top words
     * joined by single spaces.
     */
    private String answer="";

    private LinearLayout txt_hint;
    /**
     * Holds the prefix of the answer revealed so far in the hint dialog; setdata seeds it with the
     * first answer word and each paid hint appends one more.
     */
    private StringBuilder stringBuilder;

    private StringRequest postRequest;
    private ArrayList<Pr_sentence_model> arrayList_model;

    /**
     * top_array is the order the user has built, bottom_array the words still to place, and
     * correct_arraylist the answer words in their true order; every chip tap moves one word from
     * one tray list to the other, so the two tray lists together keep the item's full set of
     * words.
     */
    private ArrayList<String> top_array,bottom_array,correct_arraylist;

    private FlexboxLayout top_box,bottom_box;
    private CustomLight txt_check;
    private ImageView img_back;
    private String date,title;
    /**
     * The initial text is replaced in onCreateView before any use, so only the formatted value
     * reaches the requests and history rows.
     */
    private String time="SUN:4:30 PM";

    /**
     * Created only when the user is not ads-free, and otherwise left null; showAdWithDelay and
     * onDestroy both check for null.
     */
    private InterstitialAd interstitialAd;

    /**
     * Reads the question of the item at pos; an index outside arrayList_model makes ArrayList
     * throw IndexOutOfBoundsException.
     */
    private String getquestion(int pos){
        return  arrayList_model.get(pos).getQue();
    }
    private String getans(int pos){
        return  arrayList_model.get(pos).getAns();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt returns 0 for a missing key, so the defaults of 1 hold only when no
        // arguments bundle was passed at all.
        if (getArguments() != null) {
            cat_id = getArguments().getInt("cat_id");
            sub_cat_id = getArguments().getInt("sub_cat_id");
            title = getArguments().getString("title");
            is_view = getArguments().getInt("is_view");
        }

    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pr_sentence, container,
                false);
        // The lists and the StringBuilder are created here rather than at declaration, so a
        // recreated view starts with empty trays.
        savedata = Savedata.getInstance(getActivity());
        databaseHelper = DatabaseHelper.getInstance(getActivity());
        databaseHelper_two = DatabaseHelper_two.getInstance(getActivity());
        loadview = view.findViewById(R.id.rel_load);
        arrayList_model = new ArrayList<>();
        top_array = new ArrayList<>();
        bottom_array = new ArrayList<>();
        correct_arraylist = new ArrayList<>();
        stringBuilder=new StringBuilder();

        top_box=view.findViewById(R.id.top_box);
        bottom_box=view.findViewById(R.id.bottom_box);

        txt_check=view.findViewById(R.id.txt_check);
        txt_header=view.findViewById(R.id.txt_header);
        txt_question=view.findViewById(R.id.txt_question);
        txt_title=view.findViewById(R.id.txt_title);
        txt_hint=view.findViewById(R.id.txt_hint);
        img_back=view.findViewById(R.id.img_back);

        // Date and time are captured once, when the view is created, and those same values are
        // sent with the score and written to coin history, so they mark the start of the session
        // rather than the moment of submission.
        date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
        time = new SimpleDateFormat("EEE,hh:mm a", Locale.getDefault()).format(new Date());

        txt_title.setText(title);
        // Cached items are used when present; otherwise Apicall loads them, and the loading
        // overlay stays visible until its response or error arrives.
        arrayList_model=databaseHelper.get_pr_sentence(cat_id,sub_cat_id);
        if(arrayList_model.size()==0){
            Apicall();
        }
        else {
            setdata();
            loadview.setVisibility(View.INVISIBLE);
        }

        txt_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(v.getAlpha() == 1){
                if(arrayList_model.size()-1==currentpos){
                    String top_ans = TextUtils.join(" ", top_array);
                    if (answer.equals(top_ans)){
                        showDialog(true,true);
                    }
                    else {
                        showDialog(false,true);
                    }
                }
                else {
                    String top_ans = TextUtils.join(" ", top_array);
                    if (answer.equals(top_ans)){
                        showDialog(true,false);
                    }
                else {
                    showDialog(false,false);
                }
               }
                }

            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Exit();
            }
        });


        txt_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HintDialog();
            }
        });

        // The interstitial loads in the background from here; it is shown later only if it has
        // finished loading by the time the last item is submitted.
        if (databaseHelper.isAdsFree()==0)
        {
            interstitialAd = new InterstitialAd(getActivity(), getString(R.string.fb_full));
            AdSettings.addTestDevice("fb9af458-76c8-4dc9-9964-42189d1d8b19");
            interstitialAd.loadAd();
        }
        return view;
    }

    /**
     * Pops every entry down to and including the one named "pr_sen", removing this screen together
     * with anything pushed above it; when the fragment is detached the manager is null and nothing
     * happens.
     */
    private void Exit(){
        if(getFragmentManager()!=null) {
            getFragmentManager().popBackStack("pr_sen", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Resets per-item state and rebuilds both trays for the item at currentpos; it is called for
     * the first item, for each next item, and again when the result dialog is closed, which
     * reshuffles the same item.
     */
    private void setdata(){
        hint_pos=0;
        txt_check.setVisibility(View.INVISIBLE);
        top_array.clear();bottom_array.clear();
        top_box.removeAllViews();
        correct_arraylist.clear();
        stringBuilder.setLength(0);
        // Shows a 1-based position, for example "3 / 10" when currentpos is 2 of 10 items.
        txt_header.setText((currentpos+1) + " / "+arrayList_model.size());

        txt_question.setText(getquestion(currentpos));
        answer=getans(currentpos);
        // Words are split on single spaces, and the check joins the top words with single spaces,
        // so placing every chip in the right order reproduces the answer text exactly.
        String[] words = answer.split(" " );

        Collections.addAll(correct_arraylist, words);
        // The first answer word is shown free in the hint dialog, and paid hints continue from
        // index 1 because hint_pos was just reset to 0.
        stringBuilder.append(correct_arraylist.get(0));

        Collections.addAll(bottom_array, words);
        // The bottom tray shows the words in shuffled order; a shuffle can leave the original
        // order unchanged, since nothing here forces a different order.
        Collections.shuffle(bottom_array);
        set_bottom_box();
        loadview.setVisibility(View.INVISIBLE);
    }

    /**
     * Rebuilds every top chip from top_array; tapping one sends its word to the end of
     * bottom_array. The trays are rebuilt after each move, so each chip's captured index always
     * matches its current position in the list.
     */
    private void set_top_box() {
        top_box.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(5,5,5,5);
        for (int i = 0; i < top_array.size(); i++) {
            TextView textView = new TextView(getActivity());
            textView.setText(top_array.get(i));
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(15);
            textView.setGravity(Gravity.CENTER);
            textView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Nunito-Bold.ttf"));
            textView.setBackgroundColor(Color.parseColor("#003f66"));
            textView.setLayoutParams(params);
            // index is a final copy of the loop position so the click listener can read it.
            final Integer index=i;
            textView.setPadding(30,12,30,12);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottom_array.add(top_array.get(index));
                    // The (int) cast selects remove-by-position; remove on an Integer object would
                    // look for an equal element instead and leave this list of strings unchanged.
                    top_array.remove((int) index);
                    // A word just went back to the bottom tray, so the tray is no longer empty and
                    // the check button is hidden until it empties again.
                    txt_check.setVisibility(View.INVISIBLE);
                    set_top_box(); set_bottom_box();
                }
            });
            top_box.addView(textView);
        }
    }

    /**
     * Rebuilds the bottom chips; tapping one appends its word to the end of top_array, so the
     * sentence is built in tap order. For example, with the answer "She is here", tapping "She",
     * then "is", then "here" gives the top order "She is here".
     */
    private void set_bottom_box(){
        bottom_box.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(5,5,5,5);
        for (int i = 0; i < bottom_array.size(); i++) {
            TextView textView = new TextView(getActivity());
            textView.setText(bottom_array.get(i));
            textView.setTextSize(15);
            textView.setGravity(Gravity.CENTER);
            textView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Nunito-Bold.ttf"));
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundColor(Color.parseColor("#003f66"));
            textView.setLayoutParams(params);
            final Integer index=i;
            textView.setPadding(30,12,30,12);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    top_array.add(bottom_array.get(index));
                    bottom_array.remove((int) index);
                    // Once every word has been placed, the check button appears; it never appears
                    // while any chip is still in the bottom tray.
                    if(bottom_array.size()==0){
                        txt_check.setVisibility(View.VISIBLE);
                    }
                    set_top_box(); set_bottom_box();
                }
            });
            bottom_box.addView(textView);
        }
    }

    /**
     * Shows the outcome of one check. A correct answer adds a point as the dialog opens, before
     * the user chooses anything. The button either submits the score on the last item or moves to
     * the next one, and the close icon reloads the same item through setdata.
     */
    @SuppressLint("SetTextI18n")
    private void showDialog(boolean iscorrect,boolean islast){
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be cancelled, so the user must leave it through the button or the
        // close icon, and each of those updates the quiz state.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_sentence_correction);

        CustomLight txt_msg = dialog.findViewById(R.id.txt_msg);
        final CustomLight txt_button = dialog.findViewById(R.id.txt_button);
        final CustomLight txt_ans = dialog.findViewById(R.id.txt_ans);
        ImageView img_close = dialog.findViewById(R.id.img_close);

        if(iscorrect){
            // From Android M, ContextCompat reads the color with the context theme; older versions
            // use the Resources.getColor overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                txt_ans.setTextColor(ContextCompat.getColor(getContext(), R.color.sky));
            } else {
                txt_ans.setTextColor(getResources().getColor(R.color.sky));
            }
            txt_ans.setText("Your Answer Is Correct");
            if(islast){
                txt_button.setText("Submit Score");
            }
            else {
                txt_button.setText("NEXT");
            }
            score++;
        }
        else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                txt_ans.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            } else {
                txt_ans.setTextColor(getResources().getColor(R.color.red));
            }
            txt_ans.setText("Your Answer Is Wrong");
            if(islast){
                txt_button.setText("Submit Score");
            }
            else {
                txt_button.setText("SKIP");
            }
        }

        txt_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On the last item the score goes to insert_pr_info when is_view is 1, and to
                // insert_pr_second otherwise; each request later opens FinishDialog from its
                // success callback.
                if (islast){
                    if (is_view==1){
                        Apicall_submit();
                    }
                    else
                    {
                        Apicall_insert_second();
                    }

                    // The request is queued asynchronously, so the interstitial, if one is ready,
                    // appears while the request is still in flight.
                    showAdWithDelay();
                    Toast.makeText(getActivity(), "submit score", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // Advances to the next item; setdata then refreshes the header, the question
                    // and both trays.
                    currentpos++;
                    if(arrayList_model.size()==currentpos){
                        Toast.makeText(getActivity(), "result", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        setdata();
                    }

                }

                dialog.dismiss();
            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same question is asked again, so its point is taken back.
                if (iscorrect) score--;
                setdata();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Fetches the items for this category and sub-category and sends the Authorization1 header.
     * Each entry of the "data" array supplies id, que and ans and is stored under this fragment's
     * cat_id and sub_cat_id. The list is then read back through get_pr_sentence, so the quiz uses
     * the same source as the cached path.
     */
    private void Apicall() {

        postRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url) + "/get_pr_sentence",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("rrrrrrr", response);
                        try {
                            JSONObject jo = new JSONObject(response);
                            // The array is parsed from the text of the data field.
                            JSONArray arr = new JSONArray(jo.getString("data"));
                            Log.d("kkkkk","--"+jo.toString());
                            for (int x = 0; x < arr.length(); x++) {
                                Pr_sentence_model listdata = new Pr_sentence_model();
                                listdata.setId(arr.getJSONObject(x).getInt("id"));
                                listdata.setCat_id(cat_id);
                                listdata.setSub_cat_id(sub_cat_id);
                                listdata.setQue(arr.getJSONObject(x).getString("que"));
                                listdata.setAns(arr.getJSONObject(x).getString("ans"));

                              databaseHelper.insert_pr_sentence(listdata);
                            }

                            arrayList_model =databaseHelper.get_pr_sentence(cat_id,sub_cat_id);
                            if(arrayList_model.size()!=0){
                                setdata();
                            }else {
                                // When the stored list is still empty after the response, no item
                                // is loaded; the trays stay empty and only a toast is shown.
                                Toast.makeText(getActivity(), "no data found", Toast.LENGTH_SHORT).show();
                            }
                            loadview.setVisibility(View.INVISIBLE);
                        } catch (JSONException e) {
                            // On malformed JSON only the stack trace is printed; the overlay is
                            // still hidden by the line after the catch block.
                            e.printStackTrace();
                        }
                      loadview.setVisibility(View.INVISIBLE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", String.valueOf(error));
                loadview.setVisibility(View.INVISIBLE);
                // Each Volley error type is mapped to its own message screen under the "pr_sen"
                // tag. In Volley, NoConnectionError is a subclass of NetworkError, so it must be
                // tested before NetworkError or it would get the more general message.
                if (error instanceof TimeoutError) {
                    Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(), "Network Very Slow. Try Again!!", "pr_sen");

                } else if (error instanceof NoConnectionError) {
                    Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(), "No Network Connected!!", "pr_sen");

                }
                else if (error instanceof AuthFailureError) {
                    // An authentication failure closes the whole task, clears the login through
                    // logout, and restarts at MainActivity.
                    getActivity().finishAffinity();
                    databaseHelper.logout();
                    startActivity(new Intent(getActivity(), MainActivity.class));
                }
                else if (error instanceof ServerError) {
                    Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(), "Server Error!!", "pr_sen");
                } else if (error instanceof NetworkError) {
                    Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(), "No Network Found!!", "pr_sen");
                } else if (error instanceof ParseError) {
                    Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(), "Data Parse Error!!", "pr_sen");
                }
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("cat_id", cat_id + "");
                params.put("sub_cat_id", sub_cat_id + "");
                // The user id is converted to text by concatenation, as are both category ids,
                // because the request parameters must all be strings.
                params.put("user_id", databaseHelper.get_user_id() + "");
                return params;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization1", databaseHelper.getToken());
                return params;
            }
        };
        // Airzesta is given the request together with the tag "kk".
        Airzesta.getInstance().addToRequestQueue(postRequest, "kk");
    }

    /**
     * Shows the revealed answer prefix and the coin balance. Each tap on the hints view, while the
     * balance is positive, reveals at most one more word for one coin.
     */
    private void HintDialog(){
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_sentence_hint);

        final CustomLight txt_word = dialog.findViewById(R.id.txt_word);
        final CustomLight txt_hints = dialog.findViewById(R.id.txt_hints);
        final CustomLight txt_coin = dialog.findViewById(R.id.txt_coin);
        ImageView img_close = dialog.findViewById(R.id.img_close);

        txt_word.setText(stringBuilder.toString());
        txt_coin.setText("My Coin :-  "+databaseHelper.getcoin());

        txt_hints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // No coin is spent and nothing is revealed when the balance is zero or below.
                    if (databaseHelper.getcoin()>0){
                        Log.d("ssssss***",""+databaseHelper.getcoin());

                        txt_coin.setText("My Coin :-  "+databaseHelper.getcoin());

                        // reveal the next word of the answer for one coin
                        hint_pos=hint_pos+1;
                        // At most one index equals hint_pos, so a tap spends at most one coin. For
                        // example, with the answer "We are going home", the text starts as "We";
                        // the first tap sets hint_pos to 1, shows "We are", spends one coin and
                        // sets hint to 1. Once hint_pos passes index 3, further taps still raise
                        // hint_pos, but no index matches, so no coin is spent and the text stays
                        // the same.
                        for ( int i = 0; i < correct_arraylist.size(); i++) {

                            Log.d("kkkk",correct_arraylist.get(i));

                             if (hint_pos==i){
                                 hint=hint+1;
                                 databaseHelper.MinusCoin(1);
                                  stringBuilder.append(" "+correct_arraylist.get(hint_pos));
                            }
                        }


                        // The balance is read again after MinusCoin so the label shows what was
                        // actually spent.
                        txt_coin.setText("My Coin :-  "+databaseHelper.getcoin());
                        txt_word.setText(stringBuilder.toString());
                    }
                    else {
                        Toast.makeText(getActivity(), "you have insufficient coin", Toast.LENGTH_SHORT).show();
                    }

            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * When the view goes away, it writes one coin-history row for all hint coins spent in this
     * session, stamped with the date and time captured at view creation; no row is written when no
     * hint was bought.
     */
    @Override
    public void onDestroyView() {

        if (hint!=0){
            databaseHelper_two.insert_coin_his("(Hint) Grammar Test /- "+title,date,time,hint,1);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Releases the interstitial if one was created; this runs in onDestroy, after the
        // view-level cleanup.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Shows the interstitial only when it exists, has loaded and is not invalidated; in every
     * other case it returns without doing anything, so a slow ad load simply means no ad appears.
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
     * Submits the final score to insert_pr_info with is_lock and is_view set to "0". The coin
     * parameter is the current balance plus score, so the server gets the balance with this
     * round's reward included, while the local AddCoin happens later in FinishDialog(true). Any
     * successful response, whatever its body, updates the local sub-category record and opens the
     * finish dialog.
     */
    private void Apicall_submit() {
        loadview.setVisibility(View.VISIBLE);
        postRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url) + "/insert_pr_info",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("rrrrrrr", response);
                        loadview.setVisibility(View.INVISIBLE);
                        databaseHelper.update_pr_sub_cat_lock(sub_cat_id,date,time,score);

                        FinishDialog(true);


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadview.setVisibility(View.INVISIBLE);
                if (error instanceof TimeoutError) {
                    // Errors here use the untagged noInternetFragment message screen; the ordering
                    // of the type checks follows the same subclass rule as in Apicall.
                    Constants.noInternetFragment(getActivity(), "Network Very Slow. Try Again!!");
                } else if (error instanceof NoConnectionError) {
                    Constants.noInternetFragment(getActivity(), "No Network Connected!!");
                }
                else if (error instanceof AuthFailureError) {
                    databaseHelper.logout();
                    getActivity().finishAffinity();
                    getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
                }
                else if (error instanceof ServerError) {
                    Constants.noInternetFragment(getActivity(), "Server Error!!");
                } else if (error instanceof NetworkError) {
                    Constants.noInternetFragment(getActivity(), "No Network Found!!");
                } else if (error instanceof ParseError) {
                    Constants.noInternetFragment(getActivity(), "Data Parse Error!!");
                }
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id",""+databaseHelper.get_user_id());
                params.put("cat_id",""+cat_id);
                params.put("sub_cat_id",""+sub_cat_id);
                params.put("is_lock","0");
                params.put("is_view","0");
                params.put("date", date);
                params.put("time", time);
                params.put("score", score +"");
                params.put("coin",""+(databaseHelper.getcoin()+score));

                return params;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization1",databaseHelper.getToken());
                return params;
            }
        };
        Airzesta.getInstance().addToRequestQueue(postRequest, "kk");
    }

    /**
     * Records a repeat attempt at insert_pr_second, sending the current coin balance unchanged. On
     * success it stores a Pr_sub_cat_model whose id is sub_cat_id and whose score is text, and
     * then calls FinishDialog(false), so no coins are awarded.
     */
    private void Apicall_insert_second() {
        loadview.setVisibility(View.VISIBLE);
        postRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url) + "/insert_pr_second",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("rrrrrrr", response);
                        Pr_sub_cat_model pr_sub_cat_model= new Pr_sub_cat_model();
                        pr_sub_cat_model.setId(sub_cat_id);
                        pr_sub_cat_model.setCat_id(cat_id);
                        pr_sub_cat_model.setScore(String.valueOf(score));
                        pr_sub_cat_model.setTime(time);
                        pr_sub_cat_model.setDate(date);
                        databaseHelper.insert_pr_second(pr_sub_cat_model);
                        loadview.setVisibility(View.INVISIBLE);
                        FinishDialog(false);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadview.setVisibility(View.INVISIBLE);
                if (error instanceof TimeoutError) {
                    Constants.noInternetFragment(getActivity(), "Network Very Slow. Try Again!!");
                } else if (error instanceof NoConnectionError) {
                    Constants.noInternetFragment(getActivity(), "No Network Connected!!");
                }
                else if (error instanceof AuthFailureError) {
                    databaseHelper.logout();
                    getActivity().finishAffinity();
                    getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
                }
                else if (error instanceof ServerError) {
                    Constants.noInternetFragment(getActivity(), "Server Error!!");
                } else if (error instanceof NetworkError) {
                    Constants.noInternetFragment(getActivity(), "No Network Found!!");
                } else if (error instanceof ParseError) {
                    Constants.noInternetFragment(getActivity(), "Data Parse Error!!");
                }
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Passed without conversion, which means get_user_id already returns a String for
                // this string-valued map.
                params.put("user_id",databaseHelper.get_user_id());
                params.put("cat_id",""+cat_id);
                params.put("sub_cat_id",""+sub_cat_id);
                params.put("date", date);
                params.put("time", time);
                params.put("score", score +"");
                params.put("coin",""+databaseHelper.getcoin());
                return params;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization1",databaseHelper.getToken());
                return params;
            }
        };
        Airzesta.getInstance().addToRequestQueue(postRequest, "kk");
    }

    /**
     * Shows the final score out of the item count. When is_post is true, this is also where the
     * earned coins are added locally and logged. Both the exit text and the close icon leave the
     * screen through Exit.
     */
    private void FinishDialog(boolean is_post){

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_scramble_info);

        final CustomLight txt_exit = dialog.findViewById(R.id.txt_exit);
        ImageView img_close = dialog.findViewById(R.id.img_close);

        LinearLayout line_Score= dialog.findViewById(R.id.line_Score);

        CustomLight txt_correct= dialog.findViewById(R.id.txt_correct);
        CustomLight txt_wrong= dialog.findViewById(R.id.txt_wrong);
        CustomLight txt_win= dialog.findViewById(R.id.txt_win);

        line_Score.setVisibility(View.VISIBLE);
        txt_correct.setText("Score : "+score+"/"+arrayList_model.size());
        txt_wrong.setVisibility(View.GONE);

        if (is_post){
            // A score of zero adds no coins and writes no empty history row, but "Win Coin : 0" is
            // still shown.
            if (score!=0){
                databaseHelper.AddCoin(score);
                databaseHelper_two.insert_coin_his("Win Coin ("+title+")",date,time,score,0);
            }


            txt_win.setVisibility(View.VISIBLE);
            txt_win.setText("Win Coin : "+score);
        }
        else {
            txt_win.setVisibility(View.GONE);
        }

        CustomLight txt_show_ans = dialog.findViewById(R.id.txt_show_ans);
        txt_show_ans.setVisibility(View.VISIBLE);
        txt_show_ans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), Show_ans.class);
                intent.putExtra("mode", "sen");
                intent.putExtra("title",title);
                // The whole item list is passed to Show_ans as a Serializable extra, so it can
                // show each question with its answer.
                intent.putExtra("data", arrayList_model);
                startActivity(intent);
                }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before the back stack is popped, so it does not stay on
                // screen over the previous screen.
                Exit();
            }
        });

        txt_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Exit();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
