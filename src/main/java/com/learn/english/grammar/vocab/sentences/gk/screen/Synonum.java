/*
 * Shows a list of synonym pairs or a list of antonym pairs, chosen by the "type" extra, and lets
 * the user mark favourites and fetch translations into a chosen language. On start a background
 * task waits, then reads the local database; if that table is empty, it fetches the rows from the
 * server, stores them and reads them back, so later visits are served locally. The adapters read
 * the shared list fields directly, so the header favourite toggle, the row heart buttons and the
 * translate callback all update the display by replacing or editing those lists. Every request
 * goes through the shared queue, and the field holding the latest request lets the translate call
 * and onDestroy cancel it by tag.
 */
package com.learn.english.grammar.vocab.sentences.gk.screen;

import static com.learn.english.grammar.vocab.sentences.gk.Utils.Constants.b_url;
import static com.learn.english.grammar.vocab.sentences.gk.Utils.Constants.mylan;
import static com.learn.english.grammar.vocab.sentences.gk.Utils.Constants.noInternet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper;
import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper_two;
import com.learn.english.grammar.vocab.sentences.gk.MainActivity;
import com.learn.english.grammar.vocab.sentences.gk.Model.Anonum_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.Synonum_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.T_model;
import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Airzesta;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomLight;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Savedata;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity serves two modes, and only one of them is set up per launch: "synonum" wires the
 * synonym list and "anonum" the antonym list, each with its own adapter, data list, endpoints and
 * favourite queries.
 */
public class Synonum extends AppCompatActivity {
    private ImageView img_back, img_fav;
    private DatabaseHelper databaseHelper;
    private DatabaseHelper_two databaseHelper_two;
    private Savedata savedata;
    /**
     * Read once in onCreate and switched on again in the translate call, so both the endpoint and
     * the response parsing follow the mode the screen was opened with.
     */
    private String type;
    /**
     * Created inside LongOperation2's background step and never replaced after that, so it stays
     * null until the first antonym load has run.
     */
    private Anonum_adapter anonum_adapter;
    private RecyclerView my_recycleview;
    private LinearLayout line_select;
    private CustomLight txt_title, txt_header;
    /**
     * Shared by the header toggle and the row heart buttons: when true, the list holds favourites
     * only, so the row handlers reload the favourite query instead of the full one.
     */
    private boolean fav = false;
    /**
     * Replaced wholesale by each database query; the adapter, the translate callback and getParams
     * all index into whatever list this field holds at that moment.
     */
    private ArrayList<Synonum_model> arrayList;
    private ArrayList<Anonum_model> arrayList_anonum;
    private RelativeLayout rel_loadview, rel_bottom;
    /**
     * Holds only the most recently queued request, which is why cancelling by its tag in
     * Apicall_translate and onDestroy reaches just the request queued last.
     */
    private StringRequest postRequest;
    /**
     * Built once in LongOperation's background step and reused for every redisplay; setdata only
     * reattaches it.
     */
    private Synonum_adapter synonum_adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_synonum);
        // With an extra other than "synonum" or "anonum", neither init method runs below, so no
        // list, favourite toggle or language picker is wired.
        type = getIntent().getStringExtra("type");

        databaseHelper = DatabaseHelper.getInstance(this);
        databaseHelper_two = DatabaseHelper_two.getInstance(this);
        savedata = Savedata.getInstance(getApplicationContext());

        rel_loadview = findViewById(R.id.rel_loadview);
        img_fav = findViewById(R.id.img_fav);
        img_back = findViewById(R.id.img_back);
        txt_header = findViewById(R.id.txt_header);
        my_recycleview = findViewById(R.id.my_recycleview);
        my_recycleview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        line_select = findViewById(R.id.line_select);
        line_select.setVisibility(View.VISIBLE);
        txt_title = findViewById(R.id.txt_title);

        // Only "hi" and "gu" change the title; any other saved value leaves the title the layout
        // defines. The same saved code is sent as "lan" when a translation is requested.
        switch (savedata.getStringlan(mylan)) {
            case "hi":
                txt_title.setText("Hindi");
                break;
            case "gu":
                txt_title.setText("Gujrati");
                break;
        }

        // The header text and the init call are chosen together, so the data loaded always matches
        // the title shown.
        switch (type){
            case "synonum":
                txt_header.setText("Synonyms");
                syn_INIT();
                break;
            case "anonum":
                txt_header.setText("Antonyms");
                anonum_INIT();
                break;
        }

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The banner and the full-screen load both depend on isAdsFree() returning 0; any other
        // value skips both.
        init_ads();
        if (databaseHelper.isAdsFree() == 0)
            Airzesta.getInstance().g_full_load();
    }

    /**
     * rel_bottom is looked up and made visible only when ads are shown, so the field stays null on
     * ad-free installs.
     */
    private void init_ads() {
        if (databaseHelper.isAdsFree() == 0) {
            rel_bottom = findViewById(R.id.rel_bottom);
            rel_bottom.setVisibility(View.VISIBLE);
            AdView adView = new AdView(getApplicationContext(), getString(R.string.first_banner), AdSize.BANNER_HEIGHT_50);
            rel_bottom.addView(adView);
            adView.loadAd();
        }
    }

    /**
     * Wires the language picker and the favourite toggle, then starts the delayed load; the list
     * field is set to an empty list first so it is not null while the background task runs.
     */
    public void syn_INIT() {
        line_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lan_select_Dialog(Synonum.this);
            }
        });

        img_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the mode and swaps the list for the matching query, e.g. off to
                // on loads get_synonum_fav() and shows the filled heart; setdata then reattaches
                // the adapter so rows rebuild from the new list.
                if (fav) {
                    fav = false;
                    img_fav.setImageResource(R.drawable.favfalse);
                    arrayList = databaseHelper.get_synonum();
                } else {
                    fav = true;
                    img_fav.setImageResource(R.drawable.favtrue);
                    arrayList = databaseHelper.get_synonum_fav();
                }
                setdata();
            }
        });

        arrayList = new ArrayList<>();
        new LongOperation().execute();
    }

    /**
     * Unlike syn_INIT, the load starts before the listeners are set and the antonym list is not
     * given a starting value, so it stays null until LongOperation2's background step assigns it.
     */
    public void anonum_INIT() {
        new LongOperation2().execute();
        line_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lan_select_Dialog(Synonum.this);
            }
        });

        img_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the synonym toggle but for antonyms: favourites on loads
                // get_anonum_fav(), off loads get_anonum(), then the antonym adapter is
                // reattached.
                if (fav) {
                    fav = false;
                    img_fav.setImageResource(R.drawable.favfalse);
                    arrayList_anonum = databaseHelper.get_anonum();
                } else {
                    fav = true;
                    img_fav.setImageResource(R.drawable.favtrue);
                    arrayList_anonum = databaseHelper.get_anonum_fav();
                }
                setdataanonum();
            }
        });
    }

    /**
     * The adapter reads the list field on every bind, so after the field is replaced, detaching
     * and reattaching the same adapter makes the RecyclerView drop its rows and bind fresh ones
     * from the new list. It also hides the loading view.
     */
    public void setdata() {
        rel_loadview.setVisibility(View.INVISIBLE);
        my_recycleview.setAdapter(null);
        my_recycleview.setAdapter(synonum_adapter);
    }
    /**
     * Same reattach step as setdata, for the antonym adapter and list.
     */
    private void setdataanonum() {
        rel_loadview.setVisibility(View.INVISIBLE);
        my_recycleview.setAdapter(null);
        my_recycleview.setAdapter(anonum_adapter);
    }

    /**
     * Fetches the synonym rows from the server's "/get_synonum" path under the stored base URL; it
     * runs only when the local synonym table is empty after the delayed load.
     */
    private void Apicall() {
        rel_loadview.setVisibility(View.VISIBLE);
        postRequest = new StringRequest(Request.Method.GET, savedata.getString(b_url) + "/get_synonum",

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("rrrrrrr", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The body must be an object whose "sucess" flag is true; when it is
                            // false, no rows are stored and the list is not refreshed.
                            if (jsonObject.getBoolean("sucess")) {
                                // The "data" value is read as text and parsed as a JSON array;
                                // each element must carry "id", "w1", "w2" and "sen", or the
                                // JSONException ends the loop and is only printed.
                                JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                                Log.d("kkkkk", "--" + jsonObject.toString());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Synonum_model synonum_model = new Synonum_model();
                                    synonum_model.setId(jsonArray.getJSONObject(i).getInt("id"));
                                    synonum_model.setW1(jsonArray.getJSONObject(i).getString("w1"));
                                    synonum_model.setW2(jsonArray.getJSONObject(i).getString("w2"));
                                    synonum_model.setSen(jsonArray.getJSONObject(i).getString("sen"));
                                    // Only elements at indices 0 through 70 are stored, so a
                                    // response of 100 items inserts 71 rows and the remaining 29
                                    // are parsed but dropped.
                                    if (i <= 70) {
                                        databaseHelper.insert_synonum(synonum_model);
                                    }
                                }
                                // The list is read back from the database rather than built from
                                // the parsed models, so it carries the stored columns such as the
                                // favourite and translation fields.
                                arrayList = databaseHelper.get_synonum();
                                if (arrayList.size() != 0) {
                                    setdata();
                                } else {
                                    Toast.makeText(Synonum.this, "No data found", Toast.LENGTH_SHORT).show();
                                }
                                rel_loadview.setVisibility(View.INVISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


                // NoConnectionError is a subclass of NetworkError in Volley, so it has to be
                // tested first; otherwise its more specific message would never be shown.
                if (error instanceof TimeoutError) {
                    noInternet(Synonum.this, "Network Very Slow. Try Again!!");
                } else if (error instanceof NoConnectionError) {
                    noInternet(Synonum.this, "No Network Connected!!");
                } else if (error instanceof AuthFailureError) {
                    // An auth failure closes every activity in this task, clears the stored login
                    // through logout() and restarts at MainActivity, so the user signs in again
                    // instead of seeing a message.
                    finishAffinity();
                    databaseHelper.logout();
                    startActivity(new Intent(Synonum.this, MainActivity.class));
                } else if (error instanceof ServerError) {
                    noInternet(Synonum.this, "Server Error!!");
                } else if (error instanceof NetworkError) {
                    noInternet(Synonum.this, "No Network Found!!");

                } else if (error instanceof ParseError) {
                    noInternet(Synonum.this, "Data Parse Error!!");

                }
            }
        }) {

            // The stored token is sent in the "Authorization1" header on each attempt, because
            // getHeaders is called when the request is sent.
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
     * Same flow as Apicall but against "/get_antonyms": elements carry only "id", "w1" and "w2",
     * and every element is stored with no index limit.
     */
    private void Apicall_anonum() {
        rel_loadview.setVisibility(View.VISIBLE);
        postRequest = new StringRequest(Request.Method.GET, savedata.getString(b_url) + "/get_antonyms",

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("rrrrrrr", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("sucess")) {
                                JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                                Log.d("kkkkk", "--" + jsonObject.toString());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Anonum_model anonum_model = new Anonum_model();
                                    anonum_model.setId(jsonArray.getJSONObject(i).getInt("id"));
                                    anonum_model.setW1(jsonArray.getJSONObject(i).getString("w1"));
                                    anonum_model.setW2(jsonArray.getJSONObject(i).getString("w2"));
                                    // Each parsed pair is inserted as it is read; if a later
                                    // element fails to parse, the pairs already inserted stay in
                                    // the table.
                                    databaseHelper.insert_anonum(anonum_model);
                                }
                                arrayList_anonum = databaseHelper.get_anonum();
                                if (arrayList_anonum.size() != 0) {
                                    setdataanonum();
                                } else {
                                    Toast.makeText(Synonum.this, "No data found", Toast.LENGTH_SHORT).show();
                                }
                                rel_loadview.setVisibility(View.INVISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


                if (error instanceof TimeoutError) {
                    noInternet(Synonum.this, "Network Very Slow. Try Again!!");
                } else if (error instanceof NoConnectionError) {
                    noInternet(Synonum.this, "No Network Connected!!");
                } else if (error instanceof AuthFailureError) {
                    finishAffinity();
                    databaseHelper.logout();
                    startActivity(new Intent(Synonum.this, MainActivity.class));
                } else if (error instanceof ServerError) {
                    noInternet(Synonum.this, "Server Error!!");
                } else if (error instanceof NetworkError) {
                    noInternet(Synonum.this, "No Network Found!!");

                } else if (error instanceof ParseError) {
                    noInternet(Synonum.this, "Data Parse Error!!");

                }
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization1", databaseHelper.getToken());
                return params;
            }

        };
        Airzesta.getInstance().addToRequestQueue(postRequest, "kk");
    }

    @Override
    public void onDestroy() {
        // cancelAll works by tag, and each request has a tag of its own: it drops the last request
        // sent, so no response reaches this activity's views after it is destroyed.
        if (postRequest != null)
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        super.onDestroy();
    }

    /**
     * Requests the translation of one row, chosen by its adapter position, into the saved
     * language. Any earlier queued request is cancelled first, so a quick second tap replaces the
     * first. The rel_loadview parameter is the view that shows and hides around the call; both
     * adapters pass the activity's own field.
     */
    private void Apicall_translate(RelativeLayout rel_loadview, int pos) {
        rel_loadview.setVisibility(View.VISIBLE);
        if (postRequest != null)
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        String url = null;
        // The endpoint follows the screen mode, e.g. "anonum" posts to "/get_antonyms_t" under the
        // stored base URL.
        switch (type){
            case "synonum":
                url = "/get_synonum_t";
                break;
            case "anonum":
                url = "/get_antonyms_t";
                break;
        }
        // Sent as POST so getParams below supplies the row id and language as form fields.
        postRequest = new StringRequest(Request.Method.POST, savedata.getString(b_url) + url,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("rrrrrrr", response);
                        // The response is parsed by mode because the two endpoints return
                        // different keys: "word" and "sen" for synonyms, "translate1" and
                        // "translate2" for antonyms.
                        switch (type){
                            case "synonum":
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // The translation is stored in the database first and then
                                    // copied into the in-memory item, so the current list shows it
                                    // at once and later reloads read it from the table.
                                    databaseHelper.update_synonum_translate(arrayList.get(pos).getId(), jsonObject.getString("word"),jsonObject.getString("sen"));
                                    arrayList.get(pos).setTranslate(jsonObject.getString("word"));
                                    arrayList.get(pos).setTranslate_sen(jsonObject.getString("sen"));
                                    synonum_adapter.notifyDataSetChanged();
                                    // Two history records are written per synonym translation:
                                    // this one pairs "w1 = w2" with the translated word, the next
                                    // pairs the example sentence with its translation. Each is
                                    // stamped with the current date and time in the device locale.
                                    T_model t_model = new T_model();
                                    t_model.setWord(arrayList.get(pos).getW1()+" = "+arrayList.get(pos).getW2());
                                    t_model.setMin(jsonObject.getString("word"));
                                    t_model.setDate(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date()));
                                    t_model.setTime(new SimpleDateFormat("EEE , h:mm a", Locale.getDefault()).format(new Date()));
                                    databaseHelper_two.insert_t_report(t_model);
                                    T_model t_model_sen = new T_model();
                                    t_model_sen.setWord(arrayList.get(pos).getSen());
                                    t_model_sen.setMin(jsonObject.getString("sen"));
                                    t_model_sen.setDate(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date()));
                                    t_model_sen.setTime(new SimpleDateFormat("EEE , h:mm a", Locale.getDefault()).format(new Date()));
                                    databaseHelper_two.insert_t_report(t_model_sen);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "anonum":
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // pos indexes the list held at response time; if the list was
                                    // replaced by a favourite toggle meanwhile, the same position
                                    // can name another row.
                                    databaseHelper.update_anonum_translate(arrayList_anonum.get(pos).getId(), jsonObject.getString("translate1"),jsonObject.getString("translate2"));
                                    arrayList_anonum.get(pos).setTranslate1(jsonObject.getString("translate1"));
                                    arrayList_anonum.get(pos).setTranslate2(jsonObject.getString("translate2"));
                                    anonum_adapter.notifyDataSetChanged();
                                    T_model t_model = new T_model();
                                    // For antonyms one history record is written, e.g. w1 "hot"
                                    // and w2 "cold" give the word "hot * cold", with both
                                    // translations joined by " = ".
                                    t_model.setWord(arrayList_anonum.get(pos).getW1()+" * "+arrayList_anonum.get(pos).getW2());
                                    t_model.setMin(jsonObject.getString("translate1")+" = "+jsonObject.getString("translate2"));
                                    t_model.setDate(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date()));
                                    t_model.setTime(new SimpleDateFormat("EEE , h:mm a", Locale.getDefault()).format(new Date()));
                                    databaseHelper_two.insert_t_report(t_model);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                        // The loading view is hidden after either branch, including when parsing
                        // fails.
                        rel_loadview.setVisibility(View.INVISIBLE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The loading view is hidden before the error is reported, so the screen is usable
                // again after a failed translation.
                rel_loadview.setVisibility(View.INVISIBLE);
                if (error instanceof TimeoutError) {
                    noInternet(Synonum.this, "Network Very Slow. Try Again!!");
                } else if (error instanceof NoConnectionError) {
                    noInternet(Synonum.this, "No Network Connected!!");
                } else if (error instanceof AuthFailureError) {
                    finishAffinity();
                    databaseHelper.logout();
                    startActivity(new Intent(Synonum.this, MainActivity.class));
                } else if (error instanceof ServerError) {
                    noInternet(Synonum.this, "Server Error!!");
                } else if (error instanceof NetworkError) {
                    noInternet(Synonum.this, "No Network Found!!");

                } else if (error instanceof ParseError) {
                    noInternet(Synonum.this, "Data Parse Error!!");

                }
            }
        }) {

            // The id is taken from the current list at the moment the request is sent, so it
            // always matches the same list the response handler later updates.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                switch (type){
                    case "synonum":
                        params.put("id", "" + arrayList.get(pos).getId());
                        break;
                    case "anonum":
                        params.put("id", "" + arrayList_anonum.get(pos).getId());
                        break;
                }
                // Sends the language last saved by the picker dialog; changing the language later
                // does not refetch translations already stored.
                params.put("lan", savedata.getStringlan(mylan));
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
     * Binds the shared synonym list: each row shows "w1 = w2", the example sentence, a heart, a
     * translate button, a speak button and a show/hide toggle for the sentence block.
     */
    public class Synonum_adapter extends RecyclerView.Adapter<Synonum_adapter.MyViewHolder> {

        @NonNull
        @Override
        public Synonum_adapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Synonum_adapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_synonum, parent, false));
        }


        @Override
        public void onBindViewHolder(@NonNull final Synonum_adapter.MyViewHolder holder, final int position) {
            // A pair such as w1 "big" and w2 "large" is shown as "big = large".
            holder.txtW1.setText(arrayList.get(position).getW1()+" = "+arrayList.get(position).getW2());
            holder.txtSen.setText(arrayList.get(position).getSen());

            // The stored favourite flag is 1 for a favourite; any other value shows the empty
            // heart.
            if(arrayList.get(position).getFav() == 1){
                holder.imgFav.setImageResource(R.drawable.favtrue);
            } else {
                holder.imgFav.setImageResource(R.drawable.favfalse);
            }

            // A null translation hides both translation lines; once a translation is fetched, both
            // the word and sentence translations appear together.
            if (arrayList.get(position).getTranslate() == null) {
                holder.txtTranslate.setVisibility(View.GONE);
                holder.txtTranslateSen.setVisibility(View.GONE);
            } else {
                holder.txtTranslate.setVisibility(View.VISIBLE);
                holder.txtTranslateSen.setVisibility(View.VISIBLE);
                holder.txtTranslate.setText(arrayList.get(position).getTranslate());
                holder.txtTranslateSen.setText(arrayList.get(position).getTranslate_sen());
            }

            // The click passes the position this row was bound at, which the translate call uses
            // for the request id and for the row it updates.
            holder.lineTranslate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Apicall_translate(rel_loadview,position);
                }
            });

            holder.lineSound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Speaks the example sentence, not the word pair.
                    Airzesta.getInstance().speak(arrayList.get(position).getSen(),"uk");
                }
            });

            holder.imgFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In favourites mode a tap can only clear the flag, and reloading the
                    // favourite query then drops that row from the list. In full mode the tap
                    // flips the flag between 1 and 0, and the full list is reloaded so the heart
                    // redraws.
                    if (fav) {
                        if(arrayList.get(position).getFav() == 1){
                            databaseHelper.update_fav_synonum(arrayList.get(position).getId(),0);
                        }
                        arrayList = databaseHelper.get_synonum_fav();
                        notifyDataSetChanged();
                    } else {
                        if(arrayList.get(position).getFav() == 1){
                            databaseHelper.update_fav_synonum(arrayList.get(position).getId(),0);
                        } else {
                            databaseHelper.update_fav_synonum(arrayList.get(position).getId(),1);
                        }
                        arrayList = databaseHelper.get_synonum();
                        notifyDataSetChanged();
                    }

                }
            });

            // A visible value of 0 collapses the sentence block and offers "Show Sen"; any other
            // value expands it and offers "Hide Sen".
            if (arrayList.get(position).getVisible() == 0) {
                holder.imgShow.setImageResource(R.drawable.ic_hide);
                holder.txtName.setText("Show Sen");
                holder.lineSen.setVisibility(View.GONE);
            } else {
                holder.lineSen.setVisibility(View.VISIBLE);
                holder.imgShow.setImageResource(R.drawable.ic_show);
                holder.txtName.setText("Hide Sen");
            }

            holder.lineShowSen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the value between 0 and 1 on the in-memory item only, with no
                    // database call here, and rebinds every row to redraw it.
                    if (arrayList.get(position).getVisible() == 0) {
                        arrayList.get(position).setVisible(1);
                    } else {
                        arrayList.get(position).setVisible(0);
                    }
                    notifyDataSetChanged();
                }
            });

        }


        @Override
        public int getItemCount() {
            // Reads the list field on each call, so replacing the field changes the count without
            // any other notice to the adapter.
            return arrayList.size();
        }

        /**
         * Looks up each row view once, when the holder is created, so binding only sets text,
         * images and listeners.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private CustomLight txtName, txtSen, txtW1, txtTranslate, txtTranslateSen;
            private ImageView imgShow, imgFav;
            private LinearLayout lineShowSen, lineSen, lineSound, lineTranslate;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                txtName = itemView.findViewById(R.id.txt_name);
                txtSen = itemView.findViewById(R.id.txt_sen);
                txtTranslateSen = itemView.findViewById(R.id.txt_translate_sen);
                txtW1 = itemView.findViewById(R.id.txt_w1);
                imgFav = itemView.findViewById(R.id.img_fav);
                imgShow = itemView.findViewById(R.id.img_show);
                txtTranslate = itemView.findViewById(R.id.txt_translate);
                lineSen = itemView.findViewById(R.id.line_sen);
                lineSound = itemView.findViewById(R.id.line_sound);
                lineTranslate = itemView.findViewById(R.id.line_translate);
                lineShowSen = itemView.findViewById(R.id.line_show_sen);
            }
        }

    }

    /**
     * Binds the antonym list: each row shows both words in separate views, a heart, a translate
     * button and, once fetched, a block with the two translations.
     */
    class Anonum_adapter extends RecyclerView.Adapter<Anonum_adapter.MyViewHolder> {

        @NonNull
        @Override
        public Anonum_adapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Anonum_adapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_anonum, parent, false));
        }


        @Override
        public void onBindViewHolder(@NonNull final Anonum_adapter.MyViewHolder holder, final int position) {
            holder.txtW1.setText(arrayList_anonum.get(position).getW1());
            holder.txtW2.setText(arrayList_anonum.get(position).getW2());

            if(arrayList_anonum.get(position).getFav() == 1){
                holder.imgFav.setImageResource(R.drawable.favtrue);
            } else {
                holder.imgFav.setImageResource(R.drawable.favfalse);
            }

            // A missing first translation hides the whole bottom block; otherwise both translation
            // views are filled.
            if (arrayList_anonum.get(position).getTranslate1() == null) {
                holder.lineBottom.setVisibility(View.GONE);
            } else {
                holder.lineBottom.setVisibility(View.VISIBLE);
                holder.txtTranslate1.setText(arrayList_anonum.get(position).getTranslate1());
                holder.txtTranslate2.setText(arrayList_anonum.get(position).getTranslate2());
            }

            // Same favourite rules as the synonym rows: in favourites mode a tap can only clear
            // the flag and the row leaves the list, in full mode it flips between 1 and 0 and the
            // full list reloads.
            holder.imgFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fav) {
                        if(arrayList_anonum.get(position).getFav() == 1){
                            databaseHelper.update_fav_anonum(arrayList_anonum.get(position).getId(),0);
                        }
                        arrayList_anonum = databaseHelper.get_anonum_fav();
                        notifyDataSetChanged();
                    } else {
                        if(arrayList_anonum.get(position).getFav() == 1){
                            databaseHelper.update_fav_anonum(arrayList_anonum.get(position).getId(),0);
                        } else {
                            databaseHelper.update_fav_anonum(arrayList_anonum.get(position).getId(),1);
                        }
                        arrayList_anonum = databaseHelper.get_anonum();
                        notifyDataSetChanged();
                    }

                }
            });

            // Antonym rows start translation from an image button, whereas synonym rows use a
            // whole layout.
            holder.imgTranslate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Apicall_translate(rel_loadview,position);
                }
            });

        }


        @Override
        public int getItemCount() {
            // Reads the list field on each call, like the synonym adapter.
            return arrayList_anonum.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private CustomLight txtW1, txtW2, txtTranslate1, txtTranslate2;
            private ImageView imgFav, imgTranslate;
            private LinearLayout lineBottom;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                lineBottom = itemView.findViewById(R.id.line_bot);
                txtW1 = itemView.findViewById(R.id.txt_w1);
                txtW2 = itemView.findViewById(R.id.txt_w2);
                txtTranslate1 = itemView.findViewById(R.id.txt_translate1);
                txtTranslate2 = itemView.findViewById(R.id.txt_translate2);
                imgTranslate = itemView.findViewById(R.id.img_translate);
                imgFav = itemView.findViewById(R.id.img_fav);
            }
        }

    }
    /**
     * Loads the synonym table off the main thread: the loader shows first, the background step
     * waits and reads the table, and the main-thread step either shows the rows or falls back to
     * the server fetch.
     */
    class LongOperation extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            try {
                // Waits two seconds before the query, so the loading view is on screen for at
                // least that long.
                Thread.sleep(2000);
                arrayList = databaseHelper.get_synonum();
                // The adapter is created only once; a second run of this task reuses it.
                if (synonum_adapter == null)
                    synonum_adapter = new Synonum_adapter();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            rel_loadview.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
        }

        @Override
        protected void onPostExecute(Object o) {
            // An empty table sends the screen to the server fetch, which stores the rows and shows
            // them; otherwise the local rows are shown directly.
            if (arrayList.size() == 0) {
                Apicall();
            } else {
                setdata();
            }
        }
    }
    /**
     * Antonym version of LongOperation: the same delay and read, using the antonym table, the
     * antonym adapter and Apicall_anonum as fallback.
     */
    class LongOperation2 extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            try {
                Thread.sleep(2000);
                arrayList_anonum = databaseHelper.get_anonum();
                if (anonum_adapter == null)
                    anonum_adapter = new Anonum_adapter();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            rel_loadview.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
        }

        @Override
        protected void onPostExecute(Object o) {
            if (arrayList_anonum.size() == 0) {
                Apicall_anonum();
            } else {
                setdataanonum();
            }
        }
    }

    /**
     * Shows a language picker with a check image on the current choice; picking Hindi or Gujarati
     * saves "hi" or "gu", updates the title and closes the dialog.
     */
    private void Lan_select_Dialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be dismissed by back press or outside touch; only a language choice or
        // the close image ends it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_lan_select);
        ImageView img_close;
        final ImageView img_hindi, img_gujrati;
        RelativeLayout rel_hindi, rel_gujrati;

        img_hindi = dialog.findViewById(R.id.img_hindi);
        img_gujrati = dialog.findViewById(R.id.img_gujrati);
        rel_hindi = dialog.findViewById(R.id.rel_hindi);
        rel_gujrati = dialog.findViewById(R.id.rel_gujrati);
        img_close = dialog.findViewById(R.id.img_close);

        // If the saved code is neither "hi" nor "gu", both check images keep the visibility set in
        // the layout.
        switch (savedata.getStringlan(mylan)) {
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
            public void onClick(View v) {
                // The saved code is what later translation requests send as "lan", so rows
                // translated after this tap come back in the new language.
                savedata.setString(mylan, "hi");
                img_hindi.setVisibility(View.VISIBLE);
                img_gujrati.setVisibility(View.INVISIBLE);
                txt_title.setText("Hindi");
                dialog.dismiss();
            }
        });
        rel_gujrati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savedata.setString(mylan, "gu");
                img_hindi.setVisibility(View.INVISIBLE);
                img_gujrati.setVisibility(View.VISIBLE);
                txt_title.setText("Gujrati");
                dialog.dismiss();
            }
        });

        // Closing leaves the saved language and the title unchanged.
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
