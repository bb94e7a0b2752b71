/*
 * Shows a list of jumble-sentence worksheets and lets the user open, unlock, review or study each
 * one. Rows come from the local DatabaseHelper store; when the store is empty or the user pulls to
 * refresh, a POST to get_jumble_sen_level fetches them, and the reply is written back to the store
 * before the list is read again. onCreateView starts LongOperation, which runs init off the main
 * thread and then init_list on it, so views and rows exist before the list and listeners are set
 * up. The arrayList field is shared by the adapter, the click handlers and both network calls, and
 * each reload replaces it with a fresh database read.
 */
package com.learn.english.grammar.vocab.sentences.gk.Fragment;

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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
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
import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper;
import com.learn.english.grammar.vocab.sentences.gk.MainActivity;
import com.learn.english.grammar.vocab.sentences.gk.Model.Jumble_level_model;
import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Airzesta;
import com.learn.english.grammar.vocab.sentences.gk.Utils.AllTable;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Constants;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Savedata;
import com.learn.english.grammar.vocab.sentences.gk.screen.Offer_screen;
import com.learn.english.grammar.vocab.sentences.gk.screen.Show_ans2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for the worksheet list; the nested LongOperation and Jumble_adapter classes read and
 * write its fields directly.
 */
public class Jumble_leve extends Fragment {

    private DatabaseHelper databaseHelper;
    private ImageView img_back;
    private RecyclerView my_recycleview;
    /**
     * Rows the adapter shows. Each load assigns a new list from databaseHelper.get_jumble_level()
     * rather than changing this one in place.
     */
    private ArrayList<Jumble_level_model> arrayList;
    /**
     * Set true only by pull-to-refresh. It tells Apicall's success handler to clear both jumble
     * tables before inserting, and that handler then sets it back to false.
     */
    private boolean refress = false;
    private Jumble_adapter jumble_adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Savedata savedata;
    /**
     * Latest queued request, kept so the destroy hooks can cancel pending requests by its tag.
     * Both Apicall and Apicall_lock_update overwrite it.
     */
    private StringRequest postRequest;
    private LongOperation longOperation;

    /**
     * Root view kept for LongOperation, whose background step has no other way to reach the
     * inflated layout.
     */
    private View myview;
    /**
     * Unlock dialog last shown. Apicall_lock_update checks isShowing on it before it refreshes the
     * list.
     */
    private Dialog dialog;

    /**
     * Binds only the refresh layout before starting LongOperation, because onPreExecute turns its
     * spinner on straight away; all other setup waits for the task.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {



        View view = inflater.inflate(R.layout.fragment_jumble_level, container, false);
        swipeRefreshLayout = view.findViewById(R.id.simpleSwipeRefreshLayout);

        myview = view;
        longOperation = new LongOperation();
        longOperation.execute();
        return view;
    }

    /**
     * Finishes the whole host activity instead of popping this fragment, so the back arrow leaves
     * the screen entirely.
     */
    private void Exit(){
        getActivity().finish();
    }


    /**
     * Binds views and reads stored worksheet rows. It runs inside doInBackground, so init_list can
     * later choose between the stored rows and a server call.
     */
    private void init(View view){
        databaseHelper = DatabaseHelper.getInstance(getActivity());
        savedata = Savedata.getInstance(getActivity());

        img_back = view.findViewById(R.id.img_back);
        my_recycleview = view.findViewById(R.id.my_recycleview);
        arrayList = new ArrayList<>();
        // Cleared here so that a first load falling through to Apicall inserts rows without
        // deleting tables.
        refress = false;

        // Replaces the empty list created just above with whatever the database already holds.
        arrayList = databaseHelper.get_jumble_level();

    }

    /**
     * Runs on the main thread after init. An empty store triggers Apicall, while stored rows are
     * shown at once through setdata.
     */
    private void init_list(){
        my_recycleview.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayout.VERTICAL));
        my_recycleview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false));

        jumble_adapter = new Jumble_adapter();
        // For example, on a first run with no saved rows, size is 0, so the list appears only
        // after Apicall's reply inserts rows and calls setdata.
        if (arrayList.size()==0){
            Apicall();
        }else {
            setdata();
        }

        // Pull-to-refresh always goes to the server, and refress makes the reply replace the
        // stored rows instead of adding to them.
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refress = true;
                        Apicall();

                    }
                }
        );

        img_back.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Exit();
                    }
                }
        );
    }

   /**
    * Delays setup: the spinner is shown first, the background step sleeps 500 ms and calls init,
    * then onPostExecute runs init_list on the main thread. The spinner stays on until setdata or
    * an Apicall handler turns it off.
    */
   private class LongOperation extends AsyncTask {

       @Override
       protected void onPreExecute() {
           swipeRefreshLayout.setRefreshing(true);
       }

       @Override
       protected Object doInBackground(Object[] objects) {
           return loadData();
       }

       @Override
       protected void onPostExecute(Object o) {
           onLoaded();
       }


       /**
        * If the sleep is interrupted, for example by cancel(true) in onDestroy, init is skipped.
        * The null return value is never used.
        */
       private String loadData() {
           try {
               Thread.sleep(500);
               init(myview);

           } catch (InterruptedException e) {
               e.printStackTrace();
           }
           return null;
       }

       /**
        * Called only from onPostExecute, so the list setup touches views on the main thread.
        */
       private void onLoaded(){
           init_list();
       }

   }

    /**
     * Attaching the adapter again makes the RecyclerView rebind from the current arrayList, and
     * this also ends the refresh spinner.
     */
    private void setdata(){
        my_recycleview.setAdapter(jumble_adapter);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Cancels any pending request before the views go away, so its callbacks do not reach views
     * that no longer exist.
     */
    @Override
    public void onDestroyView() {
        if (postRequest != null) {
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        }

        super.onDestroyView();
    }

    /**
     * Also cancels here, because a request queued after onDestroyView would otherwise survive
     * until the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (postRequest != null) {
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        }

        // Cancels the load started in onCreateView, so init_list never runs on a destroyed fragment.
        if (longOperation != null) {
            longOperation.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Posts user_id, with the stored token in an "Authorization1" header, to b_url plus
     * "/get_jumble_sen_level". A reply with "sucess" true carries "data", one object per
     * worksheet, and "data5", one object per past attempt. Both are stored before the list is read
     * back from the database.
     */
    private void Apicall() {
        // Shown here too because the call can start from init_list or from pull-to-refresh, not
        // only from LongOperation.
        swipeRefreshLayout.setRefreshing(true);
        postRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url) + "/get_jumble_sen_level", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("rrrrrrr", response);
                try {
                    JSONObject object = new JSONObject(response);

                    // The key is read with the spelling "sucess". If it is absent, getBoolean
                    // throws JSONException and the parse-error branch runs.
                    if (object.getBoolean("sucess")) {

                        // Both arrays are read with getString and then parsed again, so this works
                        // whether the server sends them as JSON arrays or as text that holds an
                        // array.
                        JSONArray jsonArray = new JSONArray(object.getString("data"));
                        JSONArray jsonArray5 = new JSONArray(object.getString("data5"));
                        // A refresh clears the stored worksheets only once the reply has parsed.
                        if (refress) {
                            // Both tables are cleared together, so attempt history in
                            // TB_JUMBLE_SECOND never outlasts the worksheets it belongs to.
                            databaseHelper.getWritableDatabase().delete(AllTable.TB_JUMBLE_LEVEL, null, null);
                            databaseHelper.getWritableDatabase().delete(AllTable.TB_JUMBLE_SECOND, null, null);
                            refress = false;
                        }
                        Log.d("kkkkk", "--" + object.toString());
                        // Each entry becomes one TB_JUMBLE_LEVEL row. If a key is missing partway
                        // through, the entries already inserted stay in the table and the catch
                        // block runs.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Jumble_level_model jumble_level_model = new Jumble_level_model();

                            jumble_level_model.setId(jsonArray.getJSONObject(i).getInt("id"));
                            jumble_level_model.setTitle(jsonArray.getJSONObject(i).getString("title"));
                            jumble_level_model.setIs_lock(jsonArray.getJSONObject(i).getInt("is_lock"));
                            jumble_level_model.setIs_view(jsonArray.getJSONObject(i).getInt("is_view"));
                            jumble_level_model.setDate(jsonArray.getJSONObject(i).getString("date"));
                            jumble_level_model.setTime(jsonArray.getJSONObject(i).getString("time"));
                            jumble_level_model.setScore(jsonArray.getJSONObject(i).getString("score"));
                            jumble_level_model.setWord_ids(jsonArray.getJSONObject(i).getString("word_ids"));
                            databaseHelper.insert_jumble_level(jumble_level_model);
                        }

                        Log.d("kkkkk", "--" + object.toString());
                        // Attempt entries carry only cat_id, date, time and score; cat_id goes
                        // into the id field so that get_jumble_second can find attempts by
                        // worksheet id.
                        for (int i = 0; i < jsonArray5.length(); i++) {
                            Jumble_level_model jumble_level_model = new Jumble_level_model();

                            jumble_level_model.setId(jsonArray5.getJSONObject(i).getInt("cat_id"));
                            jumble_level_model.setDate(jsonArray5.getJSONObject(i).getString("date"));
                            jumble_level_model.setTime(jsonArray5.getJSONObject(i).getString("time"));
                            jumble_level_model.setScore(jsonArray5.getJSONObject(i).getString("score"));
                            databaseHelper.insert_jumble_second(jumble_level_model);
                        }

                        // Reads back from the database instead of using the parsed objects, so the
                        // list matches the stored tables after the insert.
                        arrayList = databaseHelper.get_jumble_level();
                        // With an empty result the adapter is never attached, so only the toast
                        // tells the user that nothing arrived.
                        if (arrayList.size() != 0) {
                            setdata();
                        } else {
                            Toast.makeText(getActivity(), "No data found", Toast.LENGTH_SHORT).show();
                        }
                        swipeRefreshLayout.setRefreshing(false);


                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(getActivity(), "No data found", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // Stops the spinner and shows a parse message, because a JSONException can
                    // happen after some rows were already inserted.
                    e.printStackTrace();
                    swipeRefreshLayout.setRefreshing(false);
                    Constants.noInternet(getActivity(), "Data Parse Error!!");
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Stops the spinner before matching the error type; an error that matches none of
                // the branches below shows no message at all.
                swipeRefreshLayout.setRefreshing(false);
                if (error instanceof TimeoutError) {
                    Constants.noInternet(getActivity(), "Network Very Slow. Try Again!!");
                } else if (error instanceof NoConnectionError) {
                    Constants.noInternet(getActivity(), "No Network Connected!!");
                } else if (error instanceof AuthFailureError) {
                    // A rejected token closes every activity in the task, logs out locally and
                    // starts MainActivity again.
                    getActivity().finishAffinity();
                    databaseHelper.logout();
                    startActivity(new Intent(getActivity(), MainActivity.class));
                } else if (error instanceof ServerError) {
                    Constants.noInternet(getActivity(), "Server Error!!");
                } else if (error instanceof NetworkError) {
                    Constants.noInternet(getActivity(), "No Network Found!!");
                } else if (error instanceof ParseError) {
                    Constants.noInternet(getActivity(), "Data Parse Error!!");
                }
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", "" + databaseHelper.get_user_id());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization1", databaseHelper.getToken());
                return params;
            }
        };
        // Queued on the shared Airzesta request queue with the tag "kk".
        Airzesta.getInstance().addToRequestQueue(postRequest, "kk");
    }



    /**
     * Reads the fragment's arrayList field on every call, so new data appears only after that
     * field is reassigned and the adapter is set again or notified.
     */
    class Jumble_adapter extends RecyclerView.Adapter<Jumble_adapter.MyViewHolder>{

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scramble_word_list, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.learnView.setText("Learn Sentence");
            holder.sheetView.setText("WORK SHEET - " + (position+1));

            // For example, word_ids "4,9,12" gives 3 entries, which shows "Total Que : 3" and, for
            // a stored score of "2", "Score : 2/3".
            String[] words = arrayList.get(position).getWord_ids().split(",");

            // A null, empty or literal "null" date, which is what a JSON null becomes through
            // getString, means no attempt yet, so score, date and time are hidden.
            if (arrayList.get(position).getDate() == null || arrayList.get(position).getDate().equals("") || arrayList.get(position).getDate().equals("null") ){
                holder.scoreView.setVisibility(View.GONE);
                holder.dateView.setVisibility(View.GONE);
                holder.timeView.setVisibility(View.GONE);
            }else {
                holder.scoreView.setVisibility(View.VISIBLE);
                holder.dateView.setVisibility(View.VISIBLE);
                holder.timeView.setVisibility(View.VISIBLE);

                holder.scoreView.setText("Score : " + arrayList.get(position).getScore() + "/" + words.length);
                holder.dateView.setText(arrayList.get(position).getDate());
                holder.timeView.setText(arrayList.get(position).getTime());
            }
            holder.totalQueView.setText("Total Que : "+words.length );

            // Reset to hidden on every bind because holders are recycled; without this, a previous
            // row's buttons would stay visible.
            holder.revisionView.setVisibility(View.GONE);
            holder.learnView.setVisibility(View.GONE);
            // There are three states. is_lock 0 with is_view 0 shows the correct icon with
            // revision and learn buttons. is_lock 0 with is_view 1 shows the unlock icon with
            // learn only. Any other is_lock shows the lock icon with neither button.
            if (arrayList.get(position).getIs_lock() == 0) {
                if (arrayList.get(position).getIs_view() == 0) {
                    holder.revisionView.setVisibility(View.VISIBLE);
                    holder.lockIcon.setImageResource(R.drawable.ic_correct);
                }else {
                    holder.lockIcon.setImageResource(R.drawable.ic_unlock);

                }

                holder.learnView.setVisibility(View.VISIBLE);
            }else {
                holder.lockIcon.setImageResource(R.drawable.ic_lock);
            }

            holder.topLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // An unlocked row replaces rel_container with Jumble_game_frag,
                            // passing cat_id, title, word_ids and is_view. The back-stack entry
                            // lets Back return to this list.
                            if (arrayList.get(position).getIs_lock() == 0) {

                                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                Jumble_game_frag jumble_game_frag = new Jumble_game_frag();
                                Bundle bundle = new Bundle();
                                bundle.putInt("cat_id", arrayList.get(position).getId());
                                bundle.putString("title", arrayList.get(position).getTitle());
                                bundle.putString("word_ids", arrayList.get(position).getWord_ids());
                                bundle.putInt("is_view", arrayList.get(position).getIs_view());
                                jumble_game_frag.setArguments(bundle);
                                transaction.replace(R.id.rel_container, jumble_game_frag, "jumble_sen");
                                transaction.addToBackStack("jumble_sen");
                                transaction.commit();

                            } else {
                                // For a locked row, the decision depends on the row above. If that
                                // row has is_view 1, the user is asked to finish it first;
                                // otherwise the unlock dialog opens.
                                if (arrayList.get(position-1).getIs_view() == 1) {
                                    Toast.makeText(getActivity(), "Please Complet Above Worksheet", Toast.LENGTH_SHORT).show();
                                } else {
                                    unlockDialog(getActivity(), position);
                                }
                            }
                        }
                    }
            );

            holder.revisionView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the word count so that past scores in the dialog are shown
                            // out of the same total as the row.
                            revision_Dialog(position, words.length);
                        }
                    }
            );

            holder.learnView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens Show_ans2 in "jumble" mode with the worksheet's word_ids so
                            // the user can study its sentences.
                            Intent intent = new Intent(getActivity(), Show_ans2.class);
                            intent.putExtra("type", "jumble");
                            intent.putExtra("word_ids",arrayList.get(position).getWord_ids());
                            startActivity(intent);
                        }
                    }
            );

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Caches the child views of item_scramble_word_list so that each bind avoids repeated
         * findViewById calls.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView learnView, revisionView, sheetView, scoreView, totalQueView, dateView, timeView;
            ImageView lockIcon;
            LinearLayout topLayout, insertLayout;
            public MyViewHolder(View itemView) {
                super(itemView);

                learnView = itemView.findViewById(R.id.txt_learn);
                revisionView = itemView.findViewById(R.id.txt_revision);
                sheetView = itemView.findViewById(R.id.txt_sheet);
                scoreView = itemView.findViewById(R.id.txt_score);
                totalQueView = itemView.findViewById(R.id.txt_total_que);
                dateView = itemView.findViewById(R.id.txt_date);
                timeView = itemView.findViewById(R.id.txt_time);
                lockIcon = itemView.findViewById(R.id.img_islock);
                topLayout = itemView.findViewById(R.id.line_top);
                insertLayout = itemView.findViewById(R.id.line_insert);
            }
        }
    }


    /**
     * Builds a dialog without a title that the user cannot cancel, so it closes only through
     * img_close or after a successful unlock. It is stored in the dialog field for
     * Apicall_lock_update.
     */
    private void unlockDialog(Activity activity, int position) {

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_unlock_ballon_cat);

        ImageView img_cancel = dialog.findViewById(R.id.img_close);
        RelativeLayout rel_load = dialog.findViewById(R.id.rel_loadview);
        RelativeLayout rel_watchVideo = dialog.findViewById(R.id.rel_watch_video);
        RelativeLayout rel_payNow = dialog.findViewById(R.id.rel_paynow);

        rel_payNow.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The unlock request goes out only when the local balance is at least 5
                        // coins; otherwise a toast appears and nothing is sent.
                        if (databaseHelper.getcoin() >= 5) {
                            Apicall_lock_update(rel_load, position);
                        }else {
                            Toast.makeText(activity, "You Have A 0 Coin .", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );

        rel_watchVideo.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens Offer_screen on top and leaves the unlock dialog open behind it.
                        startActivity(new Intent(getActivity(), Offer_screen.class));
                    }
                }
        );

        img_cancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }
        );
        dialog.show();
    }

    /**
     * Shows the dialog's loader and posts the unlock to b_url plus "/insert_jumble_sen_info". Any
     * successful response, whatever its body, takes 5 coins locally and marks the row unlocked in
     * the database.
     */
    private void Apicall_lock_update(RelativeLayout relativeLayout, int position) {

        relativeLayout.setVisibility(View.VISIBLE);
        postRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url) + "/insert_jumble_sen_info", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d("rrrrrrr", response);
                // The body is logged but not parsed; reaching this listener is the only check
                // before coins are deducted.
                databaseHelper.MinusCoin(5);
                databaseHelper.update_jumble_lock(arrayList.get(position).getId());
                // The list is refreshed only while the dialog is still open. If the user closed it
                // earlier, the database change stays but the list updates only on the next reload.
                if (dialog.isShowing()) {
                    relativeLayout.setVisibility(View.INVISIBLE);
                    dialog.dismiss();
                    arrayList = databaseHelper.get_jumble_level();
                    jumble_adapter.notifyDataSetChanged();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Hides the loader but keeps the dialog open, so the user can retry the pay
                // button.
                relativeLayout.setVisibility(View.INVISIBLE);
                if (error instanceof TimeoutError) {
                    // Uses the fragment-manager variant of the message helper, unlike the list
                    // call's errors, which use noInternet.
                    Constants.noInternetFragment(getActivity(), getActivity().getSupportFragmentManager(), "Network Very Slow. Try Again!!");
                } else if (error instanceof NoConnectionError) {
                    Constants.noInternetFragment(getActivity(), getActivity().getSupportFragmentManager(), "No Network Connected!!");
                } else if (error instanceof AuthFailureError) {
                    getActivity().finishAffinity();
                    databaseHelper.logout();
                    startActivity(new Intent(getActivity(), MainActivity.class));
                } else if (error instanceof ServerError) {
                    Constants.noInternetFragment(getActivity(), getActivity().getSupportFragmentManager(), "Server Error!!");
                } else if (error instanceof NetworkError) {
                    Constants.noInternetFragment(getActivity(), getActivity().getSupportFragmentManager(), "No Network Found!!");
                } else if (error instanceof ParseError) {
                    Constants.noInternetFragment(getActivity(), getActivity().getSupportFragmentManager(), "Data Parse Error!!");
                }
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", databaseHelper.get_user_id());
                // Identifies the worksheet by the id of the row at the tapped position in the
                // current arrayList.
                params.put("cat_id", "" + arrayList.get(position).getId());

                // Sends the state the row will have after unlocking: is_lock 0 and is_view 1.
                params.put("is_lock", "" + 0);
                params.put("is_view", "" + 1);

                // Computed when the request is built, before MinusCoin runs. For example, with 12
                // coins the server receives "7", and the local balance becomes 7 once the response
                // arrives.
                params.put("coin", (databaseHelper.getcoin()-5)+"");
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
     * Lists every stored attempt for the worksheet at pos. Each attempt gets a row with its score
     * out of total, its date on the left, its time on the right and a 1 px black divider beneath.
     */
    private void revision_Dialog(int pos, int total){
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_revision);

        LinearLayout linearLayout = dialog.findViewById(R.id.line_insert);
        TextView revision = dialog.findViewById(R.id.txt_revision);
        revision.setVisibility(View.GONE);

        // This local list hides the field of the same name, so this.arrayList is used to reach the
        // worksheet row.
        ArrayList<Jumble_level_model> arrayList = databaseHelper.get_jumble_second(this.arrayList.get(pos).getId());
        if (arrayList.size() != 0){
            revision.setVisibility(View.GONE);

            linearLayout.setVisibility(View.VISIBLE);
            for (int i=0; i<arrayList.size(); i++){
                LinearLayout rowLayout = new LinearLayout(getActivity());
                rowLayout.setOrientation(LinearLayout.VERTICAL);

                TextView score = new TextView(getActivity());
                // For example, a second attempt with score "4" and a total of 5 shows "(2)  Score
                // : 4/5".
                score.setText("("+(i+1)+")  Score : "+arrayList.get(i).getScore()+"/"+total);
                score.setTextColor(Color.BLACK);
                score.setGravity(Gravity.CENTER);
                score.setPadding(20,20,20,20);
                score.setTextSize(11);
                rowLayout.addView(score);


                RelativeLayout relativeLayout = new RelativeLayout(getActivity());

                TextView date = new TextView(getActivity());
                date.setText(arrayList.get(i).getDate());
                date.setPadding(10,10,10,10);
                date.setTextSize(10);
                relativeLayout.addView(date);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );

                // Aligns the time view to the right edge, while the date keeps the default
                // top-left position in the same RelativeLayout.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                TextView time = new TextView(getActivity());
                time.setText(arrayList.get(i).getTime());
                time.setLayoutParams(layoutParams);
                time.setPadding(10, 10, 10, 10);
                time.setTextSize(10);
                relativeLayout.addView(time);
                rowLayout.addView(relativeLayout);

                // A 1 px tall, full-width view that serves as the divider between attempts.
                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1
                );
                ImageView imageView = new ImageView(getActivity());
                imageView.setLayoutParams(dividerParams);
                imageView.setBackgroundColor(Color.BLACK);
                rowLayout.addView(imageView);

                linearLayout.addView(rowLayout);
            }
        }else {
            // With no attempts, the txt_revision view is shown and the empty container is hidden.
            revision.setVisibility(View.VISIBLE);
            linearLayout.removeAllViews();
            linearLayout.setVisibility(View.GONE);
        }


        ImageView img_cancel = dialog.findViewById(R.id.img_close);

        img_cancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }
        );
        dialog.show();
    }

}
