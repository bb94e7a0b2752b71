/*
 * Shows one grammar lesson, chosen by the cat_id and sub_cat_id arguments, as a vertical list of
 * styled text rows. init first reads the rows from the local database. When none are stored,
 * Apicall fetches them from the server, stores them, reads them back and draws them; otherwise
 * they are drawn straight away. SetDATA_html builds the views, using each row's colour string to
 * choose its style. Tapping a row can speak it through the shared TextToSpeech and, for Hindi or
 * Gujarati, Apicall_translate fetches a translation, saves it and inserts it under the row. Both
 * network calls share the postRequest field, and onDestroy cancels it. The font and language
 * dialogs write to Savedata, which later drawing and taps read.
 */
package com.learn.english.grammar.vocab.sentences.gk.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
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
import com.learn.english.grammar.vocab.sentences.gk.Model.Gr_content_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.T_model;
import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Airzesta;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Constants;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomLight;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Savedata;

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
 * Arguments must be set before the fragment is added, because onCreate reads them and onCreateView
 * calls init, which does all view wiring and the first load in one pass.
 */
public class GrammerContentFragment extends Fragment {

    /**
     * Stays empty when no arguments are given, so txt_header then shows no title.
     */
    private String header="";

    private ImageView img_font,img_setting,img_sound,img_back;
    private CustomLight txt_header;
    private LinearLayout linearLayout;
    private ViewGroup loadview;

    /**
     * The last request built by Apicall or Apicall_translate. Each of them cancels the previous
     * request's tag before replacing this field, and onDestroy cancels it too.
     */
    private StringRequest postRequest;

    private DatabaseHelper databaseHelper;
    private DatabaseHelper_two databaseHelper_two;
    private Savedata savedata;

    /**
     * The rows currently drawn. Every database read replaces it, delete icons and translation
     * callbacks mutate its entries in place, and onDestroy sets it to null.
     */
    private ArrayList<Gr_content_model> content_modelArrayList;
    /**
     * Both default to 1, but onCreate overwrites them whenever an arguments bundle exists. They
     * feed the database query and are sent as POST fields.
     */
    private int cat_id=1,sub_cat_id=1;

    /**
     * Taken from the Airzesta singleton, so this fragment only stops speech on it and never shuts
     * the engine down.
     */
    private TextToSpeech tts;

    /**
     * Created only when isAdsFree() returns 0, so it stays null for ad-free users, which
     * showAdWithDelay checks before use.
     */
    private InterstitialAd interstitialAd;
    /**
     * Bold typeface loaded once in init and shared by every row that SetDATA_html draws.
     */
    private Typeface typeface;


    /**
     * Public no-argument constructor, needed so the framework can recreate the fragment. All input
     * arrives through the arguments bundle instead.
     */
    public GrammerContentFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt returns 0 for a missing key. A bundle that has header but no cat_id
        // therefore sets cat_id to 0, not to the field's default of 1.
        if (getArguments() != null) {
            header=getArguments().getString("header");
            cat_id=getArguments().getInt("cat_id");
            sub_cat_id=getArguments().getInt("sub_cat_id");
        }
    }

    /**
     * Order matters here: the helpers must exist before the database query, typeface before
     * SetDATA_html, and cat_id and sub_cat_id must already be set by onCreate.
     */
    private void init(View view){
        savedata=Savedata.getInstance(getActivity());
        databaseHelper= DatabaseHelper.getInstance(getActivity());
        databaseHelper_two= DatabaseHelper_two.getInstance(getActivity());
        img_font=view.findViewById(R.id.img_font);
        img_setting=view.findViewById(R.id.img_setting);
        txt_header=view.findViewById(R.id.txt_header);
        linearLayout=view.findViewById(R.id.line);
        loadview=view.findViewById(R.id.loadview);

        content_modelArrayList=new ArrayList<>();

        // Must be set before SetDATA_html runs at the end of this block. SetDATA_html reuses this one
        // instance for every row instead of loading the asset per row.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Nunito-Bold.ttf");

        // Cache check: an empty list means nothing is stored for this cat_id and sub_cat_id pair,
        // so the rows come from the server. Any stored rows are drawn with no network call.
        content_modelArrayList=databaseHelper.getGrammerContent(cat_id,sub_cat_id);
        if(content_modelArrayList.size()==0){
            Apicall();
        }
        else{
            SetDATA_html(linearLayout,content_modelArrayList);
        }


        // Opens the size picker. Choosing a size there saves it and reloads the lesson so the rows
        // pick it up.
        img_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Font_select_Dialog(getActivity());
            }
        });

        // Opens the language picker, which decides what a tap on a row does after it is spoken.
        img_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Lan_select_Dialog(getActivity());
            }
        });






        txt_header.setText(header);

        img_sound=view.findViewById(R.id.img_sound);

        // The icon mirrors the stored sound flag at start. The click handler below flips both the
        // icon and the flag, and row taps read the flag at tap time, so a change applies at once.
        if(savedata.getBoolean(Constants.img_sound)){
            img_sound.setImageResource(R.drawable.ic_sound);
        }
        else{
            img_sound.setImageResource(R.drawable.ic_sound_off);
        }

        img_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(savedata.getBoolean(Constants.img_sound)){
                    img_sound.setImageResource(R.drawable.ic_sound_off);
                    savedata.setBoolean( Constants.img_sound, false);
                }
                else{
                    img_sound.setImageResource(R.drawable.ic_sound);
                    savedata.setBoolean( Constants.img_sound, true);
                }
            }
        });


        img_back=view.findViewById(R.id.img_back);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops every entry above the back-stack entry named gr_content, and that entry too
                // because of the INCLUSIVE flag. The name must match the one used when this screen
                // was added.
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack("gr_content", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        });


        // Speech uses the app-wide engine, so speak, onPause and onDestroy all act on that shared
        // instance.
        tts= Airzesta.getInstance().tts;


        // The interstitial is requested early so that showAdWithDelay, run from onDestroy, can
        // show it if it has finished loading by then.
        if(databaseHelper.isAdsFree()==0){
            interstitialAd = new InterstitialAd(getActivity(), getString(R.string.fb_full));
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
            interstitialAd.loadAd();
        }








    }


    /**
     * Defers to Airzesta's own full-screen ad, and only for users who are not ad-free.
     */
    private void show_ads(){
        if(databaseHelper.isAdsFree()==0){
            Airzesta.getInstance().g_full_show();
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_gramer_content, container, false);
        init(view);

        return view;
    }

    /**
     * QUEUE_FLUSH drops anything still queued or playing, so tapping a second row cuts off the
     * first. From API 21 the four-argument overload is used with null params and utterance id.
     */
    private void speak(String msg){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            tts.speak(msg, TextToSpeech.QUEUE_FLUSH, null,null);
        else
            tts.speak(msg, TextToSpeech.QUEUE_FLUSH, null);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops speech when the screen leaves the foreground, so a long row is not read aloud over
        // another screen.
        if(tts!=null) {
            if (tts.isSpeaking()) {
                tts.stop();
            }
        }

    }


    @Override
    public void onDestroy() {
        // Cancel before the view goes away, because the response callbacks touch loadview and
        // linearLayout. cancelAll(tag) drops only this request, whose tag is its own.
        if (postRequest != null) {
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        }
        super.onDestroy();
        if(tts!=null) {
            tts.stop();
        }

        // Dropping these references lets the rows be collected. Any later callback that touches
        // them would hit null.
        linearLayout=null;
        content_modelArrayList=null;
        // Leaving the lesson is the moment the preloaded interstitial is offered.
        showAdWithDelay();

    }


    /**
     * Nothing here waits: the ad is shown at once when it is loaded and not invalidated, and
     * otherwise this method does nothing.
     */
    private void showAdWithDelay() {
        if(interstitialAd!=null && interstitialAd.isAdLoaded()) {
            if (interstitialAd.isAdInvalidated()) {
                return;
            }
            interstitialAd.show();
        }
    }



    /**
     * Plain-text variant of SetDATA_html: it re-reads the rows from the database and takes all
     * four margins from each row. It loads the regular font once per row, and a tap shows the row
     * text in a toast.
     */
    private void SetDATA(LinearLayout lin, int cat_id, int sub_cat_id){
        lin.removeAllViews();
        content_modelArrayList=databaseHelper.getGrammerContent(cat_id,sub_cat_id);
        Log.d("jjjjj",content_modelArrayList.size()+"");

        for(int i=0;i<content_modelArrayList.size();i++){
            final TextView txt = new TextView(getActivity());
            txt.setText(content_modelArrayList.get(i).getTxt_name(), TextView.BufferType.SPANNABLE);
            Log.d("mmmmm",content_modelArrayList.get(i).getTxt_color());
            txt.setGravity(content_modelArrayList.get(i).getGravity());
            txt.setGravity(Gravity.START);

            txt.setTextSize(savedata.getFontSize());
            txt.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Nunito-Regular.ttf"));
            txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(getActivity(), "//"+txt.getText().toString(), Toast.LENGTH_SHORT).show();
                }
            });

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(content_modelArrayList.get(i).getLeft_p(), content_modelArrayList.get(i).getTop_p(), content_modelArrayList.get(i).getRight_p(), content_modelArrayList.get(i).getBottom_p());

            txt.setLayoutParams(layoutParams);
            lin.addView(txt);

        }
        // The loader is hidden only after every row has been added.
        loadview.setVisibility(View.INVISIBLE);

    }


    /**
     * Builds the lesson view. For each row it adds the text, then any stored translation, then a
     * thin divider. Heading rows also get an extra divider above them, except the first.
     */
    private void SetDATA_html(LinearLayout lin, ArrayList<Gr_content_model> content_modelArrayList) {
        loadview.setVisibility(View.VISIBLE);
        lin.removeAllViews();
        Log.d("jjjjj",content_modelArrayList.size()+"");

        for(int i=0;i<content_modelArrayList.size();i++){
            final TextView txt = new TextView(getActivity());
            // HTML in the row text is parsed into spans, in COMPACT mode on API 24 and later and
            // with the legacy one-argument form below that.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                txt.setText(Html.fromHtml(content_modelArrayList.get(i).getTxt_name(),Html.FROM_HTML_MODE_COMPACT), TextView.BufferType.SPANNABLE);
            }
            else{
                txt.setText(Html.fromHtml(content_modelArrayList.get(i).getTxt_name()), TextView.BufferType.SPANNABLE);
            }


            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as an empty one, so every row's colour must be a valid colour string.
            txt.setTextColor(Color.parseColor((content_modelArrayList.get(i).getTxt_color())));
            // Padding is 10dp left and right and 5dp top and bottom, converted to pixels so it
            // scales with screen density.
            txt.setPadding(Constants.convertDpToPixel(10), Constants.convertDpToPixel(5), Constants.convertDpToPixel(10), Constants.convertDpToPixel(5));

            txt.setTextSize(savedata.getFontSize());
            txt.setTypeface(typeface);





            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Left and right margins come from the row and are used as raw pixels. Top and bottom
            // are fixed at 10dp, so the row's own top and bottom values are not used here.
            layoutParams.setMargins(content_modelArrayList.get(i).getLeft_p(),  Constants.convertDpToPixel(10), content_modelArrayList.get(i).getRight_p(),Constants.convertDpToPixel(10));



                // The colour string also selects the style, by exact, case-sensitive string match.
                // A row coloured "#2b60d2" matches no case and keeps only the parsed colour, while
                // "#2B60D2" is turned into Color.BLUE.
                switch (content_modelArrayList.get(i).getTxt_color()){
                    case "#000000":
                        break;
                    case "#2B60D2":
                        txt.setTextColor(Color.BLUE);
                        break;
                    // Heading style: gradient background, centred white text and larger padding.
                    // The left margin is 10dp while the right margin of 10 is raw pixels.
                    case "#8B0000":
                        layoutParams.setMargins(Constants.convertDpToPixel(10), 0, 10, 0);
                        txt.setBackgroundResource(R.drawable.gred_green1);
                        txt.setGravity(Gravity.CENTER);
                        txt.setTextColor(Color.WHITE);
                        txt.setPadding(Constants.convertDpToPixel(15), Constants.convertDpToPixel(8), Constants.convertDpToPixel(15), Constants.convertDpToPixel(8));


                        // The first heading gets small pixel margins and padding and no divider
                        // above it. Any later heading gets an extra full-width divider with 42px
                        // above and 14px below, which marks a new section.
                        if(i==0){
                            layoutParams.setMargins(10, 10, content_modelArrayList.get(i).getRight_p(), 0);
                            txt.setBackgroundResource(R.drawable.gred_green1);
                            txt.setPadding(10, 10, 10, 10);
                        }
                        else{
                            databaseHelper.isAdsFree();

                            final View view = new View(getActivity());
                            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
                            dividerParams.setMargins(0, 42, 0, 14);
                            view.setLayoutParams(dividerParams);
                            view.setBackgroundColor(Color.parseColor("#DCDCDC"));
                            lin.addView(view);
                        }




                        break;
                    case "#8C6600":
                        break;
                }


            txt.setLayoutParams(layoutParams);
            // The anonymous listener can only capture an effectively final value, so the loop
            // index is copied here.
            final int finalI = i;
            txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The sound flag is read when the row is tapped, not when it was drawn.
                    if(savedata.getBoolean(Constants.img_sound)){
                        speak(txt.getText().toString());
                    }
                    // The language is also read at tap time. "eng" adds nothing, and "hi" and "gu"
                    // ask the server only while the row has no stored translation, so later taps
                    // on a translated row just speak it. Any other value does nothing.
                    switch (savedata.getString_gr_lan(Constants.grlan)){
                        case "eng":
                            break;
                        case "hi":
                            if(content_modelArrayList.get(finalI).getTranslate().equals("")){
                                Apicall_translate(txt,content_modelArrayList,finalI,lin);
                            }
                            break;
                        case "gu":
                            if(content_modelArrayList.get(finalI).getTranslate().equals("")){
                                Apicall_translate(txt,content_modelArrayList,finalI,lin);
                            }
                            break;
                    }
                }
            });
            // Per row the order of children becomes: optional section divider, text, optional
            // translation, divider. Apicall_translate relies on the text's position in this list.
            lin.addView(txt);


                // Needs a non-null translation string. Rows stored by Apicall start as "", so only
                // translations saved earlier show up here.
                if(!content_modelArrayList.get(i).getTranslate().equals("")) {
                    add_translate_view(content_modelArrayList, i, lin);
                }


            // A 1px grey rule with 18px above and below closes every row, headings included.
            View view = new View(getActivity());
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
            dividerParams.setMargins(0, 18, 0, 18);
            view.setLayoutParams(dividerParams);
            view.setBackgroundColor(Color.parseColor("#DCDCDC"));
            lin.addView(view);
        }
        // Hidden in the same call that showed it, after all rows are built on the UI thread.
        loadview.setVisibility(View.INVISIBLE);

    }


    /**
     * Loads the lesson from the server. Once every row has parsed, each one is inserted into the
     * database, the rows are read back, and SetDATA_html draws them, just as init does for stored
     * rows.
     */
    private void Apicall(){
        loadview.setVisibility(View.VISIBLE);
        if (postRequest != null) {
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        }
        // The endpoint is the base URL saved in Savedata plus the fixed path, so a missing base
        // URL gives a broken address.
        postRequest = new StringRequest(Request.Method.POST, savedata.getString( Constants.b_url)+"/get_gr_content",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("rrrrrrr",response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            // getString converts a non-string value to text, so "data" parses here
                            // whether the server sends a JSON array or a string holding one.
                            JSONArray dataarry = new JSONArray(obj.getString("data"));
                            Log.d("kkkkk","--"+obj.toString());

                            ArrayList<Gr_content_model> modelArrayList = new ArrayList<>();

                            // Every key is required, and a missing one throws JSONException into
                            // the catch below before any row is stored.
                            for(int i=0;i<dataarry.length();i++){
                                Gr_content_model content_model=new Gr_content_model();

                                content_model.setId(dataarry.getJSONObject(i).getInt("id"));
                                content_model.setCat_id(cat_id);
                                // New rows start with an empty translation, never null, which the
                                // emptiness checks in SetDATA_html rely on.
                                content_model.setTranslate("");
                                content_model.setSub_cat_id(sub_cat_id);
                                content_model.setOrder_id(dataarry.getJSONObject(i).getInt("order_id"));
                                content_model.setTxt_name(dataarry.getJSONObject(i).getString("text"));
                                content_model.setTxt_color(dataarry.getJSONObject(i).getString("color"));


                                content_model.setTop_p(dataarry.getJSONObject(i).getInt("top_m"));
                                content_model.setBottom_p(dataarry.getJSONObject(i).getInt("bottom_m"));
                                content_model.setLeft_p(dataarry.getJSONObject(i).getInt("left_m"));
                                content_model.setRight_p(dataarry.getJSONObject(i).getInt("right_m"));

                                modelArrayList.add(content_model);
                            }
                            // Rows are inserted only after the whole array has parsed. The table
                            // name and sub_cat_id are then passed to update_gr_sub_cat_view.
                            for (Gr_content_model content_model : modelArrayList) {
                                databaseHelper.Insert_gr_content(content_model);
                            }
                            databaseHelper.update_gr_sub_cat_view("gr_sub_cat",sub_cat_id);
                            // The list is read back from the database instead of using
                            // modelArrayList, so the screen shows exactly what is stored, in the
                            // database's order.
                            content_modelArrayList=databaseHelper.getGrammerContent(cat_id,sub_cat_id);
                            // An empty data array stores nothing and ends with a toast instead of
                            // an empty screen.
                            if(content_modelArrayList.size()==0){
                                loadview.setVisibility(View.INVISIBLE);
                                Toast.makeText(getActivity(), "No data found", Toast.LENGTH_SHORT).show();
                            }
                            else{
                                SetDATA_html(linearLayout,content_modelArrayList);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadview.setVisibility(View.INVISIBLE);
                            // Parse failures use the same message helper as network errors,
                            // passing the gr_content back-stack name that the back button also
                            // uses.
                            Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(), "Data Parse Error!!","gr_content");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadview.setVisibility(View.INVISIBLE);
                if (error instanceof TimeoutError) {

                    Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(), "Network Very Slow. Try Again!!","gr_content");
                } else if (error instanceof NoConnectionError) {
                    Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(), "No Network Connected!!","gr_content");
                } else if (error instanceof AuthFailureError) {
                    getActivity().finishAffinity();
                    databaseHelper.logout();
                    startActivity(new Intent(getActivity(), MainActivity.class));
                } else if (error instanceof ServerError) {
                    Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(), "Server Error!!","gr_content");
                } else if (error instanceof NetworkError) {
                    Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(), "No Network Found!!","gr_content");
                } else if (error instanceof ParseError) {
                    Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(), "Data Parse Error!!","gr_content");
                }
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("cat_id",""+cat_id);
                params.put("user_id",""+databaseHelper.get_user_id());
                params.put("sub_cat_id",""+sub_cat_id);
                return params;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> headers = new HashMap<>();
                headers.put("Authorization1", databaseHelper.getToken());
                return headers;
            }
        };
        Airzesta.getInstance().addToRequestQueue(postRequest,"kk");
    }


    // Adds the stored translation below an item, with a delete icon that clears it.
    private void add_translate_view(ArrayList<Gr_content_model> content_modelArrayList,int value,LinearLayout lin){




        // Text size follows the saved font size, like the row above it.
        final CustomLight text = new CustomLight(getActivity());

        text.setTextSize(savedata.getFontSize());
        text.setText(content_modelArrayList.get(value).getTranslate());


        RelativeLayout layout = new RelativeLayout(getActivity());

        final ImageView img_del = new ImageView(getActivity());
        // The tag holds the row index, the same value the click handler captures.
        img_del.setTag(value);


        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(Constants.convertDpToPixel(30), Constants.convertDpToPixel(30));
        // A 30dp delete icon pinned to the right edge with a 10px right margin.
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlp.rightMargin=10;

        img_del.setImageResource(R.drawable.ic_del);

        img_del.setPadding(Constants.convertDpToPixel(5), Constants.convertDpToPixel(5), Constants.convertDpToPixel(5), Constants.convertDpToPixel(5));

        ColorStateList colorStateList = AppCompatResources.getColorStateList(getContext(), R.color.pinkdark);

        // Image tint lists exist only from API 21, so older devices show the icon untinted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            img_del.setImageTintList(colorStateList);
        }


        img_del.setLayoutParams(rlp);
        layout.addView(img_del);



        RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlp2.setMargins(content_modelArrayList.get(value).getLeft_p(),0,0,0);
        rlp2.addRule(RelativeLayout.RIGHT_OF,img_del.getId());

        text.setLayoutParams(rlp2);
        text.setPadding(Constants.convertDpToPixel(10), Constants.convertDpToPixel(5), Constants.convertDpToPixel(10), Constants.convertDpToPixel(5));


        layout.addView(text);



        // Deleting clears the translation both in the in-memory row and in the database, then
        // removes only this layout. The row text stays, and the next tap in Hindi or Gujarati
        // fetches the translation again.
        img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                content_modelArrayList.get(value).setTranslate("");
                databaseHelper.update_gr_content_translate(content_modelArrayList.get(value).getId(),"");

                lin.removeView(layout);
            }
        });

        // Appended at the end of lin. This lands directly under the row text only because
        // SetDATA_html calls this right after adding that text.
        lin.addView(layout);
    }


    /**
     * Fetches the translation of one row. A result is saved to the row, to the database and to the
     * history table in the second database, then shown under the tapped text with a delete icon.
     */
    private void Apicall_translate(TextView txt, ArrayList<Gr_content_model> content_modelArrayList, int position, LinearLayout lin){
        loadview.setVisibility(View.VISIBLE);
        if (postRequest != null) {
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        }
        postRequest = new StringRequest(Request.Method.POST, savedata.getString( Constants.b_url)+"/get_content_translate",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("rrrrrrr",response);
                        try {
                            final JSONObject obj = new JSONObject(response);
                            Log.d("kkkkk","--"+obj.toString());
                            // Android's getString turns a JSON null into the text "null", so a
                            // null translation and the literal string "null" both count as none
                            // available.
                            if(!obj.getString("translate").equals("null")) {
                                final CustomLight text = new CustomLight(getActivity());
                                text.setTextSize(savedata.getFontSize());

                                // The history entry pairs the tapped text, as it is shown, with
                                // its translation.
                                T_model t_model = new T_model();
                                t_model.setWord(txt.getText().toString());
                                t_model.setMin(obj.getString("translate"));


                                content_modelArrayList.get(position).setTranslate(obj.getString("translate"));
                                text.setText(content_modelArrayList.get(position).getTranslate());

                                // The translation is saved to the database here, so SetDATA_html
                                // redraws it on the next visit without calling the server.
                                databaseHelper.update_gr_content_translate(content_modelArrayList.get(position).getId(), obj.getString("translate"));
                                // Date as day/month/year digits and time as weekday plus
                                // hour:minute with AM/PM, both formatted in the device locale.
                                t_model.setDate(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date()));
                                t_model.setTime(new SimpleDateFormat("EEE , h:mm a", Locale.getDefault()).format(new Date()));

                                databaseHelper_two.insert_t_report(t_model);

                                RelativeLayout layout = new RelativeLayout(getActivity());

                                final ImageView img_del = new ImageView(getActivity());
                                img_del.setTag(position);
                                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(Constants.convertDpToPixel(30), Constants.convertDpToPixel(30));
                                rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                rlp.rightMargin=10;
                                img_del.setImageResource(R.drawable.ic_del);
                                img_del.setPadding(Constants.convertDpToPixel(5), Constants.convertDpToPixel(5), Constants.convertDpToPixel(5), Constants.convertDpToPixel(5));
                                ColorStateList colorStateList = AppCompatResources.getColorStateList(getContext(), R.color.pinkdark);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    img_del.setImageTintList(colorStateList);
                                }
                                img_del.setLayoutParams(rlp);
                                layout.addView(img_del);


                                RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                rlp2.setMargins(content_modelArrayList.get(position).getLeft_p(),0,0,0);
                                rlp2.addRule(RelativeLayout.RIGHT_OF,img_del.getId());
                                text.setLayoutParams(rlp2);
                                text.setPadding(Constants.convertDpToPixel(10), Constants.convertDpToPixel(5), Constants.convertDpToPixel(10), Constants.convertDpToPixel(5));


                                layout.addView(text);

                                // Same delete behaviour as in add_translate_view, keyed by the
                                // captured position.
                                img_del.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                       content_modelArrayList.get(position).setTranslate("");
                                       databaseHelper.update_gr_content_translate(content_modelArrayList.get(position).getId(),"");
                                       lin.removeView(layout);
                                    }
                                });
                                // Placed right after txt, which must still be a child of lin. If it
                                // is not, indexOfChild gives -1 and the row lands at index 0.
                                lin.addView(layout,lin.indexOfChild(txt)+1);
                                loadview.setVisibility(View.INVISIBLE);
                            }else {
                                loadview.setVisibility(View.INVISIBLE);
                                Toast.makeText(getActivity(), "No Translation Avaiable", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // Unlike Apicall, errors are shown with noInternetFragment, with no back-stack name.
            // An auth failure logs out before finishing the activity stack.
            @Override
            public void onErrorResponse(VolleyError error) {
                loadview.setVisibility(View.INVISIBLE);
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
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The language comes from the mylan key, not grlan. The dialog sets both for Hindi
                // and Gujarati, but English sets only grlan.
                params.put("id",""+content_modelArrayList.get(position).getId());
                params.put("lan",savedata.getStringlan(Constants.mylan));
                return params;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> headers = new HashMap<>();
                headers.put("Authorization1", databaseHelper.getToken());
                return headers;
            }
        };
        Airzesta.getInstance().addToRequestQueue(postRequest,"kk");
    }


    /**
     * Not cancelable, so only the close icon dismisses it. Picking a language saves it at once and
     * moves the check mark but redraws nothing. The choice applies from the next row tap.
     */
    private void Lan_select_Dialog(final Activity activity){

        final Dialog dialog=new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_lan_select_content);

        final ImageView img_eng=dialog.findViewById(R.id.img_eng);
        final ImageView img_hindi=dialog.findViewById(R.id.img_hindi);
        final ImageView img_gujrati=dialog.findViewById(R.id.img_gujrati);

        RelativeLayout rel_eng=dialog.findViewById(R.id.rel_eng);
        RelativeLayout rel_hindi=dialog.findViewById(R.id.rel_hindi);
        RelativeLayout rel_gujrati=dialog.findViewById(R.id.rel_gujrati);

        // The check mark starts on the saved language. Any other stored value leaves the layout's
        // default visibility.
        switch (savedata.getString_gr_lan(Constants.grlan)){
            case "eng":
                img_hindi.setVisibility(View.INVISIBLE);
                img_eng.setVisibility(View.VISIBLE);
                img_gujrati.setVisibility(View.INVISIBLE);
                break;
            case "hi":
                img_hindi.setVisibility(View.VISIBLE);
                img_eng.setVisibility(View.INVISIBLE);
                img_gujrati.setVisibility(View.INVISIBLE);
                break;
            case "gu":
                img_hindi.setVisibility(View.INVISIBLE);
                img_eng.setVisibility(View.INVISIBLE);
                img_gujrati.setVisibility(View.VISIBLE);
                break;
        }

        rel_eng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savedata.setString( Constants.grlan, "eng");
                img_hindi.setVisibility(View.INVISIBLE);
                img_eng.setVisibility(View.VISIBLE);
                img_gujrati.setVisibility(View.INVISIBLE);

            }
        });

        rel_hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savedata.setString( Constants.grlan, "hi");
                savedata.setString(Constants.mylan, "hi");
                img_hindi.setVisibility(View.VISIBLE);
                img_eng.setVisibility(View.INVISIBLE);
                img_gujrati.setVisibility(View.INVISIBLE);

            }
        });

        rel_gujrati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savedata.setString( Constants.mylan, "gu");
                savedata.setString( Constants.grlan, "gu");
                img_hindi.setVisibility(View.INVISIBLE);
                img_eng.setVisibility(View.INVISIBLE);
                img_gujrati.setVisibility(View.VISIBLE);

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
     * Sizes are stored as 15, 16 and 18. Picking one saves it, closes the dialog and calls
     * Apicall, which redraws every row at the new size through SetDATA_html.
     */
    private void Font_select_Dialog(final Activity activity){

        final Dialog dialog=new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_font_select);

        final ImageView img_small=dialog.findViewById(R.id.img_small);
        final ImageView img_midium=dialog.findViewById(R.id.img_midium);
        final ImageView img_large=dialog.findViewById(R.id.img_large);

        RelativeLayout rel_small=dialog.findViewById(R.id.rel_small);
        RelativeLayout rel_midium=dialog.findViewById(R.id.rel_midium);
        RelativeLayout rel_large=dialog.findViewById(R.id.rel_large);

        // Only 15, 16 and 18 mark a choice. Any other stored size shows the layout's default
        // marks.
        switch (savedata.getFontSize()){
            case 15:
                img_small.setVisibility(View.VISIBLE);
                img_midium.setVisibility(View.INVISIBLE);
                img_large.setVisibility(View.INVISIBLE);
                break;
            case 16:
                img_small.setVisibility(View.INVISIBLE);
                img_midium.setVisibility(View.VISIBLE);
                img_large.setVisibility(View.INVISIBLE);
                break;
            case 18:
                img_small.setVisibility(View.INVISIBLE);
                img_midium.setVisibility(View.INVISIBLE);
                img_large.setVisibility(View.VISIBLE);
                break;
        }

        rel_small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savedata.setFontSize(15);
                img_small.setVisibility(View.VISIBLE);
                img_midium.setVisibility(View.INVISIBLE);
                img_large.setVisibility(View.INVISIBLE);
                dialog.dismiss();
                Apicall();
            }
        });

        rel_midium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savedata.setFontSize(16);
                img_small.setVisibility(View.INVISIBLE);
                img_midium.setVisibility(View.VISIBLE);
                img_large.setVisibility(View.INVISIBLE);
                dialog.dismiss();
                Apicall();
            }
        });

        rel_large.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savedata.setFontSize(18);
                img_small.setVisibility(View.INVISIBLE);
                img_midium.setVisibility(View.INVISIBLE);
                img_large.setVisibility(View.VISIBLE);
                dialog.dismiss();
                Apicall();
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
     * Loads a native banner for the given placement id and, once loaded, fills adContainer through
     * inflateAd.
     */
    private void Native_bannerdas(final NativeAdLayout adContainer, String file) {

       final NativeBannerAd nativeBannerAd = new NativeBannerAd(getActivity(), file);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Callbacks for any other ad object are ignored, and an invalidated or
                // not-yet-loaded ad is never inflated.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                if (nativeBannerAd.isAdInvalidated()) {
                    return;
                }
                if(nativeBannerAd.isAdLoaded()) {
                    inflateAd(nativeBannerAd, adContainer);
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
     * unregisterView clears any earlier registration before the views are bound again. The
     * container layout is inflated with attachToRoot false and added by hand.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, NativeAdLayout nativeAdLayout) {

            nativeBannerAd.unregisterView();


            LayoutInflater inflater = LayoutInflater.from(getActivity());
            LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_container, nativeAdLayout, false);
            nativeAdLayout.addView(adView);

            RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            // The ad-choices view replaces anything already in its container and is inserted at
            // index 0.
            AdOptionsView adOptionsView = new AdOptionsView(getActivity(), nativeBannerAd, nativeAdLayout);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);


            AdIconView nativeIconView = adView.findViewById(R.id.native_icon_view);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
            // INVISIBLE rather than GONE, so the button's space stays reserved when the ad has no
            // call to action.
            nativeAdCallToAction.setVisibility(
                    nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

            // Setting the Text.
            nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
            nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
            sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());


            // Only the title and the button react to clicks, and the icon is passed separately for
            // the media slot.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);


            nativeBannerAd.registerViewForInteraction(
                    adView, nativeIconView, clickableViews);

    }




}
