/*
 * Shows a list of daily-use sentences read from the local database, fetching them with a GET
 * request and storing them when the database holds none, and lets the user have each sentence
 * translated, spoken or shared as an image. On creation a background task waits one second and
 * runs init, then init2 on the main thread wires the adapter, the title for the saved language,
 * the click listeners and the banner ad. A translation comes from a POST request whose reply is
 * written both to the database row and to the in-memory list, so the adapter shows it at once.
 * Sharing renders the item's card to a bitmap, writes it as a JPEG under external storage and
 * hands it to a share chooser, which needs storage permission first.
 */
package com.learn.english.grammar.vocab.sentences.gk.screen;

import android.app.Activity;
import android.app.Dialog;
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
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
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
import com.learn.english.grammar.vocab.sentences.gk.MainActivity;
import com.learn.english.grammar.vocab.sentences.gk.Model.Daily_sen_model;
import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Airzesta;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Constants;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomLight;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Savedata;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * arrayList is the one list that the adapter, the fetch callback and the translate callback all
 * read and change by position, so every path that replaces or edits it must be followed by setdata
 * or a notifyDataSetChanged call.
 */
public class Daily_use_sen extends AppCompatActivity {
    private RelativeLayout rel_loadview;
    private RecyclerView my_recycleview;
    private DatabaseHelper databaseHelper;
    private ArrayList<Daily_sen_model> arrayList;
    private RelativeLayout rel_bottom;
    private Typeface tyface;
    /**
     * Holds the latest request so the next request or onDestroy can cancel whatever is still
     * queued under its tag.
     */
    private StringRequest postRequest;
    private CustomLight txt_title;
    private ImageView img_back;
    private LinearLayout line_select;
    private Savedata savedata;
    /**
     * Created in init2 before any request is sent; the translate callback calls
     * notifyDataSetChanged on it.
     */
    private Sen_adapter sen_adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_use_sen);
        rel_loadview = findViewById(R.id.rel_loadview);
        // LongOperation shows the loader, runs init after its delay and then init2, so nothing
        // here may use the views or the list before the task finishes.
        new LongOperation().execute();

    }

    /**
     * Called from LongOperation.doInBackground after the one-second wait; init2 relies on every
     * field set here, arrayList above all.
     */
    private void init() {
        databaseHelper = DatabaseHelper.getInstance(this);
        savedata = Savedata.getInstance(getApplicationContext());
        img_back = findViewById(R.id.img_back);
        tyface = Typeface.createFromAsset(getAssets(), "fonts/Nunito-Light.ttf");
        my_recycleview = findViewById(R.id.my_recycleview);
        // An empty list here is what makes init2 go to the server instead of showing cached rows.
        arrayList = databaseHelper.get_daily_sen_list();
        line_select = findViewById(R.id.line_select);
        txt_title = findViewById(R.id.txt_title);
    }

    /**
     * Only when isAdsFree returns 0 is the bottom bar shown and a 50-dp-high banner added; any
     * other value leaves rel_bottom as the layout defines it.
     */
    private void init_ads() {
        rel_bottom = findViewById(R.id.rel_bottom);
        if (databaseHelper.isAdsFree() == 0) {
            rel_bottom.setVisibility(View.VISIBLE);
            AdView adView = new AdView(getApplicationContext(), getString(R.string.first_banner), AdSize.BANNER_HEIGHT_50);
            adView.loadAd();
            rel_bottom.addView(adView);
        }
    }

    /**
     * Runs on the main thread from onPostExecute, after init has filled the fields it uses.
     */
    private void init2() {
        my_recycleview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        sen_adapter = new Sen_adapter();

        // Only the codes hi and gu change the title; any other saved value keeps the layout's
        // text.
        switch (savedata.getStringlan(Constants.mylan)) {
            case "hi":
                txt_title.setText("Hindi");
                break;
            case "gu":
                txt_title.setText("Gujrati");
                break;
        }
        // A first launch with an empty table takes the Apicall branch and the loader stays up
        // until the reply arrives; a later launch with cached rows calls setdata and hides it at
        // once.
        if (arrayList.size() == 0) {
            Apicall();
        } else {
            setdata();
        }

        line_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lan_select_Dialog(Daily_use_sen.this);
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        init_ads();
    }

    /**
     * Hides the loader and attaches the adapter; because the adapter reads arrayList on each call,
     * calling this after arrayList is replaced shows the new rows.
     */
    public void setdata() {
        rel_loadview.setVisibility(View.GONE);
        my_recycleview.setAdapter(sen_adapter);
    }

    private void Apicall() {
        // The list fetch and the translate call share postRequest. Starting either one cancels
        // the one still queued, so only the latest request delivers a result.
        if (postRequest != null) {
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        }

        rel_loadview.setVisibility(View.VISIBLE);
        String url = savedata.getString(Constants.b_url) + "/get_daily_use_sen";
        postRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("rrrrrrr", response);
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            // The flag is read under the key sucess as written; when it is false
                            // the callback does nothing more.
                            if (jsonObject.getBoolean("sucess")) {
                                JSONArray jsonarray = new JSONArray(jsonObject.getString("data"));
                                Log.d("kkkkk", "--" + jsonObject);

                                // Each row stores only the id and word from the reply; no
                                // translation is set here.
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    Daily_sen_model daily_sen_model = new Daily_sen_model();
                                    daily_sen_model.setId(jsonarray.getJSONObject(i).getInt("id"));
                                    daily_sen_model.setWord(jsonarray.getJSONObject(i).getString("word"));
                                    databaseHelper.insert_daily_Sen(daily_sen_model);
                                }

                                // The list is re-read from the database rather than built from the
                                // reply, so the screen shows exactly what was stored.
                                arrayList = databaseHelper.get_daily_sen_list();
                                if (arrayList.size() != 0) {
                                    setdata();
                                } else {
                                    Toast.makeText(Daily_use_sen.this, "No data found", Toast.LENGTH_SHORT).show();
                                }
                                // Hides the loader on the empty path too, where setdata did not
                                // run.
                                rel_loadview.setVisibility(View.INVISIBLE);

                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Each error type maps to its own message through Constants.noInternet; an auth
                // failure instead closes every activity in the task, logs out and opens
                // MainActivity. Error types not listed show nothing.
                if (error instanceof TimeoutError) {
                    Constants.noInternet(Daily_use_sen.this, "Network Very Slow. Try Again!!");
                } else if (error instanceof NoConnectionError) {
                    Constants.noInternet(Daily_use_sen.this, "No Network Connected!!");
                } else if (error instanceof AuthFailureError) {
                    finishAffinity();
                    databaseHelper.logout();
                    startActivity(new Intent(Daily_use_sen.this, MainActivity.class));
                } else if (error instanceof ServerError) {
                    Constants.noInternet(Daily_use_sen.this, "Server Error!!");
                } else if (error instanceof NetworkError) {
                    Constants.noInternet(Daily_use_sen.this, "No Network Found!!");
                } else if (error instanceof ParseError) {
                    Constants.noInternet(Daily_use_sen.this, "Data Parse Error!!");
                }

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization1", databaseHelper.getToken());
                return params;
            }
        };
        // Both request kinds are queued with the same second argument, kk, and cancelled through
        // postRequest's tag.
        Airzesta.getInstance().addToRequestQueue(postRequest, "kk");
    }

    /**
     * Cancelling the queued request means Volley delivers no response or error to callbacks that
     * would touch this activity's views after it is gone.
     */
    @Override
    public void onDestroy() {
        if (postRequest != null) {
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        }
        super.onDestroy();
    }

    /**
     * onPreExecute shows the loader, doInBackground sleeps 1000 ms and then calls init, and
     * onPostExecute calls init2 on the main thread.
     */
    class LongOperation extends AsyncTask {

        @Override
        protected void onPreExecute() {
            rel_loadview.setVisibility(View.VISIBLE);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            try {
                Thread.sleep(1000);
                init();

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            init2();

        }

    }

    /**
     * Binds each sentence with speak, translate and share controls; every listener captures the
     * bound position and indexes arrayList with it.
     */
    class Sen_adapter extends RecyclerView.Adapter<Sen_adapter.MyViewHolder> {

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public CustomLight txtWord, txtHindi, txtShare;
            public RelativeLayout mainLayout, bottomLayout;
            public ImageView imgSound, imgTranslate, imgClose;

            public MyViewHolder(View view) {
                super(view);
                mainLayout = view.findViewById(R.id.rel_main);
                // The item's bottom layout is a footer shown only while the share image is being
                // captured, so it appears in the saved picture.
                bottomLayout = view.findViewById(R.id.rel_bottom);
                txtWord = view.findViewById(R.id.txt_word);
                txtHindi = view.findViewById(R.id.txt_hindi);
                txtShare = view.findViewById(R.id.txt_share);
                imgSound = view.findViewById(R.id.img_sound);
                imgTranslate = view.findViewById(R.id.img_translate);
                imgClose = view.findViewById(R.id.img_close);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_daily_use_sen_list, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.txtWord.setText(arrayList.get(position).getWord());
            holder.txtWord.setTypeface(tyface);
            holder.txtHindi.setTypeface(tyface);
            // The footer is reset to hidden on every bind, so a recycled view never keeps it from
            // an earlier share.
            holder.bottomLayout.setVisibility(View.GONE);

            // A null translation hides both the text and its close button; any non-null value,
            // even an empty one, shows them.
            if (arrayList.get(position).getTranslate() == null)
            {
                holder.txtHindi.setVisibility(View.GONE);
                holder.imgClose.setVisibility(View.GONE);
            }
            else
            {

                holder.txtHindi.setVisibility(View.VISIBLE);
                holder.imgClose.setVisibility(View.VISIBLE);
                holder.txtHindi.setText(arrayList.get(position).getTranslate());

            }

            holder.imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clears the translation only in memory; the database copy written by
                    // Apicall_translate stays, and the full refresh hides the line.
                    arrayList.get(position).setTranslate( null);
                    notifyDataSetChanged();
                }
            });
            holder.imgSound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Speaks the English sentence through Airzesta, passing the code uk.
                    Airzesta.getInstance().speak(arrayList.get(position).getWord(), "uk");
                }
            });
            holder.txtShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without both storage permissions the tap only asks for them; after granting,
                    // the user must tap share again.
                    if (checkPermission()) {
                        rel_loadview.setVisibility(View.VISIBLE);
                        holder.bottomLayout.setVisibility(View.VISIBLE);

                        // The one-second delay lets the footer made visible above be laid out and
                        // drawn before the card is captured.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The bitmap size comes from the card's first child, not from the
                                // card itself; note that height is passed before width.
                                bitScroll = getBitmapFromView(holder.mainLayout, holder.mainLayout.getChildAt(0).getHeight(), holder.mainLayout.getChildAt(0).getWidth());
                                // The sentence text becomes the file name, so sharing the same
                                // sentence twice overwrites one file.
                                saveBitmap(bitScroll, arrayList.get(position).getWord());
                                holder.bottomLayout.setVisibility(View.GONE);
                                rel_loadview.setVisibility(View.INVISIBLE);

                            }
                        }, 1000);
                    } else {
                        requestPermission();
                    }

                }
            });
            holder.imgTranslate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the activity loader and the bound position; the reply is stored at
                    // that position.
                    Apicall_translate(rel_loadview, position);
                }
            });
        }


        @Override
        public int getItemCount() {
            // Reads the field on each call, so a replaced arrayList is picked up on the next
            // layout.
            return arrayList.size();
        }

    }

    /**
     * Holds the last captured share image; it is set and then passed straight to saveBitmap.
     */
    private Bitmap bitScroll = null;

    /**
     * Draws the view's background, or white when it has none, then the view itself onto an
     * ARGB_8888 bitmap; anything outside totalWidth by totalHeight is clipped. A 1080 by 400 child
     * gives 1080*400*4 = 1,728,000 bytes, about 1.7 MB. A child not yet laid out, with zero height
     * or width, makes createBitmap throw IllegalArgumentException.
     */
    private Bitmap getBitmapFromView(View view, int totalHeight, int totalWidth) {
        Bitmap returnedBitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Writes the image as the file named after the sentence inside an app-name folder and a Daily
     * use sen folder under external storage, then shares it through FileProvider.
     */
    private void saveBitmap(Bitmap bitmap, String name) {

        File appFolder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        // If these folders cannot be made, the FileOutputStream below fails and the error is only
        // logged.
        if (!appFolder.exists()) {
            appFolder.mkdirs();
        }

        File folder = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name), "Daily use sen");
        if (!folder.exists()) {
            folder.mkdirs();

        }

        File imageFile = new File(folder.getAbsolutePath() + "/" + name + ".jpeg");

        FileOutputStream fos;
        try {
            // A name containing a slash or .. would place the file outside the folder; comparing
            // canonical parents refuses that before anything is written. For example, the word a/b
            // resolves to a parent of .../Daily use sen/a, which differs from the folder, so
            // FileNotFoundException is thrown.
            if (!folder.getCanonicalFile().equals(imageFile.getCanonicalFile().getParentFile())) {
                throw new FileNotFoundException(imageFile.getPath());
            }
            fos = new FileOutputStream(imageFile);
            // Quality 100 keeps JPEG loss lowest; the stream is flushed and closed before sharing,
            // so the receiving app reads the complete file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            Toast.makeText(getApplicationContext(), imageFile.getAbsolutePath(), Toast.LENGTH_LONG).show();

            // The authority must match a provider declared for the app, otherwise getUriForFile
            // throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(Daily_use_sen.this, "com.learn.english.grammar.vocab.sentences.gk.provider", imageFile);
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setType("image/*");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "\n" + "Learn Daily use Sentence" + "\n\n" + "https://play.google.com/store/apps/details?id=com.learn.english.grammar.vocab.sentences.gk" + "\n\n");
            sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // Grants the chosen app read access to this content URI only, so the raw file path is
            // never handed out.
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(sharingIntent, "Choose an app"));

        } catch (FileNotFoundException e) {
            // Covers the canonical-path refusal above as well as open failures; both catches only
            // log, so the user sees no message and the loader is hidden by the delayed task
            // anyway.
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }


    }

    /**
     * Shows a tick on the saved language and lets the user choose hi or gu; a choice saves the
     * code, updates the title and closes. Translations already in the list and database are kept,
     * so only later translate taps use the new code.
     */
    private void Lan_select_Dialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps do not close it; only a choice or the close image does.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_lan_select);
        final ImageView hindiImg = dialog.findViewById(R.id.img_hindi);
        final ImageView gujratiImg = dialog.findViewById(R.id.img_gujrati);
        RelativeLayout relHindi = dialog.findViewById(R.id.rel_hindi);
        RelativeLayout relGujrati = dialog.findViewById(R.id.rel_gujrati);

        // For any code other than hi or gu both ticks keep their layout visibility.
        final String myLang = savedata.getStringlan(Constants.mylan);
        switch (myLang) {
            case "hi":
                hindiImg.setVisibility(View.VISIBLE);
                gujratiImg.setVisibility(View.INVISIBLE);
                break;
            case "gu":
                hindiImg.setVisibility(View.INVISIBLE);
                gujratiImg.setVisibility(View.VISIBLE);
                break;
        }

        relHindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savedata.setString(Constants.mylan, "hi");
                hindiImg.setVisibility(View.VISIBLE);
                gujratiImg.setVisibility(View.INVISIBLE);
                txt_title.setText("Hindi");
                dialog.dismiss();
            }
        });
        relGujrati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savedata.setString(Constants.mylan, "gu");
                hindiImg.setVisibility(View.INVISIBLE);
                gujratiImg.setVisibility(View.VISIBLE);
                txt_title.setText("Gujrati");
                dialog.dismiss();
            }
        });
        ImageView imgClose = dialog.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Shows the loader, cancels the queued request, then POSTs the sentence id and current
     * language code; the reply's translate string goes to the database row and the list item, and
     * the adapter is refreshed.
     */
    private void Apicall_translate(final RelativeLayout loadview, final int position) {
        loadview.setVisibility(View.VISIBLE);

        if (postRequest != null) {
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        }

        String url = savedata.getString(Constants.b_url) + "/get_daily_use_sen_t";
        postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("rrrrrrr", response);
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            // The database is written before the list, so a later reload through
                            // get_daily_sen_list already holds the translation.
                            databaseHelper.update_daily_sen(arrayList.get(position).getId(), jsonObject.getString("translate"));
                            arrayList.get(position).setTranslate(jsonObject.getString("translate"));
                            sen_adapter.notifyDataSetChanged();
                            loadview.setVisibility(View.INVISIBLE);


                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The loader is hidden first on every error, before the message or logout.
                loadview.setVisibility(View.INVISIBLE);
                if (error instanceof TimeoutError) {
                    Constants.noInternetFragment(Daily_use_sen.this, "Network Very Slow. Try Again!!");
                } else if (error instanceof NoConnectionError) {
                    Constants.noInternetFragment(Daily_use_sen.this, "No Network Connected!!");
                } else if (error instanceof AuthFailureError) {
                    finishAffinity();
                    databaseHelper.logout();
                    startActivity(new Intent(Daily_use_sen.this, MainActivity.class));
                } else if (error instanceof ServerError) {
                    Constants.noInternetFragment(Daily_use_sen.this, "Server Error!!");
                } else if (error instanceof NetworkError) {
                    Constants.noInternetFragment(Daily_use_sen.this, "No Network Found!!");
                } else if (error instanceof ParseError) {
                    Constants.noInternetFragment(Daily_use_sen.this, "Data Parse Error!!");
                }

            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", "" + arrayList.get(position).getId());
                params.put("lan", savedata.getStringlan(Constants.mylan));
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
     * Request code 1 is the one matched in onRequestPermissionsResult.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, 1);
    }

    /**
     * True only when both write and read are granted; if either is missing the result is false.
     */
    private boolean checkPermission() {
        int writeResult = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        int readResult = ContextCompat.checkSelfPermission(getApplicationContext(), READ_EXTERNAL_STORAGE);
        return writeResult == PackageManager.PERMISSION_GRANTED && readResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Only reports the outcome with a toast and does not start the share, so the user taps share
     * again. Results come in the order requested: write at index 0, read at index 1.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                boolean writeStorage = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean readStorage = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (writeStorage && readStorage) {
                    Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();
                }

            }
        }
    }
}
