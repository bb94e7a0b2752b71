/*
 * Shows a list of scramble words or jumble sentences chosen by a comma-separated id list passed in
 * the launching intent, with on-demand translation and speech for each row. onCreate starts a
 * background task that reads each id from the local database. Its completion step builds the
 * screen, then either attaches the matching adapter or calls the server first. The server path
 * stores the returned rows locally, then rebuilds the list from the database in the same id order.
 * The type, word_ids, the two lists, needsApiFetch and postRequest are shared by the loading,
 * network and adapter code. Translation requests use the language kept in Savedata, which the
 * language dialog can change.
 */
package com.learn.english.grammar.vocab.sentences.gk.screen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import android.widget.TextView;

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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper;
import com.learn.english.grammar.vocab.sentences.gk.MainActivity;
import com.learn.english.grammar.vocab.sentences.gk.Model.Jumble_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.Scramble_list_model;
import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Airzesta;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Constants;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomLight;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Savedata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Show_ans2 extends AppCompatActivity {
    /**
     * Either "scramble" or "jumble"; every switch in this class branches on it, and a switch on a
     * null String throws, so the intent must carry it.
     */
    private String type;
    private DatabaseHelper databaseHelper;
    private ImageView img_back;
    private Savedata savedata;
    private LinearLayout line_select;
    private RecyclerView my_recycleview;
    private RelativeLayout rel_bottom;
    /**
     * Created in setupUi only for the "scramble" type; it reads arrayList_scramble directly, so
     * that list must be filled before the adapter is attached.
     */
    private Scramble_adapter scramble_adapter=null;
    /**
     * Rows for the scramble type, in the order the ids appear in word_ids; filled from the
     * database, and rebuilt after a server fetch.
     */
    private ArrayList<Scramble_list_model> arrayList_scramble;
    private RelativeLayout rel_loadview;
    /**
     * Holds the most recent request from either Apicall or Apicall_translate; onDestroy uses its
     * tag to cancel pending requests.
     */
    private StringRequest postRequest;
    /**
     * Comma-separated numeric ids such as "12,7,40"; each piece goes through Integer.parseInt, so
     * pieces must be plain integers with no spaces.
     */
    private String word_ids;
    /**
     * Rows for the jumble type; same ordering and refill rules as arrayList_scramble.
     */
    private ArrayList<Jumble_model> arrayList_jumble;
    private Jumble_adapter jumble_adapter=null;
    private CustomLight txt_title;
    // Set when some requested ids are missing locally and must be fetched from the server
    boolean needsApiFetch = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_ans2);
        // Read before the background task starts, because both loadFromDatabase and setupUi branch
        // on it.
        type=getIntent().getStringExtra("type");
        rel_loadview = findViewById(R.id.rel_loadview);
        // Loading runs in LongOperation so the database reads happen off the main thread while
        // rel_loadview is shown.
        new LongOperation().execute();
    }
    /**
     * Three-step loader: onPreExecute shows the loading view, doInBackground reads the database,
     * and onPostExecute builds the UI once the read is done.
     */
    class LongOperation extends AsyncTask
    {

        /**
         * Runs on a worker thread; its return value is always null and onPostExecute ignores it.
         */
        protected Object doInBackground(Object[] params)
        {
            return loadData();
        }



        /**
         * Runs on the main thread after doInBackground returns, which is why the UI setup is done
         * here rather than in loadData.
         */
        protected void onPostExecute(Object result)
        {
            finishLoading();
        }
        /**
         * Waits one second, then loads the rows for the current type; it returns null in every
         * case.
         */
        private String loadData() {

            try
            {
                Thread.sleep(1000);
                loadFromDatabase();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            return null;
        }
        private void finishLoading() {
            setupUi();
        }
        /**
         * Runs on the main thread before doInBackground, so the loading view is visible for the
         * whole one-second wait and database read.
         */
        protected void onPreExecute()
        {
            rel_loadview.setVisibility(View.VISIBLE);
        }

        }
    /**
     * Looks up the shared helpers and views, then fills the list for the current type. Each id is
     * looked up once to test for presence and again to add it. An id missing from the local
     * database is skipped and sets needsApiFetch, so setupUi later calls the server instead of
     * showing a partial list.
     */
    private void loadFromDatabase() {

        databaseHelper = DatabaseHelper.getInstance(this);
        img_back = findViewById(R.id.img_back);
        savedata = Savedata.getInstance(getApplicationContext());
        line_select = findViewById(R.id.line_select);
        txt_title = findViewById(R.id.txt_title);
        my_recycleview = findViewById(R.id.my_recycleview);

        switch (type)
        {
            case "scramble":
                word_ids = getIntent().getStringExtra("word_ids");
                arrayList_scramble = new ArrayList<>();
               // Example: "12,7,40" splits into "12", "7" and "40". If 7 is not stored locally,
               // the list holds 12 and 40 and needsApiFetch becomes true.
               String[] splitWordIds = this.word_ids.split(",");
                for (int i = 0; i < splitWordIds.length; i++)
                {
                    // A null result means the word is not stored locally.
                    if (databaseHelper.get_basic_word(Integer.parseInt(splitWordIds[i]))==null)
                    {
                        needsApiFetch = true;
                    } else {
                        arrayList_scramble.add(databaseHelper.get_basic_word(Integer.parseInt(splitWordIds[i])));
                    }
                }
                break;
            case "jumble":
                arrayList_jumble = new ArrayList<>();
                word_ids = getIntent().getStringExtra("word_ids");
                // Same split and lookup as the scramble branch, but against the jumble sentence
                // table.
                String[] splitWordIds1 = this.word_ids.split(",");
                for (int i = 0; i < splitWordIds1.length; i++)
                {
                    // A null result means the sentence is not stored locally and has to come from
                    // the server.
                    if (databaseHelper.get_jumble_sen(Integer.parseInt(splitWordIds1[i]))==null)
                    {
                        Log.d("KKKK","//++"+databaseHelper.get_jumble_sen(Integer.parseInt(splitWordIds1[i])));
                        needsApiFetch = true;

                    } else {
                        arrayList_jumble.add(databaseHelper.get_jumble_sen(Integer.parseInt(splitWordIds1[i])));
                    }
                }
                break;
        }
    }

    /**
     * Runs on the main thread after the background load. It sets the title from the saved
     * language, wires the language dialog, the optional banner ad and the back button. Then it
     * creates the adapter for the type and either attaches it or defers to Apicall when some ids
     * were missing.
     */
    private void setupUi() {
        // Only "hi" and "gu" change the title; any other saved value leaves the title as the
        // layout defines it.
        switch (savedata.getStringlan(Constants.mylan)) {
            case "hi":
                txt_title.setText("Hindi");
                break;
            case "gu":
                txt_title.setText("Gujrati");
                break;
        }
        // A vertical, non-reversed list; the adapter is attached later by setdata_scramble or
        // setdata_jumble.
        my_recycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        line_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Show_ans2.this.Lan_select_Dialog(Show_ans2.this);
            }
        }); if (databaseHelper.isAdsFree() == 0) {
            rel_bottom = (RelativeLayout) findViewById(R.id.rel_bottom);
            rel_bottom.setVisibility(View.VISIBLE);
            AdView mAdView = new AdView(Show_ans2.this);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(getString(R.string.ad_banner));
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            rel_bottom.addView(mAdView);
        }
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        // The adapter is created before the branch so the server path can attach it once its
        // response arrives.
        switch (type)
        {
            case "scramble":
                scramble_adapter = new Scramble_adapter();

                // Every id was found locally, so the list is complete and can be shown without a
                // network call.
                if (!needsApiFetch) {
                    setdata_scramble();
                } else {
                    Apicall();
                }
                break;
            case "jumble":
                jumble_adapter = new Jumble_adapter();
                if (!needsApiFetch) {
                    setdata_jumble();
                } else {
                    Apicall();
                }
                break;
        }

    }
    /**
     * Posts word_ids to the list endpoint for the current type. On success it inserts every
     * returned row into the local database, then rebuilds the list by reading each requested id
     * back. This keeps the order of word_ids rather than the server's order, and only then
     * attaches the adapter.
     */
    private void Apicall()
    {
        // Stays null for any type other than the two handled below.
        String endpoint=null;
        switch (type)
        {
            case "scramble":
                endpoint="/get_scramble_word_list";
                break;
            case "jumble":
                endpoint="/get_jumble_sen_list";
                break;
        }
        // Shown again because setdata_* has not run yet on this path; onResponse or
        // onErrorResponse hides it.
        rel_loadview.setVisibility(View.VISIBLE);
       // The base URL comes from Savedata under Constants.b_url, and the endpoint path is appended
       // to it.
       postRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url) +endpoint,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("rrrrrrr",response);
                        // Volley delivers this on the main thread, so the list and adapter can be
                        // updated directly.
                        switch (type)
                        {
                            case "scramble":
                                try {
                                    JSONObject obj = new JSONObject(response);
                                    // Reading "data" with getString and parsing it again accepts
                                    // the field either as a JSON array or as a string holding
                                    // array JSON.
                                    JSONArray data = new JSONArray(obj.getString("data"));
                                    Log.d("kkkkk", "--" + obj.toString());
                                    for (int i = 0; i < data.length(); i++)
                                    {
                                        Scramble_list_model scramble_list_model = new Scramble_list_model();
                                        scramble_list_model.setId(data.getJSONObject(i).getInt("id"));
                                        scramble_list_model.setWord(data.getJSONObject(i).getString("word"));
                                        scramble_list_model.setUk(data.getJSONObject(i).getString("uk"));
                                        scramble_list_model.setUs(data.getJSONObject(i).getString("us"));
                                        // Each returned word is written locally, so the following
                                        // get_basic_word calls can find it.
                                        databaseHelper.insert_scramble_word_list(scramble_list_model);
                                    }
                                    // Cleared so the rows found before the fetch are not
                                    // duplicated when every id is read again below.
                                    arrayList_scramble.clear();
                                    // Example: for "12,7,40" the rebuilt list is 12, 7, 40 in that
                                    // order, whatever order the server used.
                                    String[] splitWordIds = word_ids.split(",");
                                    for (String splitWordId : splitWordIds) {
                                        arrayList_scramble.add(databaseHelper.get_basic_word(Integer.parseInt(splitWordId)));
                                    }
                                    setdata_scramble();

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A malformed body is reported with the same message the error
                                    // listener uses for ParseError.
                                    Constants.noInternet(Show_ans2.this, "Data Parse Error!!");
                                }
                                break;
                            case "jumble":
                                try {
                                    JSONObject obj = new JSONObject(response);
                                    JSONArray data = new JSONArray(obj.getString("data"));
                                    Log.d("kkkkk", "--" + obj.toString());
                                    for (int i = 0; i < data.length(); i++)
                                    {
                                        Jumble_model jumble_model = new Jumble_model();
                                        jumble_model.setId(data.getJSONObject(i).getInt("id"));
                                        jumble_model.setQue(data.getJSONObject(i).getString("sen"));
                                        databaseHelper.insert_jumble_sen_list(jumble_model);
                                    }
                                    // Cleared for the same reason as the scramble list: the rows
                                    // found earlier are read again with the rest.
                                    arrayList_jumble.clear();
                                    String[] splitWordIds1 = word_ids.split(",");
                                    for (String splitWordId : splitWordIds1) {
                                        arrayList_jumble.add(databaseHelper.get_jumble_sen(Integer.parseInt(splitWordId)));
                                    }
                                    setdata_jumble();

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Constants.noInternet(Show_ans2.this, "Data Parse Error!!");
                                }
                                break;
                        }
                        // Hides the loader after either branch, including after a parse failure.
                        rel_loadview.setVisibility(View.INVISIBLE);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // The loader is hidden first, so it goes away whatever kind of error
                        // arrived.
                        rel_loadview.setVisibility(View.INVISIBLE);
                        // Error types are tested from most to least specific, so each error shows
                        // one message; any other VolleyError shows none.
                        if (error instanceof TimeoutError) {
                            Constants.noInternet(Show_ans2.this, "Network Very Slow. Try Again!!");
                        } else if (error instanceof NoConnectionError) {
                            Constants.noInternet(Show_ans2.this, "No Network Connected!!");
                        } else if (error instanceof AuthFailureError) {
                            // On an auth failure, all activities in the task are closed, the local
                            // session is cleared, and MainActivity is started fresh.
                            finishAffinity();
                            databaseHelper.logout();
                            startActivity(new Intent(Show_ans2.this, MainActivity.class));
                        } else if (error instanceof ServerError) {
                            Constants.noInternet(Show_ans2.this, "Server Error!!");
                        } else if (error instanceof NetworkError) {
                            Constants.noInternet(Show_ans2.this, "No Network Found!!");
                        } else if (error instanceof ParseError) {
                            Constants.noInternet(Show_ans2.this, "Data Parse Error!!");
                        }
                    }
                }
        ) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("word_ids",word_ids);
                return params;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Authorization1", databaseHelper.getToken());
                return params;
            }
        };
        // Queued with the tag "kk"; onDestroy cancels by the tag of whichever request was stored
        // last.
        Airzesta.getInstance().addToRequestQueue(postRequest,"kk");
    }
    /**
     * Hides the loader and attaches the adapter; called both after a full local load and after a
     * successful fetch.
     */
    private void setdata_jumble() {
        rel_loadview.setVisibility(View.INVISIBLE);
        my_recycleview.setAdapter(jumble_adapter);

    }
    private void setdata_scramble() {
        rel_loadview.setVisibility(View.INVISIBLE);
        my_recycleview.setAdapter(scramble_adapter);

    }
   /**
    * Binds arrayList_jumble rows to the shared row layout. Each row shows the sentence, the saved
    * translation if there is one, a translate button and a speak button.
    */
   class Jumble_adapter extends RecyclerView.Adapter<Jumble_adapter.MyViewHolder> {
        class MyViewHolder extends RecyclerView.ViewHolder
        {
            LinearLayout line_sound,line_translate;
           CustomLight txt_w1,txt_translate;

            public MyViewHolder(View view) {
                super(view);
                txt_w1 =  view.findViewById(R.id.txt_w1);
                txt_translate =  view.findViewById(R.id.txt_translate);
                line_sound =  view.findViewById(R.id.line_sound);
                line_translate =  view.findViewById(R.id.line_translate);
            }
        }

        @Override
        public Jumble_adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the same row layout as the scramble adapter, so both types share the view ids
            // looked up in MyViewHolder.
            return new Jumble_adapter.MyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_show_ans2_scramble, parent, false));
        }

        @Override
        public void onBindViewHolder(final Jumble_adapter.MyViewHolder holder, final int position) {
            // The sentence text is stored in the model's que field, set from the "sen" field of
            // the server response.
            holder.txt_w1.setText(arrayList_jumble.get(position).getQue());

            // A translation already fetched, and kept in the model, is shown on rebind; otherwise
            // the row hides the text with GONE.
            if (arrayList_jumble.get(position).getTranslate() != null) {
                holder.txt_translate.setVisibility(View.VISIBLE);
                holder.txt_translate.setText(arrayList_jumble.get(position).getTranslate());
            } else {
                holder.txt_translate.setVisibility(View.GONE);
            }
            holder.line_translate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bound position and this row's TextView, so the response can
                    // update both the model and the visible text.
                    Apicall_translate(position, holder.txt_translate);
                }
            });
            holder.line_sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Speaks the sentence with the "uk" setting passed to Airzesta.speak.
                    Airzesta.getInstance().speak(arrayList_jumble.get(position).getQue(), "uk");
                }
            });
        }


        @Override
        public int getItemCount() {
            // Read directly from arrayList_jumble, so that list must be non-null before this
            // adapter is attached.
            return arrayList_jumble.size();
        }
    }
  /**
   * Same row behaviour as Jumble_adapter, but bound to arrayList_scramble and showing the word
   * field.
   */
  class Scramble_adapter extends RecyclerView.Adapter<Scramble_adapter.MyViewHolder> {
        class MyViewHolder extends RecyclerView.ViewHolder
        {
            LinearLayout line_sound,line_translate;
           CustomLight txt_w1,txt_translate;

            public MyViewHolder(View view) {
                super(view);
                txt_w1 =  view.findViewById(R.id.txt_w1);
                txt_translate =  view.findViewById(R.id.txt_translate);
                line_sound =  view.findViewById(R.id.line_sound);
                line_translate =  view.findViewById(R.id.line_translate);
            }
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_show_ans2_scramble, parent, false));
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Shows the word itself; the uk and us values stored from the server are not shown in
            // this row.
            holder.txt_w1.setText(arrayList_scramble.get(position).getWord());
            if (arrayList_scramble.get(position).getTranslate() != null) {
                holder.txt_translate.setVisibility(View.VISIBLE);
                holder.txt_translate.setText(arrayList_scramble.get(position).getTranslate());
            } else {
                holder.txt_translate.setVisibility(View.GONE);
            }
            holder.line_translate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same translate path as the jumble rows; Apicall_translate picks the endpoint
                    // and list from type.
                    Apicall_translate(position, holder.txt_translate);
                }
            });
            holder.line_sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Airzesta.getInstance().speak(arrayList_scramble.get(position).getWord(), "uk");
                }
            });
        }


        @Override
        public int getItemCount() {
            return arrayList_scramble.size();
        }
    }

    /**
     * Requests a translation of one row into the saved language. On success the text is stored in
     * the list model, saved to the database with the row id, and shown in the given TextView.
     * Later rebinds of that row then show it without another request.
     */
    private void Apicall_translate(final int position, final TextView txt_translate) {

        // The loader covers the screen until the response or error arrives.
        rel_loadview.setVisibility(View.VISIBLE);
        String endpoint=null;
        switch (type)
        {
            case "scramble":
                endpoint="/get_scramble_tr";
                break;
            case "jumble":
                endpoint="/get_jumble_tr";
                break;
        }
        postRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url) +endpoint,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("rrrrrrr",response);
                        switch (type)
                        {
                            case "scramble":
                                try {
                                    JSONObject obj = new JSONObject(response);
                                    // Storing it on the model makes onBindViewHolder show the
                                    // translation when this row is bound again.
                                    arrayList_scramble.get(position).setTranslate(obj.getString("translate"));
                                    // Persisted so later visits read the translation from the
                                    // local database.
                                    databaseHelper.update_scramble_translate(arrayList_scramble.get(position).getId(),obj.getString("translate"));
                                    txt_translate.setText(obj.getString("translate"));
                                    txt_translate.setVisibility(View.VISIBLE);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "jumble":
                                try {
                                    JSONObject obj = new JSONObject(response);
                                    Log.d("kkkkk", "--" + obj.toString());
                                    arrayList_jumble.get(position).setTranslate(obj.getString("translate"));
                                    databaseHelper.update_jumble_translate(arrayList_jumble.get(position).getId(),obj.getString("translate"));
                                    txt_translate.setText(obj.getString("translate"));
                                    txt_translate.setVisibility(View.VISIBLE);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                        // Hides the loader even when the JSON lacked a "translate" field and
                        // nothing was shown.
                        rel_loadview.setVisibility(View.INVISIBLE);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // Same order and messages as in Apicall, but reported through
                        // Constants.noInternetFragment.
                        rel_loadview.setVisibility(View.INVISIBLE);
                        if (error instanceof TimeoutError) {
                            Constants.noInternetFragment(Show_ans2.this, "Network Very Slow. Try Again!!");
                        } else if (error instanceof NoConnectionError) {
                            Constants.noInternetFragment(Show_ans2.this, "No Network Connected!!");
                        } else if (error instanceof AuthFailureError) {
                            finishAffinity();
                            databaseHelper.logout();
                            startActivity(new Intent(Show_ans2.this, MainActivity.class));
                        } else if (error instanceof ServerError) {
                            Constants.noInternetFragment(Show_ans2.this, "Server Error!!");
                        } else if (error instanceof NetworkError) {
                            Constants.noInternetFragment(Show_ans2.this, "No Network Found!!");
                        } else if (error instanceof ParseError) {
                            Constants.noInternetFragment(Show_ans2.this, "Data Parse Error!!");
                        }
                    }
                }
        ) {

            @Override
            public Map<String, String> getParams() {
                // The row id is read from the list when the request builds its body; the language
                // is read at the same time, after any change made in the dialog.
                Map<String, String> params = new HashMap<String, String>();
                switch (type)
                {
                    case "scramble":
                        params.put("id", ""+arrayList_scramble.get(position).getId());
                        break;
                    case "jumble":
                        params.put("id", ""+arrayList_jumble.get(position).getId());
                        break;
                }
                // Adds the saved language code, so the server translates into whichever language
                // the dialog last stored.
                params.put("lan", savedata.getStringlan(Constants.mylan));
                return params;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Authorization1", databaseHelper.getToken());
                return params;
            }
        };
        Airzesta.getInstance().addToRequestQueue(postRequest,"kk");
    }
    /**
     * Language picker: the check mark marks the saved language, and choosing a row saves its code,
     * updates the screen title and closes the dialog. Translations already shown stay as they are;
     * the new code applies from the next translate request.
     */
    private void Lan_select_Dialog(Activity context)
    {
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back and outside taps do nothing; only a language row or the close
        // image dismisses it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_lan_select);
        final ImageView img_hindi = dialog.findViewById(R.id.img_hindi);
        final ImageView img_gujrati = dialog.findViewById(R.id.img_gujrati);

        RelativeLayout rel_hindi = dialog.findViewById(R.id.rel_hindi);
        RelativeLayout rel_gujrati = dialog.findViewById(R.id.rel_gujrati);
        // Any saved value other than "hi" or "gu" leaves both check marks as the layout defines
        // them.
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
            public void onClick(View v) {
                // Saved before dismissing, so the next Apicall_translate getParams call reads
                // "hi".
                savedata.setString(Constants.mylan,"hi");
                img_hindi.setVisibility(View.VISIBLE);
                img_gujrati.setVisibility(View.INVISIBLE);
                txt_title.setText("Hindi");
                dialog.dismiss();
            }
        });
        rel_gujrati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savedata.setString(Constants.mylan,"gu");
                img_hindi.setVisibility(View.INVISIBLE);
                img_gujrati.setVisibility(View.VISIBLE);
                txt_title.setText("Gujrati");
                dialog.dismiss();
            }
        });

        // Closes without changing the saved language or the title.
        dialog.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view) {
              dialog.dismiss();
            }
        });
        dialog.show();
    }
    @Override
    public void onDestroy() {
        // postRequest is null if no network call was made; otherwise pending requests are
        // cancelled before the activity is torn down, so no callback runs later.
        if (postRequest != null) {
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        }
        super.onDestroy();
    }
}
