/*
 * Lists verbs in a two-column grid from the local DatabaseHelper. When the local table is empty,
 * it fetches the whole set from the server and stores it first. onCreate starts LongOperation,
 * which shows the loader, pauses a second, runs init off the main thread to look up views and read
 * stored verbs, then calls init_set on the main thread to wire buttons, choose the data source and
 * add a banner. arrayList is the shared list: Verb_adapter reads it by position, and the favourite
 * toggle, row favourite taps and server loads replace it from the database. Each row can open a
 * detail screen, speak its base form, toggle a favourite or fetch a translation into the language
 * code stored under mylan, which Lan_select_Dialog changes.
 */
package com.learn.english.grammar.vocab.sentences.gk.screen;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.learn.english.grammar.vocab.sentences.gk.MainActivity;
import com.learn.english.grammar.vocab.sentences.gk.Model.Verb_model;
import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Airzesta;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomTextViewBold;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Savedata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.learn.english.grammar.vocab.sentences.gk.Utils.Constants.b_url;
import static com.learn.english.grammar.vocab.sentences.gk.Utils.Constants.mylan;
import static com.learn.english.grammar.vocab.sentences.gk.Utils.Constants.noInternet;

public class Verb extends AppCompatActivity
{
    private RecyclerView my_recycleview;

    /**
     * Rows the adapter reads by position; they are replaced by get_verb or get_verb_fav, depending
     * on fav, and never filtered in memory.
     */
    private ArrayList<Verb_model> arrayList;
    private Verb_adapter verb_adapter;

    /**
     * Holds only the most recent request built by Apicall or Apicall_translate; onDestroy uses its
     * tag to cancel.
     */
    private StringRequest postRequest;

    //Relative Layout
    private RelativeLayout rel_loadview,rel_bottom;

    //DataBase
    private DatabaseHelper databaseHelper;
    private Savedata savedata;

    private ImageView img_back,img_fav;
    private CustomTextViewBold txt_title;
    private LinearLayout line_select;

    /**
     * true while the grid shows favourites only; it decides which database query reloads arrayList
     * after each favourite change.
     */
    private boolean fav = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verb);

        rel_loadview = findViewById(R.id.rel_loadview);

        // init_set uses every field init sets, so LongOperation runs init first and init_set only
        // after it has finished.
        new LongOperation().execute();
    }

    private void init_set()
    {
        // An empty local table sends the screen to the server: Apicall fills the table and then
        // shows it. Otherwise the stored rows are shown at once.
        if (arrayList.size() == 0)
        {
            Apicall();
        }
        else
        {
            setdata();
        }

        my_recycleview.setLayoutManager(new GridLayoutManager(this,2));

        // Only the codes hi and gu change the title; any other stored value leaves the layout's
        // default text.
        switch (savedata.getStringlan(mylan))
        {
            case "hi":
                txt_title.setText("Hindi");
                break;
            case "gu":
                txt_title.setText("Gujrati");
                break;
        }

        line_select.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Lan_select_Dialog(Verb.this);
            }
        });

        img_fav.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Each tap flips between all verbs and favourites only, swaps the icon and builds
                // a new adapter over the reloaded list.
                if (fav)
                {
                    fav = false;
                    img_fav.setImageResource(R.drawable.favfalse);
                    arrayList = databaseHelper.get_verb();
                }
                else
                {
                    fav = true;
                    img_fav.setImageResource(R.drawable.favtrue);
                    arrayList = databaseHelper.get_verb_fav();
                }

                setdata();
            }
        });

        img_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        // The banner is added and loaded only when isAdsFree returns 0.
        if (databaseHelper.isAdsFree() == 0)
        {
            rel_bottom = findViewById(R.id.rel_bottom);
            rel_bottom.setVisibility(View.VISIBLE);

            AdView adView = new AdView(getApplicationContext(), getString(R.string.second_banner), AdSize.BANNER_HEIGHT_50);

            rel_bottom.addView(adView);
            adView.loadAd();
        }
    }

    /**
     * Runs on the LongOperation worker thread; it only looks up views and reads the database, and
     * leaves all view changes to init_set.
     */
    private void init()
    {
        arrayList = new ArrayList<>();
        databaseHelper = DatabaseHelper.getInstance(this);
        savedata = Savedata.getInstance(getApplicationContext());

        img_back = findViewById(R.id.img_back);
        my_recycleview = findViewById(R.id.my_recycleview);
        line_select = findViewById(R.id.line_select);

        txt_title = findViewById(R.id.txt_title);
        img_fav = findViewById(R.id.img_fav);

        // An empty result here is what makes init_set call the server.
        arrayList = databaseHelper.get_verb();
    }


    /**
     * A new adapter is built on each call, so the grid reads the current arrayList from the first
     * row.
     */
    private void setdata()
    {
        rel_loadview.setVisibility(View.INVISIBLE);
        verb_adapter = new Verb_adapter();
        my_recycleview.setAdapter(verb_adapter);


    }
    private void Apicall()
    {
        rel_loadview.setVisibility(View.VISIBLE);

        // The endpoint is appended to the base address kept in Savedata; getHeaders below adds the
        // stored token as Authorization1.
        postRequest = new StringRequest(Request.Method.GET, savedata.getString(b_url) + "/get_verb", new Response.Listener<String>()
        {

            @Override
            public void onResponse(String response)
            {
                Log.d("rrrrrrr",response);


                try
                {
                    JSONObject jsonObject = new JSONObject(response);
                    // The key is spelled "sucess" in the response; a missing key throws
                    // JSONException.
                    if (jsonObject.getBoolean("sucess"))
                    {
                        // data is read as a string and parsed again, which accepts both a nested
                        // array and an array sent as JSON text.
                        JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));

                        Log.d("kkkkk","--" + jsonObject.toString());

                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            Verb_model verb_model = new Verb_model();

                            // Each field is required. A missing one throws JSONException, and the
                            // verbs inserted before that item stay in the table.
                            verb_model.setId(jsonArray.getJSONObject(i).getInt("id"));
                            verb_model.setV1(jsonArray.getJSONObject(i).getString("v1"));
                            verb_model.setV2(jsonArray.getJSONObject(i).getString("v2"));
                            verb_model.setV3(jsonArray.getJSONObject(i).getString("v3"));
                            verb_model.setV4(jsonArray.getJSONObject(i).getString("v4"));
                            verb_model.setV5(jsonArray.getJSONObject(i).getString("v5"));

                            verb_model.setSen(jsonArray.getJSONObject(i).getString("sen"));


                            databaseHelper.insert_verb(verb_model);
                        }

                        // The grid shows what the database returns rather than the parsed objects,
                        // so it matches the stored rows.
                        arrayList = databaseHelper.get_verb();

                        if (arrayList.size()!=0)
                        {
                            setdata();
                        }
                        else
                        {
                            Toast.makeText(Verb.this, "No data found", Toast.LENGTH_SHORT).show();
                        }

                        rel_loadview.setVisibility(View.GONE);
                    }
                    else
                    {
                        rel_loadview.setVisibility(View.GONE);
                        Toast.makeText(Verb.this, "No data found", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    rel_loadview.setVisibility(View.GONE);
                    noInternet(Verb.this,"Data Parse Error!!");
                }
            }
        }, new Response.ErrorListener()
        {

            @Override
            public void onErrorResponse(VolleyError error)
            {
                rel_loadview.setVisibility(View.GONE);
                // In Volley, NoConnectionError is a subclass of NetworkError, so it has to be
                // tested before NetworkError to get its own message. Error types not listed here
                // only hide the loader.
                if (error instanceof TimeoutError)
                {
                    noInternet(Verb.this,"Network Very Slow. Try Again!!");
                }
                else if (error instanceof NoConnectionError)
                {
                    noInternet(Verb.this,"No Network Connected!!");
                }
                else if (error instanceof AuthFailureError)
                {
                    // An authorization failure closes every activity in the task, clears the login
                    // through logout and restarts at MainActivity.
                    finishAffinity();
                    databaseHelper.logout();
                    startActivity(new Intent(Verb.this, MainActivity.class));
                }
                else if (error instanceof ServerError)
                {
                    noInternet(Verb.this,"Server Error!!");
                }
                else if (error instanceof NetworkError)
                {
                    noInternet(Verb.this,"No Network Found!!");
                }
                else if (error instanceof ParseError)
                {
                    noInternet(Verb.this,"Data Parse Error!!");
                }
            }
        })
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization1", databaseHelper.getToken());
                return params;
            }
        };
        Airzesta.getInstance().addToRequestQueue(postRequest, "kk");
    }

    /**
     * position is the adapter position captured when the row was bound. The verb's id is taken
     * from it at once, so the request and the update reach that verb even if the list changes.
     */
    private void Apicall_translate(final RelativeLayout rel_loadview, final int position)
    {
        rel_loadview.setVisibility(View.VISIBLE);
        final int id = arrayList.get(position).getId();

        // getParams below sends the verb id and the language code stored under mylan; the same
        // token header as Apicall goes with it.
        postRequest = new StringRequest(Request.Method.POST, savedata.getString(b_url) + "/get_verb_t", new Response.Listener<String>()
        {

            @Override
            public void onResponse(String response)
            {
                Log.d("rrrrrrr",response);

                try
                {

                    JSONObject jsonObject = new JSONObject(response);

                    // No success flag is checked here. The reply must carry translate and
                    // translate_sen, or JSONException leads to the parse-error dialog and nothing
                    // is stored.
                    databaseHelper.update_verb_translate(id,jsonObject.getString("translate"),jsonObject.getString("translate_sen"));

                    // Every in-memory copy with that id is updated, which also covers a list
                    // reloaded since the tap.
                    for (Verb_model verb_model : arrayList)
                    {
                        if (verb_model.getId() == id)
                        {
                            verb_model.setTranslate(jsonObject.getString("translate"));
                            verb_model.setTranslate_sen(jsonObject.getString("translate_sen"));
                        }
                    }

                    rel_loadview.setVisibility(View.INVISIBLE);
                    // verb_adapter is the adapter set by the latest setdata; rebound rows show the
                    // updated models.
                    verb_adapter.notifyDataSetChanged();

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    rel_loadview.setVisibility(View.INVISIBLE);
                    noInternet(Verb.this,"Data Parse Error!!");
                }
            }
        }, new Response.ErrorListener()
        {

            @Override
            public void onErrorResponse(VolleyError error)
            {
                rel_loadview.setVisibility(View.INVISIBLE);

                if (error instanceof TimeoutError)
                {
                    noInternet(Verb.this,"Network Very Slow. Try Again!!");
                }
                else if (error instanceof NoConnectionError)
                {
                    noInternet(Verb.this,"No Network Connected!!");
                }
                else if (error instanceof AuthFailureError)
                {
                    finishAffinity();
                    databaseHelper.logout();
                    startActivity(new Intent(Verb.this, MainActivity.class));
                }
                else if (error instanceof ServerError)
                {
                    noInternet(Verb.this,"Server Error!!");
                }
                else if (error instanceof NetworkError)
                {
                    noInternet(Verb.this,"No Network Found!!");
                }
                else if (error instanceof ParseError)
                {
                    noInternet(Verb.this,"Data Parse Error!!");
                }
            }
        }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", id + "");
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

    @Override
    public void onDestroy()

    {
        if (postRequest != null) {
            // Cancels every queued request that carries the tag of the last request built here.
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());

        }
        super.onDestroy();
    }

    class LongOperation extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute()
        {

            rel_loadview.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            try
            {
                // Pauses one second before loading, with the loader already shown by onPreExecute.
                Thread.sleep(1000);
                init();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            // Back on the main thread, so init_set may change views.
            init_set();
        }
    }

    public class Verb_adapter extends RecyclerView.Adapter<Verb_adapter.MyViewHolder>
    {

        public class MyViewHolder extends RecyclerView.ViewHolder
        {
            CustomTextViewBold txtWord,txtHindi;
            ImageView imgSound,imgFav,imgTranslate;

            public MyViewHolder(View view) {
                super(view);
                txtWord = view.findViewById(R.id.txt_word);
                txtHindi = view.findViewById(R.id.txt_hindi);

                imgSound = view.findViewById(R.id.img_sound);
                imgFav = view.findViewById(R.id.img_fav);
                imgTranslate = view.findViewById(R.id.img_translate);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType)
        {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_verb, parent, false));
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position)
        {
            // The base form is the row's label; the translation line appears only when the model
            // holds a translation, from the table or a fetch.
            holder.txtWord.setText(arrayList.get(position).getV1());

            if (arrayList.get(position).getTranslate() == null)
            {
                holder.txtHindi.setVisibility(View.GONE);
            }
            else
            {
                holder.txtHindi.setVisibility(View.VISIBLE);
                holder.txtHindi.setText(arrayList.get(position).getTranslate());
            }

            if (arrayList.get(position).getFav() == 1)
            {
                holder.imgFav.setImageResource(R.drawable.favtrue);
            }
            else
            {
                holder.imgFav.setImageResource(R.drawable.favfalse);
            }

            //....................Click............
            holder.txtWord.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The detail screen gets the whole current list and the tapped position; the
                    // list travels as a Serializable extra, so its elements must serialize.
                    Intent intent = new Intent(Verb.this, Advance_word_full.class);
                    intent.putExtra("key", arrayList);
                    intent.putExtra("type", "verb");
                    intent.putExtra("pos", position);
                    startActivity(intent);
                }
            });

            holder.imgSound.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Airzesta.getInstance().speak(arrayList.get(position).getV1(),"uk");
                }
            });

            holder.imgFav.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // In the favourites view a tap can only remove: a favourite is cleared and the
                    // reloaded list drops it. In the full view the flag flips between 1 and 0.
                    if (fav)
                    {
                        if (arrayList.get(position).getFav() == 1)
                        {
                            databaseHelper.update_fav_verb(arrayList.get(position).getId(),0);
                        }
                        arrayList = databaseHelper.get_verb_fav();
                        // notifyDataSetChanged rebinds against the replaced arrayList, because
                        // rows read the field, not a copy.
                        notifyDataSetChanged();
                    }
                    else
                    {
                        if (arrayList.get(position).getFav() == 1)
                        {
                            databaseHelper.update_fav_verb(arrayList.get(position).getId(),0);
                        }
                        else
                        {
                            databaseHelper.update_fav_verb(arrayList.get(position).getId(),1);
                        }

                        arrayList = databaseHelper.get_verb();
                        notifyDataSetChanged();
                    }
                }
            });

            holder.imgTranslate.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Passes the activity's loader, so the whole screen shows progress while the
                    // translation is fetched.
                    Apicall_translate(rel_loadview, position);
                }
            });
        }

        @Override
        public int getItemCount()
        {
            return arrayList.size();

        }
    }


    /**
     * Back presses and outside touches can't close the dialog; only a language row or the close
     * icon does.
     */
    private void Lan_select_Dialog(Activity activity)
    {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_lan_select);

        final ImageView imgHindi = dialog.findViewById(R.id.img_hindi);
        final ImageView imgGujrati = dialog.findViewById(R.id.img_gujrati);

        RelativeLayout rel_hindi = dialog.findViewById(R.id.rel_hindi);
        RelativeLayout rel_gujrati = dialog.findViewById(R.id.rel_gujrati);

        // Marks the stored language; with any other code, both marks keep their layout state.
        switch (savedata.getStringlan(mylan))
        {
            case "hi":
                imgHindi.setVisibility(View.VISIBLE);
                imgGujrati.setVisibility(View.INVISIBLE);
                break;
            case "gu":
                imgHindi.setVisibility(View.INVISIBLE);
                imgGujrati.setVisibility(View.VISIBLE);
                break;
        }

        rel_hindi.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only the stored code and the title change. Translations already shown stay until
                // a row is translated again, and later translate requests send the new code.
                savedata.setString(mylan, "hi");
                imgHindi.setVisibility(View.VISIBLE);
                imgGujrati.setVisibility(View.INVISIBLE);
                txt_title.setText("Hindi");
                dialog.dismiss();
            }
        });

        rel_gujrati.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                savedata.setString(mylan, "gu");
                imgHindi.setVisibility(View.INVISIBLE);
                imgGujrati.setVisibility(View.VISIBLE);
                txt_title.setText("Gujrati");
                dialog.dismiss();
            }
        });

        ImageView imgClose = dialog.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
