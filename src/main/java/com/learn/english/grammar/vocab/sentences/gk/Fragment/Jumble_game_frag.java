/*
 * Runs a jumble-sentence game. A comma-separated id string picks the sentences, which come from
 * the local database, or from a server when any of them is missing locally, and each sentence's
 * words are shuffled into tiles that the player taps into order. init wires the views and handlers
 * and chooses between the local load and the network fetch. setdata resets the per-sentence state
 * for currentpos, and set_top_box and set_bottom_box rebuild both tile rows from top_array and
 * bottom_array after every tap. Check compares the joined top row with the answer and opens a
 * result dialog that advances, repeats the sentence or, on the last one, submits the score through
 * one of two requests chosen by is_view. Hints spend coins to reveal the answer word by word, and
 * the total spent is written to coin history when the view is destroyed.
 */
package com.learn.english.grammar.vocab.sentences.gk.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.learn.english.grammar.vocab.sentences.gk.Model.Jumble_level_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.Jumble_model;
import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Airzesta;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Constants;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomTextViewBold;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Savedata;
import com.learn.english.grammar.vocab.sentences.gk.screen.Show_ans2;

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
 * Game state lives in fields shared by every handler and request callback, so each tap, dialog and
 * response reads and changes the same lists, position and counters. word_ids must be supplied in
 * the arguments, because init splits it without a null check.
 */
public class Jumble_game_frag extends Fragment {
    private ImageView img_back;
    private LinearLayout line_hint, line_translate, line_sound,line_select;
    private FlexboxLayout top_box,bottom_box;
    /**
     * top_array holds the words placed so far, in tap order, and bottom_array holds the shuffled
     * words still unplaced. correct_arraylist is the answer split on spaces, read only by the hint
     * dialog.
     */
    private ArrayList<String> top_array,bottom_array,correct_arraylist;
    /**
     * Sentences in play order, following word_ids; currentpos indexes into this list for the
     * question, answer, sound and translation.
     */
    private ArrayList<Jumble_model> arrayList_model;
    private RelativeLayout rel_loadview;
    private TextView txt_check,txt_header,txt_title;
    private CustomTextViewBold txt_question;
    private DatabaseHelper databaseHelper;
    private DatabaseHelper_two databaseHelper_two;
    private String title,date,time,word_ids;
    private Typeface typeface;
    /**
     * cat_id is 1 unless the arguments supply one. An is_view of 1 sends the final score through
     * Apicall_submit, and any other value sends it through Apicall_insert_second.
     */
    private int cat_id=1,is_view=0,currentpos=0;
    /**
     * setdata overwrites this with the current sentence before any check can run.
     */
    private String answer="GreenX";
    /**
     * hint_pos is the index in correct_arraylist of the last word revealed and is reset to 0 for
     * each sentence. hint counts the coins spent on hints across the whole session. score counts
     * correct answers.
     */
    private int hint_pos=0,hint=0,score=0;
    /**
     * Holds the revealed prefix of the answer shown in the hint dialog; setdata seeds it with the
     * first word.
     */
    private StringBuilder stringBuilder;
    private StringRequest postRequest;
    private InterstitialAd interstitialAd;
    private Savedata savedata;

    /**
     * Shows the interstitial at once, but only when it was created, has finished loading and is
     * still valid. When ads are off, interstitialAd stays null and nothing happens.
     */
    private void showAdWithDelay() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            // skip ads that are no longer valid
            if (interstitialAd.isAdInvalidated()) {
                return;
            }
            interstitialAd.show();
        }
    }

    public Jumble_game_frag() {
        // Required empty public constructor
    }

    /**
     * Arguments are read once per fragment instance. Without them, cat_id keeps 1, is_view keeps
     * 0, and word_ids and title stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            word_ids = getArguments().getString("word_ids");
            title=getArguments().getString("title");
            cat_id=getArguments().getInt("cat_id");
            is_view=getArguments().getInt("is_view");
        }
    }


    /**
     * Builds fresh lists, binds views and listeners, and starts the game from local data or the
     * server. It runs on every view creation, so the sentence list is reloaded each time.
     */
    private void init(View view){
        databaseHelper=DatabaseHelper.getInstance(getActivity());
        databaseHelper_two=DatabaseHelper_two.getInstance(getActivity());
        savedata=Savedata.getInstance(getActivity());
        arrayList_model=new ArrayList<>();
        rel_loadview=view.findViewById(R.id.rel_loadview);
        top_array=new ArrayList<>();
        bottom_array=new ArrayList<>();
        correct_arraylist=new ArrayList<>();
        stringBuilder=new StringBuilder();
        top_box=view.findViewById(R.id.top_box);
        bottom_box=view.findViewById(R.id.bottom_box);
        txt_check=view.findViewById(R.id.txt_check);
        txt_header=view.findViewById(R.id.txt_header);
        txt_question=view.findViewById(R.id.txt_question);
        line_hint=view.findViewById(R.id.line_hint);
        img_back=view.findViewById(R.id.img_back);
        line_translate=view.findViewById(R.id.line_translate);
        line_sound=view.findViewById(R.id.line_sound);
        // The light font is applied to the header, check button, title and hint word. The tiles
        // load the bold font separately.
        typeface=Typeface.createFromAsset(getActivity().getAssets(),"fonts/Nunito-Light.ttf");
        // Date and time are captured once, when the view is built. Every submit request, level
        // record and coin-history entry reuses them, so they mark the start of the session and not
        // the moment of submission.
        date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
        time = new SimpleDateFormat("EEE,hh:mm a", Locale.getDefault()).format(new Date());

        line_select=view.findViewById(R.id.line_select);
        txt_title=view.findViewById(R.id.txt_title);

        // Only the codes "gu" and "hi" change the label; any other stored code leaves the layout's
        // own text.
        switch (savedata.getStringlan(Constants.mylan)) {
            case "gu" :
                txt_title.setText("Gujrati");
                break;
            case "hi" :
                txt_title.setText("Hindi");
                break;
        }

        line_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Lan_select_Dialog(getActivity());
            }
        });

        txt_header.setTypeface(typeface);
        txt_check.setTypeface(typeface);
        txt_title.setTypeface(typeface);

        // Each comma-separated piece goes through Integer.parseInt, so spaces or empty pieces
        // throw NumberFormatException. For example, "12,15,18" yields three ids.
        String[] strings=word_ids.split(",");

        // set when a sentence is missing locally and has to be fetched
        boolean missing=false;
        for (int i=0;i<strings.length;i++){

            // An id with no local sentence sets missing, and found sentences are appended in
            // word_ids order. With ids "4,7,9" and 7 absent, the list briefly holds 4 and 9, then
            // Apicall rebuilds the whole list.
            if (databaseHelper.get_jumble_sen(Integer.parseInt(strings[i]))==null){
                Log.d("KKKK","//++"+ databaseHelper.get_basic_word(Integer.parseInt(strings[i])));
                missing=true; } else { arrayList_model.add(databaseHelper.get_jumble_sen(Integer.parseInt(strings[i])));
            }
        }

        Log.d("KKKK","//"+ arrayList_model.size());


        // Play starts immediately only when every sentence is local; otherwise setdata waits for
        // the fetch response.
        if (!missing){
            setdata();
        }
        else {
            Apicall();
        }

        txt_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a fully opaque button reacts. The tile handlers show and hide the button
                // through visibility, not alpha.
                if (view.getAlpha()==1.0){

                    if (arrayList_model.size()-1==currentpos){

                        if (answer.equals(TextUtils.join(" ",top_array))){
                            showDialog(true,true);
                        }
                        else {
                            showDialog(false,true);
                        }
                    }
                    else {
                        if (answer.equals(TextUtils.join(" ",top_array))){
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
            public void onClick(View view) {
                Exit();
            }
        });

        line_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HintDialog();
            }
        });

        line_translate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Apicall_translate();
            }
        });

        // Speaks the answer sentence itself (getQue) for the current position, passing "uk" to
        // Airzesta.
        line_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Airzesta.getInstance().speak(arrayList_model.get(currentpos).getQue(),"uk");
            }
        });

        // The interstitial is created and loaded only when isAdsFree returns 0. Otherwise the
        // field stays null, which showAdWithDelay and onDestroy both check for.
        if (databaseHelper.isAdsFree()==0){
            interstitialAd = new InterstitialAd(getActivity(), getString(R.string.fb_full));
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
            interstitialAd.loadAd();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_jumble_game, container, false);
        init(view);
        return view;
    }

    /**
     * Pops the back stack up to and including the entry named "jumble_sen", which removes that
     * entry and everything above it. It does nothing when the fragment manager is null.
     */
    private void Exit() {
        if (getFragmentManager()!=null) {
            getFragmentManager().popBackStack("jumble_sen", getFragmentManager().POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Requires a non-empty list and currentpos within range. It clears both rows and the hint
     * state, then deals a new shuffled bottom row. A translation already held in the model is
     * shown without a request.
     */
    private void setdata(){
        hint_pos=0;
        if (arrayList_model.get(currentpos).getTranslate()==null){
            txt_question.setVisibility(View.GONE);
        }
        else {
            txt_question.setVisibility(View.VISIBLE);
            txt_question.setText(arrayList_model.get(currentpos).getTranslate());
        }

        txt_check.setVisibility(View.INVISIBLE);
        top_array.clear();
        bottom_array.clear();
        top_box.removeAllViews();
        correct_arraylist.clear();
        stringBuilder.setLength(0);
        // For example, currentpos 0 with five sentences shows "1 / 5".
        txt_header.setText(currentpos+ 1 +" / "+ arrayList_model.size());
        answer=getans(currentpos);
        // Splitting on single spaces means that placing all tiles in order and joining them with
        // single spaces reproduces the answer exactly.
        String[] strings=answer.split(" ");
        Collections.addAll(correct_arraylist,strings);
        // The first word is revealed for free, which matches hint_pos starting at 0.
        stringBuilder.append(correct_arraylist.get(0));

        Collections.addAll(bottom_array,strings);
        // The shuffle is random and can leave the words in their original order.
        Collections.shuffle(bottom_array);
        set_bottom_box();
        // Hides the loading overlay that Apicall and the other requests use.
        rel_loadview.setVisibility(View.INVISIBLE);
    }

    /**
     * Rebuilds the placed row from top_array. Tapping a placed tile sends its word to the end of
     * bottom_array and hides check, because a word is unplaced again.
     */
    private void set_top_box(){
        top_box.removeAllViews();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(5,5,5,5);

        for (int i=0;i<top_array.size();i++) {
            // The captured index stays valid because both rows are rebuilt after every move, so no
            // tile outlives a change to its list.
            final Integer pos = i;

            TextView textView = new TextView(getActivity());
            textView.setText(top_array.get(i));
            textView.setTextSize(13);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.WHITE);
            textView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/Nunito-Bold.ttf"));
            textView.setBackgroundColor(Color.parseColor("#003f66"));
            textView.setLayoutParams(lp);
            textView.setPadding(30,12, 30, 12 );
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The word is read before removal; removing first would shift the list and
                    // move the wrong word.
                    bottom_array.add(top_array.get(pos));
                    top_array.remove(pos.intValue());
                    txt_check.setVisibility(View.INVISIBLE);
                    set_top_box();
                    set_bottom_box();
                }
            });
            top_box.addView(textView);
        }

    }

    /**
     * Rebuilds the unplaced row from bottom_array. Tapping a tile appends its word to top_array,
     * so words are placed in tap order.
     */
    private void set_bottom_box(){
        bottom_box.removeAllViews();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(5,5,5,5);
        for (int i=0;i<bottom_array.size();i++) {
            final Integer pos = i;

            TextView textView = new TextView(getActivity());
            textView.setText(bottom_array.get(i));
            textView.setTextSize(15);
            textView.setGravity(Gravity.CENTER);
            textView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/Nunito-Bold.ttf"));
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundColor(Color.parseColor("#003f66"));
            textView.setLayoutParams(lp);
            textView.setPadding(30,12, 30, 12);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    top_array.add(bottom_array.get(pos));
                    bottom_array.remove(pos.intValue());
                    // Check appears only when every word has been placed. With a three-word
                    // answer, it appears after the third tap empties bottom_array.
                    if (bottom_array.size()==0){
                        txt_check.setVisibility(View.VISIBLE);
                    }

                    set_top_box();
                    set_bottom_box();

                }
            });
            bottom_box.addView(textView);
        }

    }

    /**
     * Shows the translation and also stores it locally, so later loads of this sentence show it
     * through setdata without a request.
     */
    private void set_translate_data(){
        txt_question.setVisibility(View.VISIBLE);
        txt_question.setText(getquestion(currentpos));
        databaseHelper.update_jumble_translate(arrayList_model.get(currentpos).getId(),getquestion(currentpos));
    }

    private String getquestion(int i){
        return arrayList_model.get(i).getTranslate();
    }

    /**
     * The answer is the stored sentence text itself; the puzzle is its own words, shuffled.
     */
    private String getans(int i){
        return arrayList_model.get(i).getQue();
    }

    @SuppressLint("SetTextI18n")
    private void showDialog(boolean is_correct,boolean is_last) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_sentence_correction);
        TextView txt_msg=dialog.findViewById(R.id.txt_msg);
        TextView txt_button=dialog.findViewById(R.id.txt_button);
        TextView txt_ans=dialog.findViewById(R.id.txt_ans);
        ImageView img_close=dialog.findViewById(R.id.img_close);

        if (is_correct){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                txt_ans.setTextColor(ContextCompat.getColor(getContext(), R.color.sky));
            } else {
                txt_ans.setTextColor(getResources().getColor(R.color.sky));
            }

            txt_ans.setText("Your Answer Is Correct");
            if (is_last){
                txt_button.setText("Submit Score");
            }
            else {
                txt_button.setText("NEXT");
            }
            // score rises when the dialog opens, before any button is pressed; closing the dialog
            // takes it back, as the same sentence is asked again.
            score++;
        }
        else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                txt_ans.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
            } else {
                txt_ans.setTextColor(getResources().getColor(R.color.orange));
            }

            txt_ans.setText("Your Answer Is Wrong");
            if (is_last){
                txt_button.setText("Submit Score");
            }
            else {
                txt_button.setText("SKIP");
            }
        }

        // On the last sentence, the submit request is chosen by is_view. Because score was already
        // raised when a correct result opened this dialog, the final answer is counted in what is
        // sent. Earlier sentences simply move to the next position and redraw.
        txt_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 if (is_last){

                     if (is_view==1){
                         Apicall_submit();
                     }
                     else {
                         Apicall_insert_second();
                     }

                     showAdWithDelay();
                     Toast.makeText(getActivity(), "submit score", Toast.LENGTH_SHORT).show();
                 }
                 else {
                     currentpos++;
                     if (arrayList_model.size()==currentpos){
                         Toast.makeText(getActivity(), "result", Toast.LENGTH_SHORT).show();
                     }
                     else {
                         setdata();
                     }
                 }
                dialog.dismiss();
            }
        });

        // Close repeats the same sentence: setdata reshuffles the tiles and resets hint_pos and
        // the revealed prefix.
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (is_correct) score--;
                setdata();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the revealed prefix and the coin balance. With coins above zero, each tap moves
     * hint_pos forward and reveals the word at that index, charging one coin only when the index
     * exists. For "She reads books": tap one gives "She reads", tap two gives "She reads books",
     * and tap three matches no index, so nothing is charged or added.
     */
    private void HintDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_sentence_hint);
        TextView txt_word=dialog.findViewById(R.id.txt_word);
        TextView txt_hints=dialog.findViewById(R.id.txt_hints);
        TextView txt_coin=dialog.findViewById(R.id.txt_coin);
        ImageView img_close=dialog.findViewById(R.id.img_close);

        txt_word.setText(stringBuilder.toString());
        txt_word.setTypeface(typeface);
        txt_coin.setText("My Coin :-  "+databaseHelper.getcoin());


        txt_hints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The balance is read fresh on every tap, so coins spent earlier in this dialog
                // count against later taps.
                if (databaseHelper.getcoin()>0){
                    hint_pos++;
                    for (int i=0;i<correct_arraylist.size();i++){
                        if (hint_pos==i){
                            hint++;
                            databaseHelper.MinusCoin(1);
                            stringBuilder.append(" ");
                            stringBuilder.append( correct_arraylist.get(hint_pos));
                        }
                    }
                    txt_coin.setText("My Coin :-  "+ databaseHelper.getcoin());
                    txt_word.setText(stringBuilder.toString());
                }
                else {
                    Toast.makeText(getActivity(), "you have insufficient coin", Toast.LENGTH_SHORT).show();
                }
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The session's hint spending is written as one history entry, tagged with the title, before
     * the view is torn down. Nothing is written when no hint was bought.
     */
    @Override
    public void onDestroyView() {

        if (hint!=0){
            databaseHelper_two.insert_coin_his("(Hint) Jumble Sentence / "+title,date,time,hint,1);
        }
        super.onDestroyView();
    }

    /**
     * Posts word_ids with the stored token in an Authorization1 header. Each returned item's id
     * and sen fields are stored locally. The play list is then rebuilt from the database, and
     * setdata starts play.
     */
    private void Apicall() {

        postRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url) + "/get_jumble_sen_list",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("rrrrrrr",response);
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            // The "data" value is read as a string and parsed again, so it may be
                            // a JSON array or a string holding one.
                            JSONArray jsonArray=new JSONArray(jsonObject.getString("data"));
                            Jumble_model arrayItem;
                            Log.d("kkkkk","--"+jsonObject.toString());

                            for(int i=0; i<jsonArray.length(); i++) {
                                arrayItem = new Jumble_model();
                                arrayItem.setId(jsonArray.getJSONObject(i).getInt("id"));
                                arrayItem.setQue(jsonArray.getJSONObject(i).getString("sen"));
                                databaseHelper.insert_jumble_sen_list(arrayItem);
                            }

                            // The list is rebuilt from the database only after all fetched rows
                            // are stored. It follows the order of word_ids rather than the order
                            // of the response, and it also picks up sentences that were already
                            // local. An id the server did not send is left out.
                            arrayList_model.clear();
                            String[] strings=word_ids.split(",");
                            for (int i=0;i<strings.length;i++){
                                Jumble_model sen=databaseHelper.get_jumble_sen(Integer.parseInt(strings[i]));
                                if (sen!=null){
                                    arrayList_model.add(sen);
                                }
                            }

                            // update_jumble_lock(cat_id) runs only when at least one sentence is
                            // available to play.
                            if (arrayList_model.size()!=0){
                                databaseHelper.update_jumble_lock(cat_id);
                                setdata();
                            }
                            else {
                                Toast.makeText(getActivity(), "no data found", Toast.LENGTH_SHORT).show();
                            }

                        }
                        catch (JSONException e) {
                            // A malformed response is only logged. The overlay is still hidden
                            // below and the game does not start.
                            e.printStackTrace();
                        }
                        rel_loadview.setVisibility(View.INVISIBLE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Each Volley error type gets its own message. NoConnectionError is a subclass of
                // NetworkError in Volley, so it must be tested first to get its specific text. An
                // auth failure finishes the task, logs out and opens MainActivity.
                rel_loadview.setVisibility(View.INVISIBLE);
                Log.d("Error.Response", String.valueOf(error));
                if (error instanceof TimeoutError) {
                    Constants.noInternetFragment(getActivity(),getActivity().getSupportFragmentManager(),"Network Very Slow. Try Again!!");
                }
                else if (error instanceof NoConnectionError) {
                    Constants.noInternetFragment(getActivity(),getActivity().getSupportFragmentManager(),"No Network Connected!!");
                }
                else if (error instanceof AuthFailureError) {
                    getActivity().finishAffinity();
                    databaseHelper.logout();
                    startActivity(new Intent(getActivity(),MainActivity.class));
                }
                else if (error instanceof ServerError) {
                    Constants.noInternetFragment(getActivity(),getActivity().getSupportFragmentManager(),"Server Error!!");
                }
                else if (error instanceof NetworkError) {
                    Constants.noInternetFragment(getActivity(),getActivity().getSupportFragmentManager(),"No Network Found!!");
                }
                else if (error instanceof ParseError) {
                    Constants.noInternetFragment(getActivity(),getActivity().getSupportFragmentManager(),"Data Parse Error!!");
                }


            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Sent as form fields in the POST body.
                Map<String, String> params = new HashMap<String, String>();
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

        // Queued under the tag "kk", as are the other requests here.
        Airzesta.getInstance().addToRequestQueue(postRequest, "kk");
    }

    /**
     * Sends the current sentence's id and the selected language code, so the language last chosen
     * in Lan_select_Dialog decides the translation returned.
     */
    private void Apicall_translate() {

        rel_loadview.setVisibility(View.VISIBLE);
        postRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url) + "/get_jumble_tr",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("rrrrrrr",response);
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            Log.d("kkkkk","--"+jsonObject.toString());
                            // The "translate" field is written into the in-memory model first, and
                            // then set_translate_data shows it and persists it.
                            arrayList_model.get(currentpos).setTranslate(jsonObject.getString("translate"));
                            set_translate_data();

                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                        rel_loadview.setVisibility(View.INVISIBLE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                rel_loadview.setVisibility(View.INVISIBLE);
                if (error instanceof TimeoutError) {
                    Constants.noInternetFragment(getActivity(),getActivity().getSupportFragmentManager(),"Network Very Slow. Try Again!!");
                }
                else if (error instanceof NoConnectionError) {
                    Constants.noInternetFragment(getActivity(),getActivity().getSupportFragmentManager(),"No Network Connected!!");
                }
                else if (error instanceof AuthFailureError) {
                    getActivity().finishAffinity();
                    databaseHelper.logout();
                    startActivity(new Intent(getActivity(),MainActivity.class));
                }
                else if (error instanceof ServerError) {
                    Constants.noInternetFragment(getActivity(),getActivity().getSupportFragmentManager(),"Server Error!!");
                }
                else if (error instanceof NetworkError) {
                    Constants.noInternetFragment(getActivity(),getActivity().getSupportFragmentManager(),"No Network Found!!");
                }
                else if (error instanceof ParseError) {
                    Constants.noInternetFragment(getActivity(),getActivity().getSupportFragmentManager(),"Data Parse Error!!");
                }
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", String.valueOf(arrayList_model.get(currentpos).getId()));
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
     * Used when is_view is 1. The coin field sends the current balance plus score, which is the
     * balance FinishDialog(true) reaches after adding the score locally. On success, the lock row
     * is updated with the score and coins are awarded; on failure, the overlay is only hidden and
     * no dialog opens.
     */
    private void Apicall_submit() {
        rel_loadview.setVisibility(View.VISIBLE);
        postRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url)+"/insert_jumble_sen_info",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("rrrrrrr",response);
                        rel_loadview.setVisibility(View.INVISIBLE);
                        databaseHelper.update_jumble_lock(cat_id,date,time,score);
                        FinishDialog(true);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                rel_loadview.setVisibility(View.INVISIBLE);
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", databaseHelper.get_user_id()+"");
                params.put("cat_id", cat_id+"");
                params.put("is_lock", "0");
                params.put("is_view", "0");
                params.put("date", date);
                params.put("time", time);
                params.put("score", score+"");
                params.put("coin", (databaseHelper.getcoin()+score)+"");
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
     * Used when is_view is not 1. It sends the current balance unchanged. On success, it stores a
     * level record keyed by cat_id with the score as text, then opens FinishDialog(false), which
     * awards no coins.
     */
    private void Apicall_insert_second() {
        rel_loadview.setVisibility(View.VISIBLE);
        postRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url)+"/insert_jumble_sen_second",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("rrrrrrr",response);
                        Jumble_level_model jumble_level_model=new Jumble_level_model();
                        jumble_level_model.setId(cat_id);
                        jumble_level_model.setScore(String.valueOf(score));
                        jumble_level_model.setTime(time);
                        jumble_level_model.setDate(date);
                        databaseHelper.insert_jumble_second(jumble_level_model);
                        rel_loadview.setVisibility(View.INVISIBLE);
                        FinishDialog(false);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                rel_loadview.setVisibility(View.INVISIBLE);
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", databaseHelper.get_user_id());
                params.put("cat_id", cat_id+"");
                params.put("date", date);
                params.put("time", time);
                params.put("score", score+"");
                params.put("coin", databaseHelper.getcoin()+"");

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
     * Shows the final score against the sentence count. When is_coin is set, the score is also
     * added as coins and logged, unless it is zero. Close and exit both dismiss the dialog and pop
     * the game off the back stack.
     */
    private void FinishDialog(boolean is_coin) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_scramble_info);
        TextView txt_show_ans = dialog.findViewById(R.id.txt_show_ans);
        TextView  txt_exit=dialog.findViewById(R.id.txt_exit);
        ImageView img_close = dialog.findViewById(R.id.img_close);
        LinearLayout line_Score=dialog.findViewById(R.id.line_Score);
        TextView txt_correct=dialog.findViewById(R.id.txt_correct);
        TextView txt_wrong=dialog.findViewById(R.id.txt_wrong);
        TextView txt_win=dialog.findViewById(R.id.txt_win);
        line_Score.setVisibility(View.VISIBLE);
        // For example, four correct answers out of five sentences shows "Score : 4/5".
        txt_correct.setText("Score : "+ score  +"/"+arrayList_model.size());
        txt_wrong.setVisibility(View.GONE);

        if (is_coin) {
              if (score!=0){
                  databaseHelper.AddCoin(score);
                  databaseHelper_two.insert_coin_his("Win Coin ("+title+")",date,time,score,0);
              }
              txt_win.setVisibility(View.VISIBLE);
              txt_win.setText("Win Coin : "+ score);
        }
        else {
            txt_win.setVisibility(View.GONE);
        }
        txt_show_ans.setVisibility(View.VISIBLE);
        txt_show_ans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The answer screen receives the same word_ids and the type "jumble".
                Intent intent=new Intent(getActivity(),Show_ans2.class);
                intent.putExtra("type", "jumble");
                intent.putExtra("word_ids", word_ids);
                startActivity(intent);
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Exit();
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
     * Ticks the stored language. Picking one saves its code and relabels the title, and only later
     * translate requests use it. Translations already held in arrayList_model stay as they are.
     */
    private void Lan_select_Dialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_lan_select);
        ImageView img_hindi=dialog.findViewById(R.id.img_hindi);
        ImageView img_gujrati=dialog.findViewById(R.id.img_gujrati);
        RelativeLayout rel_hindi=dialog.findViewById(R.id.rel_hindi);
        RelativeLayout rel_gujrati=dialog.findViewById(R.id.rel_gujrati);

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
                savedata.setString(Constants.mylan,"hi");
                img_hindi.setVisibility(View.VISIBLE);
                img_gujrati.setVisibility(View.INVISIBLE);
                txt_title.setText("Hindi");
                dialog.dismiss();
            }
        });

        rel_gujrati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savedata.setString(Constants.mylan,"gu");
                img_hindi.setVisibility(View.INVISIBLE);
                img_gujrati.setVisibility(View.VISIBLE);
                txt_title.setText("Gujrati");
                dialog.dismiss();
            }
        });

        ImageView img_close=dialog.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Releases the interstitial only when it was created, which happens only for users who are not
     * ads-free.
     */
    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
