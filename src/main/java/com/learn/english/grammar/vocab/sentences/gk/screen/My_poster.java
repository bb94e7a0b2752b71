/*
 * Shows the signed-in user's own questions, own answers or favourite posts in a single
 * RecyclerView, chosen by the "mode" intent extra ("que", "ans" or "fav"). init reads the mode and
 * calls Apicall, which POSTs the user id to an endpoint for that mode, parses the "data" array
 * into the shared arrayList and attaches the matching adapter. Row actions work on that same list:
 * delete and remove-favourite responses drop the row at its bound position and refresh the
 * adapter, and an answer row fetches its question before opening it. Audio rows open Play_Dialog,
 * which streams one clip at a time through the shared mPlayer, guarded by the playing and loading
 * flags. Requests go through the Airzesta queue, and postRequest keeps the last one built so a new
 * load or onDestroy can cancel by its tag.
 */
package com.learn.english.grammar.vocab.sentences.gk.screen;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.learn.english.grammar.vocab.sentences.gk.Model.Poster_model;
import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Airzesta;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Constants;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomLight;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomTextViewBold;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Savedata;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapters and the Volley and MediaPlayer listeners are inner or anonymous classes, so they
 * read and write arrayList, mode, poster_model and the player fields directly. Volley delivers
 * responses on the main thread, and the player is created on the main thread, so its listeners run
 * there too. That is why the list and views are changed from those callbacks without any locking.
 */
public class My_poster extends AppCompatActivity {
    /**
     * Holds the rows for whichever mode is shown. Apicall fills it, each adapter's
     * onBindViewHolder and getItemCount read it, and the delete and remove-favourite responses
     * shrink it. No adapter keeps a copy, so any change to this list needs a notify call before
     * the next layout pass.
     */
    private ArrayList<Poster_model> arrayList;
    private DatabaseHelper databaseHelper;
    private Savedata savedata;
    private RecyclerView my_recycleview;
    /**
     * Holds the last request built by any of the four API methods. Apicall, Apicall_poster and
     * onDestroy cancel queued requests that carry its tag before they go on.
     */
    private StringRequest postRequest;
    /**
     * Each adapter is created lazily by its set_data method the first time its mode has rows, and
     * then reused.
     */
    private Myanswer_adapter myanswer_adapter;
    private MyPoster_adapter myPoster_adapter;
    private FavPoster_adapter favPoster_adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Comes from the launching intent. It picks the endpoint in Apicall, the parser branch in the
     * response and the adapter, and it is sent as the "type" field of a delete request.
     */
    String mode = "";

    /**
     * Views are looked up before Apicall runs, because Apicall calls
     * swipeRefreshLayout.setRefreshing(true) at once and the response handlers use my_recycleview.
     */
    private void init() {
        arrayList = new ArrayList<>();
        savedata = Savedata.getInstance(this);
        databaseHelper = DatabaseHelper.getInstance(this);
        swipeRefreshLayout = findViewById(R.id.simpleSwipeRefreshLayout);
        my_recycleview = findViewById(R.id.my_recycleview);


        my_recycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // getStringExtra returns null when the extra is missing, and a switch on a null String
        // throws NullPointerException. So the activity that starts this screen must put a "mode"
        // extra in the intent.
        mode = getIntent().getStringExtra("mode");
        switch (mode) {
            case "que":
                break;
            case "ans":
                break;
            case "fav":
                break;
        }
        arrayList = new ArrayList<>();
        Apicall();

        swipeRefreshLayout.setEnabled(true);
        // A pull-to-refresh only hides the spinner. The list is loaded once, from init.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                                    @Override
                                                    public void onRefresh() {
                                                        swipeRefreshLayout.setRefreshing(false);
                                                    }
                                                }
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before init, since init finds every view by id in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_poster);
        init();

    }

    /**
     * Is true only from a play tap until the next pause, completion, close or onDestroy. Row play
     * buttons open a dialog only while it is false, and the updater re-posts itself only while it
     * is true.
     */
    boolean playing = false;
    /**
     * Is true from the moment a dialog opens until buffering first reports 100 percent. While it
     * is true the dialog's play button is unclickable, and taps show a wait toast.
     */
    boolean loading = false;
    /**
     * A single player is shared by the open dialog, its listeners and onDestroy. The close button
     * and onDestroy release it and set the field to null.
     */
    private MediaPlayer mPlayer;
    /** Moves the seek bar and counter while playing; play posts it, pause and completion remove it. */
    private Runnable updater;
    /**
     * These dialog views are assigned again on every Play_Dialog call, so they always refer to the
     * most recently opened dialog.
     */
    ImageView closeButton, playButton;
    CustomLight timeCounter;
    private LinearLayout line_load_view;
    private CustomTextViewBold txt_persent;
    SeekBar seekBar;
    CustomLight audioFileName;

    /**
     * Pauses the player and clears playing. If pause throws, the exception is logged and the icon
     * is still set back to play.
     */
    private void stopPlaying(MediaPlayer mPlayer, ImageView view) {
        try {
            mPlayer.pause();

            playing = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.setImageResource(R.drawable.ic_play);
    }

    /**
     * Builds a non-cancelable audio dialog for p_url. Back and outside taps do not close it, so
     * the close button is the only way out, and that button is what releases mPlayer.
     */
    private void Play_Dialog(Activity activity, String p_url, int pos) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_audio_play);

        // A medium-rectangle banner is built with the application context and added to rel_adview
        // only when isAdsFree() returns 0. Otherwise the ad container keeps its layout visibility.
        if (databaseHelper.isAdsFree() == 0) {
            RelativeLayout rel_adview = (RelativeLayout) dialog.findViewById(R.id.rel_adview);
            rel_adview.setVisibility(View.VISIBLE);
            AdView adView = new AdView(getApplicationContext());
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId(getString(R.string.ad_banner));
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("D3BB2BA05C8D822268D7E70F7D895A9F").build();
            adView.loadAd(adRequest);
            rel_adview.addView(adView);
        }
        line_load_view = dialog.findViewById(R.id.line_load_view);
        txt_persent = dialog.findViewById(R.id.txt_persent);
        // The loading overlay with its percentage text shows from the start and is hidden only
        // when the buffer reaches 100 percent.
        line_load_view.setVisibility(View.VISIBLE);

        playButton = dialog.findViewById(R.id.img_play);
        timeCounter = dialog.findViewById(R.id.txt_counter);
        seekBar = dialog.findViewById(R.id.seekbar_1);
        audioFileName = dialog.findViewById(R.id.txt_audio_file_name);
        audioFileName.setText("Audio File");
        // The flag and the non-clickable button together keep play taps from reaching
        // mPlayer.start before the clip is prepared and fully buffered.
        loading = true;
        playButton.setClickable(false);

        // initializing media player
        if (mPlayer != null) {
            mPlayer = null;
        }
        // The handler is created on the main thread, so the updater it schedules runs there and
        // can safely touch the seek bar and the counter.
        final Handler handler = new Handler();
        mPlayer = new MediaPlayer();

        try {
            // setDataSource is the call that can throw the IOException caught below. prepareAsync
            // returns at once, and the listeners attached after it receive their callbacks later
            // through the main looper.
            mPlayer.setDataSource(p_url);
            mPlayer.prepareAsync();
            // This listener is called repeatedly with the share of the stream buffered, from 0 to
            // 100. Each call updates the percentage text and the seek bar's secondary progress.
            mPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    Log.d("UUUUU", String.valueOf(percent));
                    txt_persent.setText(percent + "% ");
                    seekBar.setSecondaryProgress(percent);
                    // Only a full buffer unlocks playback. The overlay goes away, the bar's range
                    // becomes the clip length in milliseconds and the counter shows the total
                    // time. Example: a 125000 ms clip gives 125 s, which is 2 minutes and 5
                    // seconds, shown as "   2:5" because seconds are not zero-padded.
                    if (percent == 100) {
                        loading = false;
                        playButton.setClickable(true);
                        line_load_view.setVisibility(View.GONE);
                        seekBar.setMax(mPlayer.getDuration());
                        seekBar.setProgress(mPlayer.getCurrentPosition());
                        long seconds = mPlayer.getDuration() / 1000;
                        long minutes = seconds / 60;
                        int remainingSeconds = (int) (seconds % 60);
                        timeCounter.setText("   " + minutes + ":" + remainingSeconds);

                        // Only user drags are handled. Because the bar's max is the duration, the
                        // dragged progress is already a position in milliseconds and is passed
                        // straight to seekTo.
                        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                if (mPlayer != null && fromUser) {
                                    seekBar.setProgress(mPlayer.getCurrentPosition());
                                    mp.seekTo(progress);
                                }
                            }

                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }

                            public void onStopTrackingTouch(SeekBar seekBar) {

                            }
                        });
                        // updater is assigned only inside this 100 percent branch. Play taps are
                        // blocked by loading until then, so a tap never posts a null Runnable.
                        // This first run happens while playing is still false, so it only logs.
                        runOnUiThread(updater = new Runnable() {
                            @Override
                            public void run() {
                                if (playing) {
                                    int mCurrentPosition = mPlayer.getCurrentPosition();
                                    seekBar.setProgress(mCurrentPosition);
                                    // Example: a position of 65000 ms gives 65 s, shown as "
                                    // 1:5".
                                    int eslapssed = mCurrentPosition / 1000;
                                    long minutes = eslapssed / 60;
                                    int remainingSeconds = eslapssed % 60;
                                    timeCounter.setText("   " + minutes + ":" + remainingSeconds);
                                    // Re-posting itself every 100 ms keeps the bar moving. The
                                    // chain ends when a run finds playing false, or when
                                    // removeCallbacks drops the pending post.
                                    handler.postDelayed(this, 100);
                                }
                                Log.d("KKKK", "ggg");
                            }
                        });

                    }

                }
            });

            // On completion the player is rewound and playing is cleared, so the row buttons can
            // open a dialog again.
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {

                    // The pending updater is removed on the UI thread, so no further tick reads
                    // the finished player.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            handler.removeCallbacks(updater);
                        }
                    });
                    try {
                        // Rewound, so the next play starts the clip again. If seekTo throws, the
                        // exception is logged and the icon is still reset.
                        mPlayer.seekTo(0);

                        playing = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    playButton.setImageResource(R.drawable.ic_play);
                }
            });
            // Toggles between start and pause using the playing flag. The icon shows the action
            // the next tap will take.
            playButton.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onClick(View v) {
                    // This guard matters while the clip is still buffering and when the dialog was
                    // opened before the first full-buffer report.
                    if (loading) {
                        Toast.makeText(activity, "audio file loading...please wait", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!playing) {
                        // playing is set to true before the updater is posted, so its first run,
                        // 100 ms later, sees true and keeps the chain going.
                        mPlayer.start();
                        playButton.setImageResource(R.drawable.ic_pause);
                        playing = true;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                handler.postDelayed(updater, 100);
                            }
                        });
                    } else {
                        // The pending tick is removed before pausing, so no update is left
                        // scheduled while the clip is paused.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                handler.removeCallbacks(updater);
                            }
                        });
                        try {
                            mPlayer.pause();

                            playing = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        playButton.setImageResource(R.drawable.ic_play);
                    }
                }
            });
        } catch (IOException e) {
            Log.e("LOG_TAG", "prepare() failed");
        }
        dialog.show();
        closeButton = dialog.findViewById(R.id.img_close);
        // Pauses first if the clip is playing, then dismisses the dialog and releases the player.
        // Setting mPlayer to null lets a later Play_Dialog start with a fresh player, and
        // onDestroy then finds nothing to release.
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (playing) {
                    playing = false;
                    stopPlaying(mPlayer, playButton);
                }
                dialog.dismiss();
                if (mPlayer != null) {
                    mPlayer.release();
                    mPlayer = null;
                }

            }
        });


    }

    /**
     * Loads the user's rows for the current mode. The endpoint suffix is added to the base URL
     * stored under Constants.b_url; for example, "que" posts to base + "/get_que_user".
     */
    private void Apicall() {
        swipeRefreshLayout.setRefreshing(true);

        // A request still queued from an earlier call is cancelled by its tag, so only the newest
        // response fills the list.
        if (postRequest != null) {
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        }
        // If mode matches none of the three cases, sub_Url stays empty and the POST goes to the
        // bare base URL. The response switch below then matches no case, and nothing is shown.
        String sub_Url = "";
        switch (mode) {
            case "que":
                sub_Url = "/get_que_user";
                break;
            case "ans":
                sub_Url = "/get_que_user_answer";
                break;
            case "fav":
                sub_Url = "/get_fav_post";
                break;
        }
        postRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url) + sub_Url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d("rrrrrrr", response);

                        // Each branch reads "data" with getString and parses it again as an array.
                        // This works whether the server sends the array itself or its JSON text.
                        switch (mode) {
                            case "que":
                                try {

                                    // A missing key or a value of the wrong type throws
                                    // JSONException. That skips the rest of the branch, including
                                    // the empty-list toast and the adapter set-up.
                                    JSONObject jsonObject = new JSONObject(response);
                                    JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        Poster_model poster_model = new Poster_model();
                                        poster_model.setId(jsonArray.getJSONObject(i).getInt("id"));
                                        poster_model.setUser_id(jsonArray.getJSONObject(i).getInt("user_id"));
                                        poster_model.setTag(jsonArray.getJSONObject(i).getString("tag"));
                                        poster_model.setProfile_path(jsonArray.getJSONObject(i).getString("img_profile"));
                                        poster_model.setUser_name(jsonArray.getJSONObject(i).getString("user_name"));
                                        poster_model.setContent_data(jsonArray.getJSONObject(i).getString("content_data"));
                                        poster_model.setImg_name(jsonArray.getJSONObject(i).getString("img_name"));
                                        poster_model.setAudio_name(jsonArray.getJSONObject(i).getString("audio_name"));
                                        poster_model.setDate(jsonArray.getJSONObject(i).getString("date"));
                                        poster_model.setAnswer(jsonArray.getJSONObject(i).getInt("answer"));
                                        poster_model.setBlock(jsonArray.getJSONObject(i).getInt("block"));
                                        // Because init created the list empty, add(i, ...) places
                                        // each row in the order the server sent it.
                                        arrayList.add(i, poster_model);


                                    }
                                    if (jsonArray.length() == 0) {

                                        Toast.makeText(My_poster.this, "No ANSWER found", Toast.LENGTH_SHORT).show();
                                    }
                                    // The adapter is attached only when rows exist. With zero rows
                                    // the RecyclerView keeps whatever adapter it had before, or
                                    // none at all.
                                    if (arrayList.size() != 0) {
                                        set_data();
                                    }
                                    swipeRefreshLayout.setRefreshing(false);

                                } catch (JSONException e) {
                                    e.printStackTrace();

                                }
                                break;
                            case "ans":
                                try {

                                    // Answer rows carry cat_id in place of tag, profile, user
                                    // name, answer count and block. Myanswer_adapter reads only
                                    // the fields filled in here.
                                    JSONObject jsonObject = new JSONObject(response);
                                    JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));

                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        Poster_model poster_model = new Poster_model();
                                        poster_model.setId(jsonArray.getJSONObject(i).getInt("id"));
                                        poster_model.setUser_id(jsonArray.getJSONObject(i).getInt("user_id"));
                                        poster_model.setCat_id(jsonArray.getJSONObject(i).getInt("cat_id"));
                                        poster_model.setContent_data(jsonArray.getJSONObject(i).getString("content_data"));
                                        poster_model.setImg_name(jsonArray.getJSONObject(i).getString("img_name"));
                                        poster_model.setAudio_name(jsonArray.getJSONObject(i).getString("audio_name"));
                                        poster_model.setDate(jsonArray.getJSONObject(i).getString("date"));

                                        arrayList.add(i, poster_model);


                                    }
                                    if (jsonArray.length() == 0) {

                                        Toast.makeText(My_poster.this, "No ANSWER found", Toast.LENGTH_SHORT).show();
                                    }
                                    if (arrayList.size() != 0) {
                                        set_data_answer();
                                    }
                                    swipeRefreshLayout.setRefreshing(false);

                                } catch (JSONException e) {
                                    e.printStackTrace();

                                }
                                break;
                            case "fav":
                                try {

                                    // Favourite rows have the same fields as question rows but get
                                    // their own adapter and toast text.
                                    JSONObject jsonObject = new JSONObject(response);
                                    JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));

                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        Poster_model poster_model = new Poster_model();
                                        poster_model.setId(jsonArray.getJSONObject(i).getInt("id"));
                                        poster_model.setUser_id(jsonArray.getJSONObject(i).getInt("user_id"));
                                        poster_model.setTag(jsonArray.getJSONObject(i).getString("tag"));
                                        poster_model.setProfile_path(jsonArray.getJSONObject(i).getString("img_profile"));
                                        poster_model.setUser_name(jsonArray.getJSONObject(i).getString("user_name"));
                                        poster_model.setContent_data(jsonArray.getJSONObject(i).getString("content_data"));
                                        poster_model.setImg_name(jsonArray.getJSONObject(i).getString("img_name"));
                                        poster_model.setAudio_name(jsonArray.getJSONObject(i).getString("audio_name"));
                                        poster_model.setDate(jsonArray.getJSONObject(i).getString("date"));
                                        poster_model.setAnswer(jsonArray.getJSONObject(i).getInt("answer"));
                                        poster_model.setBlock(jsonArray.getJSONObject(i).getInt("block"));
                                        arrayList.add(i, poster_model);


                                    }
                                    if (jsonArray.length() == 0) {

                                        Toast.makeText(My_poster.this, "No Feeds found", Toast.LENGTH_SHORT).show();
                                    }
                                    if (arrayList.size() != 0) {
                                        set_data_fav();
                                    }
                                    swipeRefreshLayout.setRefreshing(false);

                                } catch (JSONException e) {
                                    e.printStackTrace();

                                }
                                break;
                        }


                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);
                if (error instanceof TimeoutError) {
                    Constants.noInternet(My_poster.this, "Network Very Slow. Try Again!!");
                } else if (error instanceof NoConnectionError) {
                    Constants.noInternet(My_poster.this, "No Network Connected!!");
                } else if (error instanceof AuthFailureError) {
                    // On an authentication failure, finishAffinity closes this task's activities,
                    // databaseHelper.logout() is called and MainActivity is started.
                    finishAffinity();
                    databaseHelper.logout();
                    startActivity(new Intent(My_poster.this, MainActivity.class));
                } else if (error instanceof ServerError) {
                    Constants.noInternet(My_poster.this, "Server Error!!");
                } else if (error instanceof NetworkError) {
                    Constants.noInternet(My_poster.this, "No Network Found!!");
                } else if (error instanceof ParseError) {
                    Constants.noInternet(My_poster.this, "Data Parse Error!!");
                }

            }
        }) {
            // Volley sends these values as form-encoded fields in the POST body. The stored user
            // id is turned into text by concatenating it with an empty string.
            public Map<String, String> getParams() {
                // here we pass params
                Map<String, String> params = new HashMap<String, String>();

                params.put("user_id", databaseHelper.get_user_id() + "");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();

                headers.put("Authorization1", databaseHelper.getToken());
                return headers;
            }
        };

        // The request is queued with the tag "kk", as the other three API methods also do.
        Airzesta.getInstance().addToRequestQueue(postRequest, "kk");
    }

    /**
     * Clears the spinner and attaches the question adapter. Calling setAdapter each time makes the
     * RecyclerView bind every row again from arrayList.
     */
    private void set_data() {


        swipeRefreshLayout.setRefreshing(false);
        if (myPoster_adapter == null) {
            myPoster_adapter = new MyPoster_adapter();

        }
        my_recycleview.setAdapter(myPoster_adapter);
    }

    private void set_data_answer() {


        swipeRefreshLayout.setRefreshing(false);
        if (myanswer_adapter == null) {
            myanswer_adapter = new Myanswer_adapter();

        }
        my_recycleview.setAdapter(myanswer_adapter);
    }

    private void set_data_fav() {


        swipeRefreshLayout.setRefreshing(false);
        if (favPoster_adapter == null) {
            favPoster_adapter = new FavPoster_adapter();

        }
        my_recycleview.setAdapter(favPoster_adapter);
    }

    /**
     * Binds the "que" rows from arrayList to item_my_poster, with audio, image, a topic label, a
     * delete action and a link to the answers.
     */
    class MyPoster_adapter extends RecyclerView.Adapter<MyPoster_adapter.MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_poster, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

            // The poster's name is shown followed by " :".
            holder.nameText.setText(arrayList.get(position).getUser_name() + " :");

            // The content is stored URL-encoded. For example, "How%20are+you%3F" decodes to "How
            // are you?", because URLDecoder turns + into a space. If UTF-8 were unsupported, the
            // raw text would be shown.
            try {
                holder.contentText.setText(URLDecoder.decode(arrayList.get(position).getContent_data(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                holder.contentText.setText(arrayList.get(position).getContent_data());
                e.printStackTrace();
            }

            // An answer count of 3 is shown as "(3) ANSWER".
            holder.viewAnswerText.setText("(" + arrayList.get(position).getAnswer() + ") ANSWER");
            holder.dateText.setText(arrayList.get(position).getDate());

            // A file name equal to the text "null" means the row has no audio, so the player area
            // is hidden.
            if (arrayList.get(position).getAudio_name().equals("null")) {

                holder.audioLayout.setVisibility(View.GONE);

            } else {

                // Builds the clip's address from the poster's media folder. For example, user_id
                // 42 and audio_name "a1" give base + "/media/42/a1.mp3".
                String audioUrl = getUserFolderUrl(String.valueOf(arrayList.get(position).getUser_id())) + arrayList.get(position).getAudio_name() + ".mp3";
                holder.audioLayout.setVisibility(View.VISIBLE);
                // The listener captures audioUrl and position at bind time. The removal responses
                // call notifyDataSetChanged, which binds rows again so these captured values match
                // the list.
                holder.playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // While a clip is playing, taps on any row's play button are ignored, so
                        // only one dialog and one player are active at a time.
                        if (!playing) {
                            Play_Dialog(My_poster.this, audioUrl, position);
                        }
                    }
                });

            }

            if (arrayList.get(position).getImg_name().equals("null")) {

                holder.fileImage.setVisibility(View.GONE);


            } else {

                holder.fileImage.setVisibility(View.VISIBLE);
                // The rotate_indefinitely animation is started on the image view before load_img
                // is asked for the .png in the poster's media folder.
                holder.fileImage.startAnimation(AnimationUtils.loadAnimation(My_poster.this, R.anim.rotate_indefinitely));
                Constants.load_img(My_poster.this, holder.fileImage, getUserFolderUrl(String.valueOf(arrayList.get(position).getUser_id())) + arrayList.get(position).getImg_name() + ".png");
            }

            // The profile path from the server is passed to load_img as it is, without the
            // media-folder prefix.
            Constants.load_img(My_poster.this, holder.profileImage, arrayList.get(position).getProfile_path());
            // Tag text "1" to "6" becomes index 0 to 5, which then picks a label. For example, tag
            // "3" gives 2, which gives "English Grammar". Any other tag gives -1, which no case
            // matches, so setText is skipped for that row.
            int i = 0;
            switch (arrayList.get(position).getTag()) {
                case "1":
                    i = 0;
                    break;

                case "2":
                    i = 1;
                    break;

                case "3":
                    i = 2;
                    break;

                case "4":
                    i = 3;
                    break;

                case "5":
                    i = 4;
                    break;

                case "6":
                    i = 5;
                    break;

                default:
                    i = -1;


            }


            switch (i) {

                case 0:

                    holder.tagText.setText("IELTS");
                    break;

                case 1:

                    holder.tagText.setText("Translation and Pronunciation");
                    break;

                case 2:

                    holder.tagText.setText("English Grammar");
                    break;

                case 3:

                    holder.tagText.setText("General Knowlage");
                    break;

                case 4:

                    holder.tagText.setText("Aptitude and Logical-Reasoning");
                    break;

                case 5:

                    holder.tagText.setText("Maths");
                    break;
            }
            // The bound position and the post's server id are passed on. The position tells the
            // delete response which row to remove, and the id tells the server which post to
            // delete.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Delete_sure(position, arrayList.get(position).getId());

                }
            });
            holder.viewAnswerText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The whole row model goes in the "key" extra. putExtra accepts it only if
                    // Poster_model is Serializable or Parcelable.
                    Intent intent = new Intent(My_poster.this, My_ans.class);
                    intent.putExtra("key", arrayList.get(position));
                    startActivity(intent);

                }
            });
        }

        @Override
        public int getItemCount() {
            // The count is read live from the shared list, so removals show up after
            // notifyDataSetChanged.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView profileImage, playButton, fileImage;

            TextView contentText, viewAnswerText, dateText;

            CustomTextViewBold nameText;

            CustomTextViewBold tagText, deleteButton;

            RelativeLayout audioLayout;

            /**
             * Each inflated row looks up its views once, and onBindViewHolder reuses them across
             * recycled positions.
             */
            public MyViewHolder(@NonNull View itemView) {
                super(itemView);

                tagText = itemView.findViewById(R.id.txt_tag);
                profileImage = itemView.findViewById(R.id.img_profile);
                nameText = itemView.findViewById(R.id.txt_name);
                contentText = itemView.findViewById(R.id.txt_content_data);
                fileImage = itemView.findViewById(R.id.img_file);
                audioLayout = itemView.findViewById(R.id.rel_audio);
                playButton = itemView.findViewById(R.id.img_play);
                viewAnswerText = itemView.findViewById(R.id.txt_view_anser);
                dateText = itemView.findViewById(R.id.txt_date);
                deleteButton = itemView.findViewById(R.id.txt_delete);

            }
        }
    }


    /**
     * Binds the "ans" rows to item_my_answer, with the answer text, date, optional audio and
     * image, a delete action and a link to the answered question.
     */
    class Myanswer_adapter extends RecyclerView.Adapter<Myanswer_adapter.MyViewHolder> {


        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_answer, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

            try {
                holder.contentText.setText(URLDecoder.decode(arrayList.get(position).getContent_data(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                holder.contentText.setText(arrayList.get(position).getContent_data());
                e.printStackTrace();
            }

            // The date string is shown exactly as the server sent it.
            holder.dateText.setText(arrayList.get(position).getDate());

            if (arrayList.get(position).getAudio_name().equals("null")) {

                holder.audioLayout.setVisibility(View.GONE);

            } else {

                // This uses the same media-folder address as the question list. Here user_id is
                // the answering user's id.
                String audioUrl = getUserFolderUrl(String.valueOf(arrayList.get(position).getUser_id())) + arrayList.get(position).getAudio_name() + ".mp3";
                holder.audioLayout.setVisibility(View.VISIBLE);
                holder.playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!playing) {
                            Play_Dialog(My_poster.this, audioUrl, position);
                        }
                    }

                });

            }

            if (arrayList.get(position).getImg_name().equals("null")) {

                holder.fileImage.setVisibility(View.GONE);


            } else {

                holder.fileImage.setVisibility(View.VISIBLE);
                holder.fileImage.startAnimation(AnimationUtils.loadAnimation(My_poster.this, R.anim.rotate_indefinitely));
                Constants.load_img(My_poster.this, holder.fileImage, getUserFolderUrl(String.valueOf(arrayList.get(position).getUser_id())) + arrayList.get(position).getImg_name() + ".png");
            }


            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The confirmation and the deletion follow the same path as for question rows.
                    // Apicall_delete sends "ans" as the type.
                    Delete_sure(position, arrayList.get(position).getId());
                }
            });

            // An answer's cat_id is compared with the fetched question's id, so in this list
            // cat_id serves as the id of the question that was answered.
            holder.showQueText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // the question is loaded on the first tap and opened on the next one
                    if (poster_model == null || poster_model.getId() != arrayList.get(position).getCat_id()) {
                        // Apicall_poster only fills poster_model and shows no screen. The user
                        // taps again once the spinner stops to open the question.
                        Apicall_poster(arrayList.get(position).getCat_id());
                    } else {
                        // This opens the same answers screen as the question list, passing the
                        // fetched question, not the answer row.
                        Intent intent = new Intent(My_poster.this, My_ans.class);
                        intent.putExtra("key", poster_model);
                        startActivity(intent);
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * tagText is found here but never set in this adapter.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            CustomTextViewBold deleteButton;
            TextView showQueText, contentText, dateText;
            ImageView fileImage, playButton;
            CustomTextViewBold tagText;
            RelativeLayout audioLayout;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);

                showQueText = itemView.findViewById(R.id.txt_show_que);
                deleteButton = itemView.findViewById(R.id.txt_delete);
                playButton = itemView.findViewById(R.id.img_play);
                contentText = itemView.findViewById(R.id.txt_content_data);
                tagText = itemView.findViewById(R.id.txt_tag);
                dateText = itemView.findViewById(R.id.txt_date);
                fileImage = itemView.findViewById(R.id.img_file);
                audioLayout = itemView.findViewById(R.id.rel_audio);
            }
        }
    }

    /**
     * Binds the "fav" rows using the shared item_poster_que layout. It hides the comment section
     * and offers only a "more" menu for removing the favourite.
     */
    class FavPoster_adapter extends RecyclerView.Adapter<FavPoster_adapter.MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poster_que, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

            // The comment area is hidden for every favourite row.
            holder.commentLayout.setVisibility(View.GONE);
            holder.nameText.setText(arrayList.get(position).getUser_name() + " :");

            try {
                holder.contentText.setText(URLDecoder.decode(arrayList.get(position).getContent_data(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                holder.contentText.setText(arrayList.get(position).getContent_data());
                e.printStackTrace();
            }


            holder.viewAnswerText.setText("(" + arrayList.get(position).getAnswer() + ") ANSWER");
            holder.dateText.setText(arrayList.get(position).getDate());

            if (arrayList.get(position).getAudio_name().equals("null")) {

                holder.audioLayout.setVisibility(View.GONE);

            } else {

                String audioUrl = getUserFolderUrl(String.valueOf(arrayList.get(position).getUser_id())) + arrayList.get(position).getAudio_name() + ".mp3";
                holder.audioLayout.setVisibility(View.VISIBLE);
                holder.playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!playing) {
                            Play_Dialog(My_poster.this, audioUrl, position);
                        }
                    }

                });

            }

            // The whole image container is hidden as well as the image itself, so no empty frame
            // is left in the row.
            if (arrayList.get(position).getImg_name().equals("null")) {

                holder.fileImage.setVisibility(View.GONE);

                holder.imageLayout.setVisibility(View.GONE);


            } else {

                holder.imageLayout.setVisibility(View.VISIBLE);
                holder.fileImage.startAnimation(AnimationUtils.loadAnimation(My_poster.this, R.anim.rotate_indefinitely));
                holder.fileImage.setVisibility(View.VISIBLE);
                Constants.load_img(My_poster.this, holder.fileImage, getUserFolderUrl(String.valueOf(arrayList.get(position).getUser_id())) + arrayList.get(position).getImg_name() + ".png");
            }

            Constants.load_img(My_poster.this, holder.profileImage, arrayList.get(position).getProfile_path());
            // Logs a .jpg address built from the user folder. This is only a log line; the image
            // itself is loaded as .png above.
            Log.d("YYYYY", getUserFolderUrl(String.valueOf(arrayList.get(position).getUser_id())) + arrayList.get(position).getImg_name() + ".jpg");

            holder.viewAnswerText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(My_poster.this, My_ans.class);
                    intent.putExtra("key", arrayList.get(position));
                    startActivity(intent);

                }
            });
            // More_dialog gets the bound position, which is used to remove the row, and the post
            // id, which is sent to the server.
            holder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    More_dialog(position, arrayList.get(position).getId());
                }
            });

            // This mapping differs from the question list. "1" gives "Translation & Pronunciation"
            // and "2" gives "IELTS", and both "6" and "7" give "Maths". Any other tag gives -1, so
            // the label is left unset.
            int i = 0;
            switch (arrayList.get(position).getTag()) {
                case "1":
                    i = 0;
                    break;

                case "2":
                    i = 1;
                    break;

                case "3":
                    i = 2;
                    break;

                case "4":
                    i = 3;
                    break;

                case "5":
                    i = 4;
                    break;

                case "6":
                    i = 5;
                    break;

                case "7":
                    i = 6;
                    break;

                default:
                    i = -1;


            }

            switch (i) {
                case 0:

                    holder.tagText.setText("Translation & Pronunciation");
                    break;

                case 1:

                    holder.tagText.setText("IELTS");
                    break;

                case 2:

                    holder.tagText.setText("English Grammar");
                    break;

                case 3:

                    holder.tagText.setText("General Knowlage");
                    break;

                case 4:

                    holder.tagText.setText("Aptitude & Logical-Reasoning");
                    break;

                case 5:

                    holder.tagText.setText("Maths");
                    break;
                case 6:

                    holder.tagText.setText("Maths");
                    break;
            }

        }

        @Override
        public int getItemCount() {
            // This also counts the shared list, which Apicall_remove_fav shrinks.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView profileImage, playButton, fileImage, moreButton;

            TextView contentText;

            CustomLight viewAnswerText, dateText;

            TextView nameText;

            TextView tagText;

            LinearLayout commentLayout;

            RelativeLayout imageLayout, audioLayout;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);

                imageLayout = itemView.findViewById(R.id.rel_img);
                tagText = itemView.findViewById(R.id.txt_tag);
                profileImage = itemView.findViewById(R.id.img_profile);
                nameText = itemView.findViewById(R.id.txt_name);
                contentText = itemView.findViewById(R.id.txt_content_data);
                fileImage = itemView.findViewById(R.id.img_file);
                moreButton = itemView.findViewById(R.id.img_more);
                audioLayout = itemView.findViewById(R.id.rel_audio);
                commentLayout = itemView.findViewById(R.id.line_comment);
                playButton = itemView.findViewById(R.id.img_play);
                viewAnswerText = itemView.findViewById(R.id.txt_view_anser);
                dateText = itemView.findViewById(R.id.txt_date);
            }
        }
    }

    /**
     * Cancels any queued request with the last request's tag, so no callback touches this
     * activity's views after it is destroyed.
     */
    @Override
    public void onDestroy() {

        if (postRequest != null) {
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        }
        if (mPlayer != null) {
            // The seek bar's updater stops at its next run instead of reading the released player.
            playing = false;
            mPlayer.release();
            mPlayer = null;
        }

        super.onDestroy();
    }

    /**
     * Builds the poster's media folder address. For example, user_id "42" gives base +
     * "/media/42/". Callers add the file name and its extension.
     */
    private String getUserFolderUrl(String user_id) {

        return savedata.getString(Constants.b_url) + "/media/" + user_id + "/";
    }

    /**
     * Asks for confirmation before deleting. The position and q_id captured at bind time are
     * passed through to Apicall_delete.
     */
    private void Delete_sure(int position, int q_id) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("DELETE");
        alert.setMessage("Are You Sure You Want To Delete this POST?");
        alert.setCancelable(true);
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The confirmation dialog has no loading view, so null is passed as the layout
                // argument.
                Apicall_delete(position, dialog, null, q_id);
            }
        });
        alert.setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling only closes the dialog. No request is sent.
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    /**
     * Deletes the post with id q_id and, on success, removes the row at position from arrayList.
     * The type field is the list's mode, "que" or "ans". On failure the list is left as it is.
     */
    private void Apicall_delete(int position, DialogInterface dialog, RelativeLayout loadingLayout, int q_id) {
        // Unlike Apicall, this replaces postRequest without cancelling the previous one and does
        // not show the refresh spinner.
        postRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url) + "/del_poster",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d("rrrrrrr", response);
                        // The row is removed by its bound position, and the shown adapter is then
                        // notified. This refresh also rebinds the remaining rows, so their
                        // captured positions shift down to match the list.
                        arrayList.remove(position);
                        // refresh whichever list is currently shown (questions or answers)
                        my_recycleview.getAdapter().notifyDataSetChanged();
                        dialog.dismiss();

                        Toast.makeText(My_poster.this, "sucessfuly delete", Toast.LENGTH_SHORT).show();

                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                if (error instanceof TimeoutError) {
                    Constants.noInternet(My_poster.this, "Network Very Slow. Try Again!!");
                } else if (error instanceof NoConnectionError) {
                    Constants.noInternet(My_poster.this, "No Network Connected!!");
                } else if (error instanceof AuthFailureError) {
                    finishAffinity();
                    databaseHelper.logout();
                    startActivity(new Intent(My_poster.this, MainActivity.class));
                } else if (error instanceof ServerError) {
                    Constants.noInternet(My_poster.this, "Server Error!!");
                } else if (error instanceof NetworkError) {
                    Constants.noInternet(My_poster.this, "No Network Found!!");
                } else if (error instanceof ParseError) {
                    Constants.noInternet(My_poster.this, "Data Parse Error!!");
                }

            }
        }) {
            public Map<String, String> getParams() {
                // here we pass params
                Map<String, String> params = new HashMap<String, String>();
                // The server's id, not the list position, identifies the post. "type" carries the
                // current mode, so the endpoint can tell a question from an answer.
                params.put("id", q_id + "");
                params.put("type", mode);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();

                headers.put("Authorization1", databaseHelper.getToken());
                return headers;
            }
        };

        Airzesta.getInstance().addToRequestQueue(postRequest, "kk");
    }

    /**
     * Holds the question fetched by Apicall_poster for an answer row's link. It is null until a
     * fetch succeeds and is set back to null when a fetch returns no rows.
     */
    private Poster_model poster_model = null;

    /**
     * Fetches one question by id, sending cat_id as the poster_id field. The spinner runs while
     * the request is in flight.
     */
    private void Apicall_poster(int cat_id) {
        swipeRefreshLayout.setRefreshing(true);
        if (postRequest != null) {
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        }

        postRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url) + "/get_poster",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d("rrrrrrr", response);


                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));

                            // Each row in the array replaces poster_model, so if several rows come
                            // back, the last one is kept.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                poster_model = new Poster_model();
                                poster_model.setId(jsonArray.getJSONObject(i).getInt("id"));
                                poster_model.setUser_id(jsonArray.getJSONObject(i).getInt("user_id"));
                                poster_model.setTag(jsonArray.getJSONObject(i).getString("tag"));
                                poster_model.setProfile_path(jsonArray.getJSONObject(i).getString("img_profile"));
                                poster_model.setUser_name(jsonArray.getJSONObject(i).getString("user_name"));
                                poster_model.setContent_data(jsonArray.getJSONObject(i).getString("content_data"));
                                poster_model.setImg_name(jsonArray.getJSONObject(i).getString("img_name"));
                                poster_model.setAudio_name(jsonArray.getJSONObject(i).getString("audio_name"));
                                poster_model.setDate(jsonArray.getJSONObject(i).getString("date"));
                                poster_model.setAnswer(jsonArray.getJSONObject(i).getInt("answer"));
                                poster_model.setBlock(jsonArray.getJSONObject(i).getInt("block"));

                            }
                            // An empty result clears poster_model, so the next tap on the link
                            // fetches again instead of opening a stale question.
                            if (jsonArray.length() == 0) {
                                poster_model = null;
                                Toast.makeText(My_poster.this, "No Feeds found", Toast.LENGTH_SHORT).show();
                            }
                            swipeRefreshLayout.setRefreshing(false);

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }

                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);
                if (error instanceof TimeoutError) {
                    Constants.noInternet(My_poster.this, "Network Very Slow. Try Again!!");
                } else if (error instanceof NoConnectionError) {
                    Constants.noInternet(My_poster.this, "No Network Connected!!");
                } else if (error instanceof AuthFailureError) {
                    finishAffinity();
                    databaseHelper.logout();
                    startActivity(new Intent(My_poster.this, MainActivity.class));
                } else if (error instanceof ServerError) {
                    Constants.noInternet(My_poster.this, "Server Error!!");
                } else if (error instanceof NetworkError) {
                    Constants.noInternet(My_poster.this, "No Network Found!!");
                } else if (error instanceof ParseError) {
                    Constants.noInternet(My_poster.this, "Data Parse Error!!");
                }

            }
        }) {
            public Map<String, String> getParams() {
                // here we pass params
                Map<String, String> params = new HashMap<String, String>();

                params.put("poster_id", cat_id + "");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();

                headers.put("Authorization1", databaseHelper.getToken());
                return headers;
            }
        };

        Airzesta.getInstance().addToRequestQueue(postRequest, "kk");
    }

    /**
     * Removes the post from the user's favourites, showing the dialog's loading layout during the
     * request. Only More_dialog calls it, and More_dialog is reached only from favourite rows,
     * where favPoster_adapter is already attached.
     */
    private void Apicall_remove_fav(int position, Dialog dialog, RelativeLayout loadingLayout, int p_id) {
        loadingLayout.setVisibility(View.VISIBLE);
        postRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url) + "/remove_post_fav",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d("rrrrrrr", response);
                        // On success the row at its bound position is dropped, the favourites list
                        // is redrawn, and the overlay and the dialog are closed.
                        arrayList.remove(position);
                        favPoster_adapter.notifyDataSetChanged();
                        loadingLayout.setVisibility(View.GONE);
                        dialog.dismiss();

                        Toast.makeText(My_poster.this, "successfully Remove favorite", Toast.LENGTH_SHORT).show();

                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the overlay is hidden but the dialog stays open, so the user can try
                // again.
                loadingLayout.setVisibility(View.GONE);

                if (error instanceof TimeoutError) {
                    Constants.noInternet(My_poster.this, "Network Very Slow. Try Again!!");
                } else if (error instanceof NoConnectionError) {
                    Constants.noInternet(My_poster.this, "No Network Connected!!");
                } else if (error instanceof AuthFailureError) {
                    finishAffinity();
                    databaseHelper.logout();
                    startActivity(new Intent(My_poster.this, MainActivity.class));
                } else if (error instanceof ServerError) {
                    Constants.noInternet(My_poster.this, "Server Error!!");
                } else if (error instanceof NetworkError) {
                    Constants.noInternet(My_poster.this, "No Network Found!!");
                } else if (error instanceof ParseError) {
                    Constants.noInternet(My_poster.this, "Data Parse Error!!");
                }

            }
        }) {
            public Map<String, String> getParams() {
                // here we pass params
                Map<String, String> params = new HashMap<String, String>();
                // The server gets both the user id and the post id, since a favourite links one
                // user to one post.
                params.put("user_id", databaseHelper.get_user_id() + "");
                params.put("post_id", p_id + "");


                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();

                headers.put("Authorization1", databaseHelper.getToken());
                return headers;
            }
        };

        Airzesta.getInstance().addToRequestQueue(postRequest, "kk");
    }

    /**
     * Opens the shared block/favourite dialog for a favourite row. The block entry is hidden and
     * the other entry is relabelled, so removing the favourite is the only action on offer. Back
     * and outside taps close it.
     */
    private void More_dialog(int position, int post_id) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_block);

        RelativeLayout loadingLayout = dialog.findViewById(R.id.rel_loadview);

        ImageView closeButton = dialog.findViewById(R.id.img_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        CustomTextViewBold block = dialog.findViewById(R.id.txt_block);
        CustomTextViewBold fav = dialog.findViewById(R.id.txt_fav);
        fav.setText("Remove FAV Post");

        block.setVisibility(View.GONE);
        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Apicall_remove_fav(position, dialog, loadingLayout, post_id);
            }
        });


        dialog.show();


    }
}
