/*
 * Shows the list of scramble-word worksheets. The list is read from the local database, and it is
 * fetched from the server by a POST when the database is empty or the user swipes to refresh.
 * Server results are written into the database and then read back, so the screen always shows
 * database rows. onCreate starts LongOperation, which loads the rows in the background and then
 * calls setupUi, which wires the listeners and either fetches or attaches the adapter. The
 * arrayModels list is shared state: the adapter reads it by position, and the fetch callback, the
 * unlock flow and onActivityResult replace or edit it before telling the adapter. Tapping a row
 * opens the worksheet, the answers screen, a revision history dialog, or an unlock dialog that
 * spends coins.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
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
import com.learn.english.grammar.vocab.sentences.gk.Model.Scramble_word_model;
import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Airzesta;
import com.learn.english.grammar.vocab.sentences.gk.Utils.AllTable;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Constants;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Savedata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity owns the list, the adapter and both dialogs, so the adapter's click handlers can
 * reach the activity's fields and methods directly.
 */
public class Scramble_word_Level extends AppCompatActivity {

    /**
     * Spinner shown while rows load; it is started by onPreExecute and Apicall and stopped by
     * setdata or the fetch callbacks.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the most recent list request so onDestroy can cancel it by its tag; it stays null
     * until Apicall first runs.
     */
    private StringRequest postRequest;
    private RecyclerView my_recycleview;
    private DatabaseHelper databaseHelper;
    private Savedata savedata;
    private ImageView img_back;
    /**
     * Worksheet rows in the order the database returns them; adapter positions index straight into
     * it, and it is replaced whole after each fetch or unlock.
     */
    private ArrayList<Scramble_word_model> arrayModels;

    /**
     * Set by swipe-to-refresh so that the next list response empties both scramble tables before
     * inserting, instead of adding to the old rows; it is cleared once used and again in
     * loadFromDatabase.
     */
    private boolean refress = false;
    private Scramble_adapter scramble_adapter;
    /**
     * Kept in a field rather than a local so the lock-update response can check isShowing and
     * dismiss the dialog after the request returns.
     */
    private Dialog dialog;
    private RelativeLayout rel_bottom;

    /**
     * Runs in this order: onPreExecute shows the spinner, doInBackground loads the rows off the
     * main thread, and onPostExecute runs setupUi on the main thread. setupUi reads arrayModels,
     * so it has to come after the load has assigned it.
     */
    class LongOperation extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {

            try {
                // Waits one second before reading the database; an interrupt lands in the catch
                // below and the load is skipped.
                Thread.sleep(1000);
                loadFromDatabase();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            setupUi();
        }

        @Override
        protected void onPreExecute() {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * Called only from onPostExecute, so the views and arrayModels set in loadFromDatabase are
     * already in place.
     */
    private void setupUi() {
        my_recycleview.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        my_recycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // refress is set before Apicall so the response handler knows to wipe the tables before
        // inserting the fresh copy.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refress = true;
                Apicall();
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter is created before either branch because setdata attaches it and Apicall's
        // response may call setdata.
        scramble_adapter = new Scramble_adapter();
        // An empty database means nothing has been cached yet, so the rows come from the server;
        // otherwise the cached rows are shown without a request.
        if (arrayModels.size() == 0) {
            Apicall();
        } else {
            setdata();
        }


        // When isAdsFree returns 0, a banner is built in code, loaded, and placed in the bottom
        // container, which is made visible first.
        if (databaseHelper.isAdsFree() == 0) {

            rel_bottom = (RelativeLayout) findViewById(R.id.rel_bottom);
            rel_bottom.setVisibility(View.VISIBLE);
            AdView adView = new AdView(getApplicationContext());
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(getString(R.string.ad_banner));
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
            rel_bottom.addView(adView);

        }
    }

    /**
     * Runs on the background thread from doInBackground; it also looks up the views and Savedata
     * that setupUi and Apicall need later.
     */
    private void loadFromDatabase() {
        savedata = Savedata.getInstance(this);
        img_back = findViewById(R.id.img_back);
        my_recycleview = findViewById(R.id.my_recycleview);

        refress = false;

        // The empty list is replaced at once by the database result on the next line.
        arrayModels = new ArrayList<Scramble_word_model>();
        arrayModels = databaseHelper.get_scramble_word_level();

    }

    /**
     * swipeRefreshLayout and databaseHelper must be assigned before execute, since onPreExecute
     * uses the spinner and doInBackground uses the helper.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scramble_word_list);
        swipeRefreshLayout = findViewById(R.id.simpleSwipeRefreshLayout);
        databaseHelper = DatabaseHelper.getInstance(this);

        new LongOperation().execute();
    }

    /**
     * Accepts only results for request code 5 whose "test" extra is "5", which is the code the row
     * click uses for worksheets with is_view 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 5 && data != null && "5".equals(data.getStringExtra("test"))) {
            // The returned pos is used directly as an index into arrayModels, and it defaults to 0
            // when the extra is missing.
            int pos = data.getIntExtra("pos", 0);

            String date = data.getStringExtra("date"), time = data.getStringExtra("time"), score = data.getStringExtra("score");

            // Setting is_view to 0 makes the next bind show the revision link and the correct icon
            // for that row, with the new score, date and time, without reloading the database.
            arrayModels.get(pos).setIs_view(0);
            arrayModels.get(pos).setDate(date);
            arrayModels.get(pos).setTime(time);
            arrayModels.get(pos).setScore(score);

            scramble_adapter.notifyDataSetChanged();


        }
    }


    /**
     * Attaches the adapter and stops the spinner. The adapter reads the arrayModels field at bind
     * time, so reassigning the field and calling this again shows the new rows.
     */
    public void setdata() {

        my_recycleview.setAdapter(scramble_adapter);
        swipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Cancels queued requests that carry the last list request's tag, so their callbacks don't run
     * against a destroyed activity; nothing is cancelled if no fetch was ever started.
     */
    @Override
    public void onDestroy() {
        if (postRequest != null) {
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        }
        super.onDestroy();

    }

    /**
     * Posts user_id in the body and the stored token in a header to the base URL from Savedata
     * plus the list path. The response is stored in two tables and then read back from the
     * database.
     */
    private void Apicall() {
        swipeRefreshLayout.setRefreshing(true);
        postRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url) + "/get_scramble_word_level",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("rrrrrrr", response);
                        // Both tables are emptied only on a user refresh; a first load inserts
                        // into tables that are already empty.
                        if (refress) {
                            databaseHelper.getWritableDatabase().delete(AllTable.TB_SCRAMBLE, null, null);
                            databaseHelper.getWritableDatabase().delete(AllTable.TB_SCRAMBLE_SECOND, null, null);
                            refress = false;
                        }

                        try {
                            JSONObject Obj = new JSONObject(response);
                            // Everything below runs only when the response's "sucess" flag is
                            // true.
                            if (Obj.getBoolean("sucess")) {
                                // Reading the value with getString and parsing it again accepts
                                // either a nested array or a string that holds one.
                                JSONArray jsonArray = new JSONArray(Obj.getString("data"));
                                Log.d("kkkkk", "--" + Obj.toString());

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Scramble_word_model scramble_word_model = new Scramble_word_model();

                                    // Each element must carry all eight keys; a missing key throws
                                    // JSONException, which ends the loop and leaves the earlier
                                    // rows already inserted.
                                    scramble_word_model.setId(jsonArray.getJSONObject(i).getInt("id"));
                                    scramble_word_model.setTitle(jsonArray.getJSONObject(i).getString("title"));
                                    scramble_word_model.setIs_lock(jsonArray.getJSONObject(i).getInt("is_lock"));
                                    scramble_word_model.setIs_view(jsonArray.getJSONObject(i).getInt("is_view"));
                                    scramble_word_model.setDate(jsonArray.getJSONObject(i).getString("date"));
                                    scramble_word_model.setTime(jsonArray.getJSONObject(i).getString("time"));
                                    scramble_word_model.setScore(jsonArray.getJSONObject(i).getString("score"));
                                    scramble_word_model.setWord_ids(jsonArray.getJSONObject(i).getString("word_ids"));

                                    databaseHelper.insert_scramble_word_level(scramble_word_model);
                                }


                                // "data5" lists past attempts keyed by cat_id; only id, date, time
                                // and score are set, and revision_Dialog reads them back through
                                // get_scramble_second.
                                JSONArray jsonArray5 = new JSONArray(Obj.getString("data5"));
                                Log.d("kkkkk", "--" + Obj.toString());
                                for (int i = 0; i < jsonArray5.length(); i++) {
                                    Scramble_word_model scramble_word_model = new Scramble_word_model();

                                    scramble_word_model.setId(jsonArray5.getJSONObject(i).getInt("cat_id"));
                                    scramble_word_model.setDate(jsonArray5.getJSONObject(i).getString("date"));
                                    scramble_word_model.setTime(jsonArray5.getJSONObject(i).getString("time"));
                                    scramble_word_model.setScore(jsonArray5.getJSONObject(i).getString("score"));

                                    databaseHelper.insert_scramble_second(scramble_word_model);
                                }


                                // The rows are re-read from the database rather than built from
                                // the JSON, so the list matches what the tables now hold.
                                arrayModels = databaseHelper.get_scramble_word_level();
                                if (arrayModels.size() != 0) {
                                    setdata();
                                } else {
                                    Toast.makeText(Scramble_word_Level.this, "No data found", Toast.LENGTH_SHORT).show();
                                }
                                swipeRefreshLayout.setRefreshing(false);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Stops the spinner first, then picks a message by Volley error type.
                        // NoConnectionError is a subclass of NetworkError, so it has to be tested
                        // before NetworkError to get its own message.
                        swipeRefreshLayout.setRefreshing(false);
                        if (error instanceof TimeoutError) {
                            Constants.noInternet(Scramble_word_Level.this, "Network Very Slow. Try Again!!");
                        } else if (error instanceof NoConnectionError) {
                            Constants.noInternet(Scramble_word_Level.this, "No Network Connected!!");
                        } else if (error instanceof AuthFailureError) {
                            // On an auth failure, finishAffinity closes this task's activities,
                            // the local session is cleared, and MainActivity is started.
                            finishAffinity();
                            databaseHelper.logout();
                            startActivity(new Intent(Scramble_word_Level.this, MainActivity.class));
                        } else if (error instanceof ServerError) {
                            Constants.noInternet(Scramble_word_Level.this, "Server Error!!");
                        } else if (error instanceof NetworkError) {
                            Constants.noInternet(Scramble_word_Level.this, "No Network Found!!");
                        } else if (error instanceof ParseError) {
                            Constants.noInternet(Scramble_word_Level.this, "Data Parse Error!!");
                        }


                    }
                }) {
            //adding parameters to send
            @Override
            public Map<String, String> getParams() {
                Map<String, String> parmas = new HashMap<>();
                parmas.put("user_id", "" + databaseHelper.get_user_id());
                return parmas;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();

                // The stored token is sent under the header name "Authorization1".
                headers.put("Authorization1", databaseHelper.getToken());

                return headers;
            }
        };
        // Queued with the tag "kk", the same tag the lock-update request uses.
        Airzesta.getInstance().addToRequestQueue(postRequest, "kk");
    }


    /**
     * Binds one row per arrayModels entry. It reads the outer field on every bind, so replacing
     * the list and notifying is enough to refresh it.
     */
    public class Scramble_adapter extends RecyclerView.Adapter<Scramble_adapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scramble_word_list, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            // Sheet numbers are 1-based, so position 0 shows "WORK SHEET - 1".
            holder.sheetText.setText("WORK SHEET - " + (position + 1));

            // The question count is the number of comma-separated ids; for "4,9,12" that is 3. An
            // empty string still splits into one piece, so it counts as 1.
            final String[] word_ids = arrayModels.get(position).getWord_ids().split(",");

            // A date counts as present only if it is non-null, non-empty and not the text "null",
            // which is what getString yields for a JSON null. For example, a score of 2 with three
            // ids shows "Score : 2/3".
            if (arrayModels.get(position).getDate() != null && !arrayModels.get(position).getDate().equals("") && !arrayModels.get(position).getDate().equals("null")) {
                holder.scoreText.setVisibility(View.VISIBLE);
                holder.dateText.setVisibility(View.VISIBLE);
                holder.timeText.setVisibility(View.VISIBLE);

                holder.scoreText.setText("Score : " + arrayModels.get(position).getScore() + "/" + word_ids.length);
                holder.dateText.setText(arrayModels.get(position).getDate());
                holder.timeText.setText(arrayModels.get(position).getTime());

            } else {
                holder.scoreText.setVisibility(View.GONE);
                holder.dateText.setVisibility(View.GONE);
                holder.timeText.setVisibility(View.GONE);
            }

            holder.totalQueText.setText("Total Que : " + word_ids.length);

            // Views are recycled, so the revision link is hidden on every bind, and each branch
            // below sets every visibility it touches.
            holder.revisionText.setVisibility(View.GONE);

            // Three states are shown. A locked row gets the lock icon and no learn button. An
            // unlocked row with is_view 0 gets the correct icon and the revision link. An unlocked
            // row with is_view 1 gets the unlock icon.
            if (arrayModels.get(position).getIs_lock() == 0) {
                holder.learnButton.setVisibility(View.VISIBLE);

                if (arrayModels.get(position).getIs_view() == 0) {
                    holder.revisionText.setVisibility(View.VISIBLE);
                    holder.lockIcon.setImageResource(R.drawable.ic_correct);
                } else {
                    holder.lockIcon.setImageResource(R.drawable.ic_unlock);
                }

            } else {
                holder.lockIcon.setImageResource(R.drawable.ic_lock);
                holder.learnButton.setVisibility(View.GONE);
            }

            // An unlocked row opens Scramble_word with a 1-based pos. Only is_view 1 rows are
            // started for result code 5, so only those report back to onActivityResult. For a
            // locked row, the row above is checked: if its is_view is 1 a toast is shown,
            // otherwise the unlock dialog opens.
            holder.topLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (arrayModels.get(position).getIs_lock() == 0) {
                        Intent intent = new Intent(Scramble_word_Level.this, Scramble_word.class);
                        intent.putExtra("title", arrayModels.get(position).getTitle());
                        intent.putExtra("pos", position + 1);
                        intent.putExtra("cat_id", arrayModels.get(position).getId());
                        intent.putExtra("word_ids", arrayModels.get(position).getWord_ids());
                        intent.putExtra("is_view", arrayModels.get(position).getIs_view());

                        if (arrayModels.get(position).getIs_view() == 1) {
                            startActivityForResult(intent, 5);
                        } else {
                            startActivity(intent);
                        }
                    } else {

                        if (arrayModels.get(position - 1).getIs_view() == 1) {
                            Toast.makeText(Scramble_word_Level.this, "Please Complet Above Worksheet", Toast.LENGTH_SHORT).show();
                        } else {
                            unlockDialog(Scramble_word_Level.this, position);
                        }
                    }
                }
            });

            holder.revisionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's question count is passed as the denominator for every past score.
                    revision_Dialog(position, word_ids.length);

                }
            });

            holder.learnButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the answers screen in "scramble" mode with this row's id list.
                    Intent intent = new Intent(Scramble_word_Level.this, Show_ans2.class);
                    intent.putExtra("type", "scramble");
                    intent.putExtra("word_ids", arrayModels.get(position).getWord_ids());
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            return arrayModels.size();
        }

        /**
         * Looks up each row's views once when the holder is created so that binding doesn't search
         * the view tree again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView learnButton, revisionText, sheetText, scoreText, totalQueText, dateText, timeText;
            ImageView lockIcon;
            LinearLayout topLine;

            public MyViewHolder(View itemView) {
                super(itemView);
                learnButton = itemView.findViewById(R.id.txt_learn);
                revisionText = itemView.findViewById(R.id.txt_revision);
                sheetText = itemView.findViewById(R.id.txt_sheet);
                scoreText = itemView.findViewById(R.id.txt_score);
                totalQueText = itemView.findViewById(R.id.txt_total_que);
                dateText = itemView.findViewById(R.id.txt_date);
                timeText = itemView.findViewById(R.id.txt_time);
                lockIcon = itemView.findViewById(R.id.img_islock);
                topLine = itemView.findViewById(R.id.line_top);

            }
        }
    }


    /**
     * The dialog can't be cancelled by back or an outside tap; only the close icon dismisses it.
     * Paying needs at least 5 coins in the local count before any request is sent.
     */
    private void unlockDialog(Activity activity, int pos) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_unlock_ballon_cat);

        ImageView img_close = (ImageView) dialog.findViewById(R.id.img_close);
        RelativeLayout rel_loadview = (RelativeLayout) dialog.findViewById(R.id.rel_loadview);
        RelativeLayout rel_watch_video = (RelativeLayout) dialog.findViewById(R.id.rel_watch_video);
        RelativeLayout rel_paynow = (RelativeLayout) dialog.findViewById(R.id.rel_paynow);

        rel_paynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (databaseHelper.getcoin() >= 5) {
                    Apicall_lock_update(rel_loadview, pos);
                } else {
                    Toast.makeText(activity, "You Have A 0 Coin .", Toast.LENGTH_SHORT).show();
                }
            }
        });

        rel_watch_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the offer screen while the dialog stays open underneath.
                startActivity(new Intent(Scramble_word_Level.this, Offer_screen.class));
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
     * Shows the dialog's loader and posts the unlock for row pos. The response only has to arrive;
     * its body is not inspected before the local coins are deducted and the row is unlocked.
     */
    private void Apicall_lock_update(RelativeLayout rel_loadview, int pos) {
        rel_loadview.setVisibility(View.VISIBLE);
        StringRequest postRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url) + "/insert_scramble_info",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("rrrrrrr", response);
                        // getParams runs when the request is sent, before this deduction, so the
                        // coin value posted is the count before the deduction minus 5. For
                        // example, 12 coins posts "7", and the local count then becomes 7 here.
                        databaseHelper.MinusCoin(5);
                        boolean b_result = databaseHelper.update_scramble_lock(arrayModels.get(pos).getId());
                        // The list is reloaded only if the database update succeeded and the
                        // dialog is still open.
                        if (b_result && dialog.isShowing()) {
                            rel_loadview.setVisibility(View.INVISIBLE);
                            dialog.dismiss();

                            // The list is replaced from the database and the adapter is notified;
                            // because the adapter reads the field, the newly unlocked row is
                            // redrawn.
                            arrayModels = databaseHelper.get_scramble_word_level();
                            scramble_adapter.notifyDataSetChanged();

                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        if (error instanceof TimeoutError) {
                            Constants.noInternet(Scramble_word_Level.this, "Network Very Slow. Try Again!!");
                        } else if (error instanceof NoConnectionError) {
                            Constants.noInternet(Scramble_word_Level.this, "No Network Connected!!");
                        } else if (error instanceof AuthFailureError) {
                            finishAffinity();
                            databaseHelper.logout();
                            startActivity(new Intent(Scramble_word_Level.this, MainActivity.class));
                        } else if (error instanceof ServerError) {
                            Constants.noInternet(Scramble_word_Level.this, "Server Error!!");
                        } else if (error instanceof NetworkError) {
                            Constants.noInternet(Scramble_word_Level.this, "No Network Found!!");
                        } else if (error instanceof ParseError) {
                            Constants.noInternet(Scramble_word_Level.this, "Data Parse Error!!");
                        }


                    }
                }) {
            //adding parameters to send
            @Override
            public Map<String, String> getParams() {
                Map<String, String> parmas = new HashMap<>();
                parmas.put("user_id", databaseHelper.get_user_id());
                parmas.put("cat_id", "" + arrayModels.get(pos).getId());
                // Marks the row as unlocked and not yet viewed on the server, matching the is_view
                // 1 state that makes the next open use startActivityForResult.
                parmas.put("is_lock", "0");
                parmas.put("is_view", "1");
                parmas.put("coin", "" + (databaseHelper.getcoin() - 5));
                return parmas;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization1", databaseHelper.getToken());
                return headers;
            }
        };
        Airzesta.getInstance().addToRequestQueue(postRequest, "kk");

    }


    /**
     * Lists every past attempt for the row: a numbered score line, a line with the date on the
     * left and the time on the right, and a 1-pixel black divider. With no attempts it shows the
     * message text instead.
     */
    private void revision_Dialog(int position, int length) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_revision);

        LinearLayout line_insert = dialog.findViewById(R.id.line_insert);
        TextView txt_revision = dialog.findViewById(R.id.txt_revision);
        txt_revision.setVisibility(View.GONE);

        // This local list shadows the field, so this.arrayModels is needed to get the row's id.
        ArrayList<Scramble_word_model> arrayModels = databaseHelper.get_scramble_second(this.arrayModels.get(position).getId());

        if (arrayModels.size() != 0) {
            txt_revision.setVisibility(View.GONE);
            line_insert.setVisibility(View.VISIBLE);

            for (int i = 0; i < arrayModels.size(); i++) {

                line_insert.setOrientation(LinearLayout.VERTICAL);
                TextView txt_score = new TextView(getApplicationContext());
                // For example, the first attempt with score 3 out of 5 questions reads "(1)  Score
                // : 3/5".
                txt_score.setText("(" + (i + 1) + ") " + " Score : " + arrayModels.get(i).getScore() + "/" + length);
                txt_score.setTextColor(Color.BLACK);
                txt_score.setGravity(Gravity.CENTER);
                txt_score.setPadding(20, 20, 20, 20);
                txt_score.setTextSize(11);
                line_insert.addView(txt_score);

                RelativeLayout relativeLayout = new RelativeLayout(getApplicationContext());

                TextView txt_date = new TextView(getApplicationContext());
                txt_date.setText(arrayModels.get(i).getDate());
                txt_date.setTextColor(Color.BLACK);
                txt_date.setPadding(10, 10, 10, 10);
                txt_date.setTextSize(10);
                relativeLayout.addView(txt_date);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Right alignment puts the time at the right edge; the date has no rules, so it
                // sits at the top left of the same RelativeLayout.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                TextView txt_time = new TextView(getApplicationContext());
                txt_time.setText(arrayModels.get(i).getTime());
                txt_time.setTextColor(Color.BLACK);
                txt_time.setLayoutParams(layoutParams);
                txt_time.setPadding(10, 10, 10, 10);
                txt_time.setTextSize(10);
                relativeLayout.addView(txt_time);

                line_insert.addView(relativeLayout);

                // A full-width view one pixel tall serves as the divider between attempts.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                ImageView img_line = new ImageView(getApplicationContext());
                img_line.setLayoutParams(params);
                img_line.setBackgroundColor(Color.BLACK);
                line_insert.addView(img_line);


            }
        } else {
            // With no past attempts, the container is emptied and hidden and the message text is
            // shown instead.
            txt_revision.setVisibility(View.VISIBLE);
            line_insert.removeAllViews();
            line_insert.setVisibility(View.GONE);
        }


        ImageView img_close = dialog.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
