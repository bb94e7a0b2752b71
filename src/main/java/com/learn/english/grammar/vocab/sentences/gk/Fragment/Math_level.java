/*
 * Lists the maths worksheets of one mode ("adds", "minus", "multiple" or "division", taken from
 * the fragment arguments) and lets the user open unlocked sheets, spend coins to unlock a locked
 * one, and review earlier attempts. init loads the mode's sheets from the local database and calls
 * Apicall only when none are stored. Apicall's reply fills the level table from its "data" array
 * and the attempt table from its "data5" array, then the list is re-read from the database and
 * bound to Math_adapter. The adapter, both dialogs and both network calls share the arrayList,
 * mode, dialog and postRequest fields. mode must therefore be set in onCreate before onCreateView
 * runs init.
 */
package com.learn.english.grammar.vocab.sentences.gk.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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
import com.learn.english.grammar.vocab.sentences.gk.Model.Scramble_word_model;
import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Airzesta;
import com.learn.english.grammar.vocab.sentences.gk.Utils.AllTable;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Constants;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomLight;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Savedata;
import com.learn.english.grammar.vocab.sentences.gk.screen.Offer_screen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Math_level extends Fragment {

    /**
     * Shared database access used for cached sheets, attempt history, coins, user id, token and
     * logout.
     */
    private DatabaseHelper databaseHelper;
    /**
     * Holds the stored base URL that every request path is appended to.
     */
    private Savedata savedata;
    /**
     * Rows currently shown. Each reload assigns a new list to this field, and the adapter reads
     * the field at bind time, so it always binds from the latest list.
     */
    private ArrayList<Scramble_word_model> arrayList;
    /**
     * Created once in init. setdata attaches it, and the unlock reply calls notifyDataSetChanged
     * on it after reloading arrayList.
     */
    private Math_adapter math_adapter;
    /**
     * Holds whichever request was built last, by Apicall or Apicall_lock_update. The destroy hooks
     * cancel queued requests by its tag.
     */
    private StringRequest postRequest;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CustomLight txt_header;
    private ImageView img_back;
    private RecyclerView my_recycleview;
    private RelativeLayout rel_bottom;
    /**
     * Set by a swipe refresh and cleared by the next parsed reply. While true, that reply deletes
     * both stored tables of the mode before inserting the new rows.
     */
    private boolean refress = false;
    /**
     * The unlock dialog. The lock-update reply checks isShowing on it before hiding the loader and
     * dismissing it.
     */
    private Dialog dialog;
    /**
     * Assigned only in onCreate. Every switch in this class keys on its four values.
     */
    private String mode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mode is never assigned, so the fragment expects to be created with a
        // "mode" string in its bundle.
        if (getArguments() != null) {
            mode = getArguments().getString("mode");
        }
    }

    /**
     * Wires the views, loads cached sheets for the mode, then either binds them or fetches them.
     * It also installs the refresh and back handlers.
     */
    private void init(View view) {

        savedata = Savedata.getInstance(getActivity());

        rel_bottom = view.findViewById(R.id.rel_bottom);
        // The bottom bar of the shared list layout is hidden on this screen.
        rel_bottom.setVisibility(View.GONE);
        databaseHelper = DatabaseHelper.getInstance(getContext());

        swipeRefreshLayout = view.findViewById(R.id.simpleSwipeRefreshLayout);
        img_back = view.findViewById(R.id.img_back);
        txt_header = view.findViewById(R.id.txt_header);
        txt_header.setText("Maths Worksheet");

        // Vertical list with a divider between rows.
        my_recycleview = view.findViewById(R.id.my_recycleview);
        my_recycleview.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        my_recycleview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Starts as an empty list, so a mode matching no case below leaves it empty and leads
        // straight to Apicall.
        arrayList = new ArrayList<>();
        math_adapter = new Math_adapter();


        // Reads the mode's rows from its local table so that a cached worksheet list shows without
        // a network call.
        switch (mode) {
            case "adds":
                arrayList = databaseHelper.get_adds_level();
                break;
            case "minus":
                arrayList = databaseHelper.get_minus_level();
                break;
            case "multiple":
                arrayList = databaseHelper.get_multiple_level();
                break;
            case "division":
                arrayList = databaseHelper.get_division_level();
                break;
        }

        // An empty cache means nothing has been fetched yet, so the server is asked. Otherwise the
        // stored rows are bound directly.
        if (arrayList.size() == 0) {
            Apicall();
        } else {
            setdata();
        }
        // The first fetch is not a refresh, so its reply must not clear the tables.
        refress = false;
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The flag must be set before Apicall so the reply replaces the stored rows rather
                // than adding to them.
                refress = true;
                Apicall();
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Exit();
            }
        });

    }

    /**
     * Pops back to and including the back stack entry named "math_level", so this only leaves the
     * screen if it was added under that name.
     */
    private void Exit() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack("math_level", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Posts the user id to the mode's level endpoint. On a parsed reply it optionally clears the
     * stored tables, inserts sheet and attempt rows, reloads arrayList from the database and binds
     * it. On any failure it hides the spinner and shows a message fragment.
     */
    private void Apicall() {

        // The spinner stays on until the reply, a parse error or an error callback turns it off.
        swipeRefreshLayout.setRefreshing(true);
        String FinalUrl = "";
        switch (mode) {
            case "adds":
                FinalUrl = "/get_adds_level";
                break;
            case "minus":
                FinalUrl = "/get_minus_level";
                break;
            case "multiple":
                FinalUrl = "/get_multiple_level";
                break;
            case "division":
                FinalUrl = "/get_division_level";
                break;
        }

        //.............start post request here................
        postRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url) + FinalUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("rrrrrrr", response);
                try {
                    JSONObject object = new JSONObject(response);
                    // Reading "data" as a string and parsing it again accepts the array whether it
                    // arrives nested or as JSON-encoded text. A missing key throws and lands in
                    // the catch block.
                    JSONArray array = new JSONArray(object.getString("data"));
                    // A refresh clears the stored worksheets only once the reply has parsed.
                    switch (mode) {
                        case "adds":
                            if (refress) {
                                databaseHelper.getWritableDatabase().delete(AllTable.TB_ADDS, null, null);
                                databaseHelper.getWritableDatabase().delete(AllTable.TB_ADDS_SECOND, null, null);
                                // Clearing the flag means a later reply in this fragment adds rows
                                // instead of wiping the tables again.
                                refress = false;
                            }
                            break;
                        case "minus":
                            if (refress) {
                                databaseHelper.getWritableDatabase().delete(AllTable.TB_MINUS, null, null);
                                databaseHelper.getWritableDatabase().delete(AllTable.TB_MINUS_SECOND, null, null);
                                refress = false;
                            }
                            break;
                        case "multiple":
                            if (refress) {
                                databaseHelper.getWritableDatabase().delete(AllTable.TB_MULTIPLE, null, null);
                                databaseHelper.getWritableDatabase().delete(AllTable.TB_MULTIPLE_SECOND, null, null);
                                refress = false;
                            }
                            break;
                        case "division":
                            if (refress) {
                                databaseHelper.getWritableDatabase().delete(AllTable.TB_DIVISION, null, null);
                                databaseHelper.getWritableDatabase().delete(AllTable.TB_DIVISION_SECOND, null, null);
                                refress = false;
                            }
                            break;
                    }
                    Log.d("kkkkk", "--" + object.toString());
                    // Each branch inserts the sheet rows, then the attempt rows, then reloads from
                    // that mode's level table.
                    switch (mode) {
                        case "adds":
                            // Each of the eight keys is read with getInt or getString, so any
                            // missing key throws JSONException. Rows inserted before the failing
                            // element stay in the database.
                            for (int i = 0; i < array.length(); i++) {
                                Scramble_word_model model = new Scramble_word_model();
                                model.setId(array.getJSONObject(i).getInt("id"));
                                model.setTitle(array.getJSONObject(i).getString("title"));
                                model.setIs_lock(array.getJSONObject(i).getInt("is_lock"));
                                model.setIs_view(array.getJSONObject(i).getInt("is_view"));
                                model.setDate(array.getJSONObject(i).getString("date"));
                                model.setWord_ids(array.getJSONObject(i).getString("word_ids"));
                                model.setTime(array.getJSONObject(i).getString("time"));
                                model.setScore(array.getJSONObject(i).getString("score"));
                                databaseHelper.insert_adds_level(model);
                            }
                            // "data5" is parsed only after every sheet row is inserted. If it is
                            // absent, the sheets stay stored but the list is not reloaded or
                            // bound.
                            JSONArray array5 = new JSONArray(object.getString("data5"));
                            Log.d("kkkkk", "--" + object.toString());
                            for (int j = 0; j < array5.length(); j++) {
                                Scramble_word_model second = new Scramble_word_model();
                                // cat_id becomes the id of the attempt row. revision_Dialog later
                                // looks attempts up by the sheet's getId, which is how history is
                                // tied to a worksheet.
                                second.setId(array5.getJSONObject(j).getInt("cat_id"));
                                second.setDate(array5.getJSONObject(j).getString("date"));
                                second.setTime(array5.getJSONObject(j).getString("time"));
                                second.setScore(array5.getJSONObject(j).getString("score"));
                                databaseHelper.insert_adds_second(second);
                            }
                            // The list comes back from the database rather than from the reply, so
                            // the screen shows what was actually stored, in the database's order.
                            arrayList = databaseHelper.get_adds_level();
                            //..................................................end data5 array.................
                            break;
                        case "minus":
                            for (int i = 0; i < array.length(); i++) {
                                Scramble_word_model model = new Scramble_word_model();
                                model.setId(array.getJSONObject(i).getInt("id"));
                                model.setTitle(array.getJSONObject(i).getString("title"));
                                model.setIs_lock(array.getJSONObject(i).getInt("is_lock"));
                                model.setIs_view(array.getJSONObject(i).getInt("is_view"));
                                model.setDate(array.getJSONObject(i).getString("date"));
                                model.setWord_ids(array.getJSONObject(i).getString("word_ids"));
                                model.setTime(array.getJSONObject(i).getString("time"));
                                model.setScore(array.getJSONObject(i).getString("score"));
                                databaseHelper.insert_minus_level(model);
                            }
                            JSONArray array5_minus = new JSONArray(object.getString("data5"));
                            Log.d("kkkkk", "--" + object.toString());
                            for (int j = 0; j < array5_minus.length(); j++) {
                                Scramble_word_model second = new Scramble_word_model();
                                second.setId(array5_minus.getJSONObject(j).getInt("cat_id"));
                                second.setDate(array5_minus.getJSONObject(j).getString("date"));
                                second.setTime(array5_minus.getJSONObject(j).getString("time"));
                                second.setScore(array5_minus.getJSONObject(j).getString("score"));
                                databaseHelper.insert_minus_second(second);
                            }
                            arrayList = databaseHelper.get_minus_level();
                            //..................................................end data5 array.................
                            break;
                        case "multiple":
                            for (int i = 0; i < array.length(); i++) {
                                Scramble_word_model model = new Scramble_word_model();
                                model.setId(array.getJSONObject(i).getInt("id"));
                                model.setTitle(array.getJSONObject(i).getString("title"));
                                model.setIs_lock(array.getJSONObject(i).getInt("is_lock"));
                                model.setIs_view(array.getJSONObject(i).getInt("is_view"));
                                model.setDate(array.getJSONObject(i).getString("date"));
                                model.setWord_ids(array.getJSONObject(i).getString("word_ids"));
                                model.setTime(array.getJSONObject(i).getString("time"));
                                model.setScore(array.getJSONObject(i).getString("score"));
                                databaseHelper.insert_multiple_level(model);
                            }
                            JSONArray array5_multiple = new JSONArray(object.getString("data5"));
                            Log.d("kkkkk", "--" + object.toString());
                            for (int j = 0; j < array5_multiple.length(); j++) {
                                Scramble_word_model second = new Scramble_word_model();
                                second.setId(array5_multiple.getJSONObject(j).getInt("cat_id"));
                                second.setDate(array5_multiple.getJSONObject(j).getString("date"));
                                second.setTime(array5_multiple.getJSONObject(j).getString("time"));
                                second.setScore(array5_multiple.getJSONObject(j).getString("score"));
                                databaseHelper.insert_multiple_second(second);
                            }
                            arrayList = databaseHelper.get_multiple_level();
                            //..................................................end data5 array.................
                            break;
                        case "division":
                            for (int i = 0; i < array.length(); i++) {
                                Scramble_word_model model = new Scramble_word_model();
                                model.setId(array.getJSONObject(i).getInt("id"));
                                model.setTitle(array.getJSONObject(i).getString("title"));
                                model.setIs_lock(array.getJSONObject(i).getInt("is_lock"));
                                model.setIs_view(array.getJSONObject(i).getInt("is_view"));
                                model.setDate(array.getJSONObject(i).getString("date"));
                                model.setWord_ids(array.getJSONObject(i).getString("word_ids"));
                                model.setTime(array.getJSONObject(i).getString("time"));
                                model.setScore(array.getJSONObject(i).getString("score"));
                                databaseHelper.insert_division_level(model);
                            }
                            JSONArray array5_division = new JSONArray(object.getString("data5"));
                            Log.d("kkkkk", "--" + object.toString());
                            for (int j = 0; j < array5_division.length(); j++) {
                                Scramble_word_model second = new Scramble_word_model();
                                second.setId(array5_division.getJSONObject(j).getInt("cat_id"));
                                second.setDate(array5_division.getJSONObject(j).getString("date"));
                                second.setTime(array5_division.getJSONObject(j).getString("time"));
                                second.setScore(array5_division.getJSONObject(j).getString("score"));
                                databaseHelper.insert_division_second(second);
                            }
                            arrayList = databaseHelper.get_division_level();
                            //..................................................end data5 array.................
                            break;
                    }

                    //..................................................end data array.................
                    if (arrayList.size() != 0) {
                        setdata();
                    } else {
                        Toast.makeText(getActivity(), "No data found", Toast.LENGTH_SHORT).show();
                    }
                    swipeRefreshLayout.setRefreshing(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                    swipeRefreshLayout.setRefreshing(false);
                    Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(), "Data Parse Error!!", "math_level");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);
                // NoConnectionError is a subclass of Volley's NetworkError, so it must be tested
                // first to get its own message. Error types not listed here only turn the spinner
                // off.
                if (error instanceof TimeoutError) {
                    Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(), "Network Very Slow. Try Again!!", "math_level");
                } else if (error instanceof NoConnectionError) {
                    Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(), "No Network Connected!!", "math_level");
                } else if (error instanceof AuthFailureError) {
                    // An auth failure closes every activity in the task, logs the user out locally
                    // and starts MainActivity fresh.
                    getActivity().finishAffinity();
                    databaseHelper.logout();
                    startActivity(new Intent(getActivity(), MainActivity.class));
                } else if (error instanceof ServerError) {
                    Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(), "Server Error!!", "math_level");
                } else if (error instanceof NetworkError) {
                    Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(), "No Network Found!!", "math_level");
                } else if (error instanceof ParseError) {
                    Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(), "Data Parse Error!!", "math_level");
                }
            }
        }) {

            // Volley form-encodes these as the POST body. The empty-string prefix turns the user
            // id into a String.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", "" + databaseHelper.get_user_id());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization1", databaseHelper.getToken());
                return headers;
            }
        };
        // The request is queued through the app's shared Volley singleton with the tag "kk".
        Airzesta.getInstance().addToRequestQueue(postRequest, "kk");

    }

    /**
     * Attaches the adapter, which then binds from arrayList. It also stops the spinner, since it
     * is called both at startup and after a reply.
     */
    private void setdata() {
        my_recycleview.setAdapter(math_adapter);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops Volley from delivering a pending reply after the fragment is gone,
        // where the callbacks would touch views and getActivity.
        if (postRequest != null) {
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // onDestroyView runs whenever the fragment is replaced onto the back stack, for example
        // when a sheet opens. Any pending fetch is cancelled then too, not only on full
        // destruction.
        if (postRequest != null) {
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the scramble-word list layout, which must contain the swipe layout, header, back
        // icon, recycler and bottom bar looked up in init.
        View view = inflater.inflate(R.layout.activity_scramble_word_list, container, false);
        init(view);

        return view;
    }


    /**
     * Binds one row per worksheet from the fragment's arrayList, showing its number, title,
     * question count, last result, lock icon and revision link. A tap opens the sheet, rejects it,
     * or offers an unlock.
     */
    class Math_adapter extends RecyclerView.Adapter<Math_adapter.MyViewHolder> {

        @Override
        public Math_adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scramble_word_list, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(Math_adapter.MyViewHolder holder, int position) {
            holder.txt_content.setVisibility(View.VISIBLE);
            // Titles come from the row. The sheet number is the 1-based position, so position 0
            // shows "WORK SHEET - 1".
            holder.txt_content.setText(arrayList.get(position).getTitle());
            holder.txt_sheet.setText("WORK SHEET - " + (position + 1));

            // word_ids is a comma-separated list whose count is the number of questions. For
            // example, "4,9,12" splits into three parts, giving "Total Que : 3".
            String[] ar = arrayList.get(position).getWord_ids().split(",");

            // A date that is null, empty or the text "null" marks a sheet with no recorded result,
            // so score, date and time are hidden.
            if (arrayList.get(position).getDate() == null || arrayList.get(position).getDate().equals("") || arrayList.get(position).getDate().equals("null")) {

                holder.txt_score.setVisibility(View.GONE);
                holder.txt_date.setVisibility(View.GONE);
                holder.txt_time.setVisibility(View.GONE);
            } else {
                holder.txt_score.setVisibility(View.VISIBLE);
                holder.txt_date.setVisibility(View.VISIBLE);
                holder.txt_time.setVisibility(View.VISIBLE);
                // Score over question count. A score of "2" on a sheet with three ids shows "Score
                // : 2/3".
                holder.txt_score.setText("Score : " + arrayList.get(position).getScore() + "/" + ar.length);
                holder.txt_date.setText(arrayList.get(position).getDate());
                holder.txt_time.setText(arrayList.get(position).getTime());
            }
            holder.txt_total_que.setText("Total Que : " + ar.length);
            // Hidden first on every bind because rows are recycled, so a row reused from a
            // revisable sheet would otherwise keep the link.
            holder.txt_revision.setVisibility(View.GONE);
            // is_lock 0 with is_view 0 shows the correct icon and the revision link. is_lock 0
            // with any other is_view shows the unlock icon. Any non-zero is_lock shows the lock
            // icon.
            if (arrayList.get(position).getIs_lock() == 0) {
                if (arrayList.get(position).getIs_view() == 0) {
                    holder.txt_revision.setVisibility(View.VISIBLE);
                    holder.img_islock.setImageResource(R.drawable.ic_correct);
                } else {
                    holder.img_islock.setImageResource(R.drawable.ic_unlock);
                }
            } else {
                holder.img_islock.setImageResource(R.drawable.ic_lock);
            }

            holder.line_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a row with is_lock 0 opens. The detail fragment replaces rel_container
                    // and goes on the back stack as "math_data", so back returns to this list.
                    if (arrayList.get(position).getIs_lock() == 0) {
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        Math_data fragment = new Math_data();
                        Bundle bundle = new Bundle();
                        // pos is 1-based, matching the "WORK SHEET" number shown on the row.
                        bundle.putInt("pos", position + 1);
                        bundle.putInt("cat_id", arrayList.get(position).getId());
                        bundle.putString("word_ids", arrayList.get(position).getWord_ids());
                        bundle.putString("mode", mode);
                        bundle.putInt("is_view", arrayList.get(position).getIs_view());
                        fragment.setArguments(bundle);
                        transaction.replace(R.id.rel_container, fragment, "math_data");
                        transaction.addToBackStack("math_data");
                        transaction.commit();
                    } else {
                        // A locked row looks at the row above it. If that row's is_view is 1, the
                        // user is told to finish it first. Otherwise the coin unlock dialog opens
                        // for this position.
                        if (arrayList.get(position - 1).getIs_view() == 1) {
                            Toast.makeText(getActivity(), "Please Complet Above Worksheet", Toast.LENGTH_SHORT).show();
                        } else {
                            unlockDialog(getActivity(), position);
                        }
                    }
                }
            });
            holder.txt_revision.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the question count so each past score can be shown out of the same
                    // total.
                    revision_Dialog(position, ar.length);
                }
            });

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }


        /**
         * Caches the row's views once per inflated item so binding avoids repeated lookups.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            CustomLight txt_content, txt_revision, txt_sheet, txt_score
                    , txt_total_que, txt_date, txt_time;
            ImageView img_islock;
            LinearLayout line_top, line_insert;


            public MyViewHolder(View itemView) {
                super(itemView);

                txt_content = itemView.findViewById(R.id.txt_content);
                txt_revision = itemView.findViewById(R.id.txt_revision);
                txt_sheet = itemView.findViewById(R.id.txt_sheet);
                txt_score = itemView.findViewById(R.id.txt_score);
                txt_total_que = itemView.findViewById(R.id.txt_total_que);
                txt_date = itemView.findViewById(R.id.txt_date);
                txt_time = itemView.findViewById(R.id.txt_time);

                img_islock = itemView.findViewById(R.id.img_islock);

                line_top = itemView.findViewById(R.id.line_top);
                line_insert = itemView.findViewById(R.id.line_insert);


            }
        }
    }


    /**
     * Offers the unlock choices for one locked sheet. It is not cancelable, so only the close icon
     * or a successful unlock reply dismisses it. It is kept in the field so Apicall_lock_update
     * can check and dismiss it.
     */
    public void unlockDialog(Activity youractivity, int position) {
        dialog = new Dialog(youractivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_unlock_ballon_cat);

        ImageView img_close = dialog.findViewById(R.id.img_close);
        RelativeLayout rel_loadview = dialog.findViewById(R.id.rel_loadview);
        RelativeLayout rel_watch_video = dialog.findViewById(R.id.rel_watch_video);
        RelativeLayout rel_paynow = dialog.findViewById(R.id.rel_paynow);

        rel_paynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Five coins are required. With 4 coins the request is not sent and a toast
                // appears instead.
                if (databaseHelper.getcoin() >= 5) {
                    Apicall_lock_update(rel_loadview, position);
                } else {
                    Toast.makeText(youractivity, "You have 0 coin.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rel_watch_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The offer screen is started without waiting for a result, and the dialog stays
                // open underneath.
                Intent intent = new Intent(getActivity(), Offer_screen.class);
                startActivity(intent);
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
     * Shows the dialog's loader and posts the unlock to the mode's "insert_*_info" path. A reply
     * of any content deducts five coins locally and marks the sheet unlocked in the local table.
     * Only if that update returns true and the dialog is still showing does it hide the loader,
     * dismiss the dialog, reload arrayList and refresh the list.
     */
    public void Apicall_lock_update(RelativeLayout rel_loadview, int position) {
        rel_loadview.setVisibility(View.VISIBLE);

        String FinalUrl = "";
        switch (mode) {
            case "adds":
                FinalUrl = "/insert_adds_info";
                break;
            case "minus":
                FinalUrl = "/insert_minus_info";
                break;
            case "multiple":
                FinalUrl = "/insert_multiple_info";
                break;
            case "division":
                FinalUrl = "/insert_division_info";
                break;
        }
        //.............start post request here................
        postRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url) + FinalUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("rrrrrrr", response);
                // The deduction runs as soon as a reply arrives, before the local lock update and
                // regardless of the reply body.
                databaseHelper.MinusCoin(5);
                switch (mode) {
                    case "adds":
                        // The id is read from the list as it was when the dialog opened. The list
                        // is replaced only after the update succeeds.
                        if (databaseHelper.update_adds_lock(arrayList.get(position).getId())) {
                            if (dialog.isShowing()) {
                                rel_loadview.setVisibility(View.INVISIBLE);
                                dialog.dismiss();
                                arrayList = databaseHelper.get_adds_level();
                                // notifyDataSetChanged rebinds every row from the new list, so the
                                // unlocked sheet's icon and click behaviour update.
                                math_adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    case "minus":
                        if (databaseHelper.update_minus_lock(arrayList.get(position).getId())) {
                            if (dialog.isShowing()) {
                                rel_loadview.setVisibility(View.INVISIBLE);
                                dialog.dismiss();
                                arrayList = databaseHelper.get_minus_level();
                                math_adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    case "multiple":
                        if (databaseHelper.update_multiple_lock(arrayList.get(position).getId())) {
                            if (dialog.isShowing()) {
                                rel_loadview.setVisibility(View.INVISIBLE);
                                dialog.dismiss();
                                arrayList = databaseHelper.get_multiple_level();
                                math_adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    case "division":
                        if (databaseHelper.update_division_lock(arrayList.get(position).getId())) {
                            if (dialog.isShowing()) {
                                rel_loadview.setVisibility(View.INVISIBLE);
                                dialog.dismiss();
                                arrayList = databaseHelper.get_division_level();
                                math_adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof TimeoutError) {
                    Constants.noInternetFragment(getActivity(), "Network Very Slow. Try Again!!");
                } else if (error instanceof NoConnectionError) {
                    Constants.noInternetFragment(getActivity(), "No Network Connected!!");
                } else if (error instanceof AuthFailureError) {
                    getActivity().finishAffinity();
                    databaseHelper.logout();
                    startActivity(new Intent(getActivity(), MainActivity.class));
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
                // cat_id is the sheet being unlocked, and is_lock "0" and is_view "1" are sent as
                // literals.
                params.put("user_id", databaseHelper.get_user_id());
                params.put("cat_id", "" + arrayList.get(position).getId());
                params.put("is_lock", "0");
                params.put("is_view", "1");
                // getParams runs when Volley builds the body, before the reply's local deduction.
                // With 12 coins it sends "7", and the reply then lowers the local count to 7.
                params.put("coin", "" + (databaseHelper.getcoin() - 5));
                return params;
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
     * Shows one entry per stored attempt of the sheet at position, each with its score out of len,
     * its date, its time and a divider. The local dialog shadows the field, so the unlock dialog
     * reference is left untouched.
     */
    public void revision_Dialog(int position, int len) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_revision);

        LinearLayout line_insert = dialog.findViewById(R.id.line_insert);
        TextView txt_revision = dialog.findViewById(R.id.txt_revision);
        txt_revision.setVisibility(View.GONE);

        // Attempts are looked up by the sheet's id, which matches the cat_id they were stored
        // under.
        ArrayList<Scramble_word_model> second_array = null;
        switch (mode) {
            case "adds":
                second_array = databaseHelper.get_adds_second(arrayList.get(position).getId());
                break;
            case "minus":
                second_array = databaseHelper.get_minus_second(arrayList.get(position).getId());
                break;
            case "multiple":
                second_array = databaseHelper.get_multiple_second(arrayList.get(position).getId());
                break;
            case "division":
                second_array = databaseHelper.get_division_second(arrayList.get(position).getId());
                break;
        }
        // With history present, the "no revision" text stays hidden and the entries are added to
        // line_insert.
        if (second_array.size() != 0) {
            txt_revision.setVisibility(View.GONE);
            line_insert.setVisibility(View.VISIBLE);
            for (int j = 0; j < second_array.size(); j++) {

                LinearLayout ln = new LinearLayout(getActivity());
                ln.setOrientation(LinearLayout.VERTICAL);

                TextView txt1 = new TextView(getActivity());
                // For j = 0, a score of "3" and len 5, the line reads "(1)  Score : 3/5".
                txt1.setText("(" + (j + 1) + ")  Score : " + second_array.get(j).getScore() + "/" + len);
                txt1.setTextColor(Color.BLACK);
                txt1.setGravity(Gravity.CENTER);
                txt1.setPadding(20, 20, 20, 20);
                txt1.setTextSize(11);
                ln.addView(txt1);

                RelativeLayout rel = new RelativeLayout(getActivity());
                TextView txt2 = new TextView(getActivity());
                txt2.setText(second_array.get(j).getDate());
                txt2.setPadding(10, 10, 10, 10);
                txt2.setTextSize(10);
                rel.addView(txt2);

                // The rule pins the time to the right edge of the row while the date stays on the
                // left.
                RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                TextView txt3 = new TextView(getActivity());
                txt3.setText(second_array.get(j).getTime());
                txt3.setLayoutParams(lp3);
                txt3.setPadding(10, 10, 10, 10);
                txt3.setTextSize(10);
                rel.addView(txt3);
                ln.addView(rel);

                // A full-width view one pixel high with a black background acts as the separator
                // under each entry.
                LinearLayout.LayoutParams imgParame = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1);
                ImageView img = new ImageView(getActivity());
                img.setLayoutParams(imgParame);
                img.setBackgroundColor(Color.BLACK);
                ln.addView(img);

                line_insert.addView(ln);
            }
        } else {
            // With no history, the text view is shown and the entry container is emptied and
            // hidden.
            txt_revision.setVisibility(View.VISIBLE);
            line_insert.removeAllViews();
            line_insert.setVisibility(View.GONE);
        }
        ImageView img_close = dialog.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
