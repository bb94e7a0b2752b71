/*
 * Shows a list of grammar categories, loading them from the local database and fetching them from
 * the server when the table is empty or the user swipes to refresh. onCreateView calls init, which
 * reads rows through get_gr_cat("1") and either binds them with SetData or starts Apicall. Apicall
 * sends a GET to the saved base URL plus /get_gr_cat, stores each parsed category with
 * Insert_gr_cat, then reads the table again and binds that. The postRequest field lets onPause and
 * onDestroy cancel the pending fetch and lets onResume restart it, while refress decides whether a
 * successful response first clears the table.
 */
package com.learn.english.grammar.vocab.sentences.gk.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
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
import com.learn.english.grammar.vocab.sentences.gk.Adapter.Gr_cat_adapter;
import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper;
import com.learn.english.grammar.vocab.sentences.gk.MainActivity;
import com.learn.english.grammar.vocab.sentences.gk.Model.Gr_cat_model;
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

public class LearnFragment extends Fragment {

    private DatabaseHelper databaseHelper;
    private RecyclerView recycle_grammer;
    private ArrayList<Gr_cat_model> array_gramer_maincat;
    private Gr_cat_adapter gr_cat_adapter;
    private ImageView img_back;
    private SwipeRefreshLayout swipeRefreshLayout;

    private Savedata savedata;
    private StringRequest postRequest;
    /**
     * True only after a swipe refresh, and then each successful response deletes every row of the
     * category table before inserting; only init sets it back to false, so later fetches in the
     * same view, such as the one onResume starts, also clear the table.
     */
    private boolean refress = false;

    public LearnFragment() {
        // Required empty public constructor
    }

    private void init(View v) {
        databaseHelper = DatabaseHelper.getInstance(getActivity());

        img_back = v.findViewById(R.id.img_back);
        swipeRefreshLayout = v.findViewById(R.id.simpleSwipeRefreshLayout);

        recycle_grammer = v.findViewById(R.id.my_recycleview);
        recycle_grammer.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        array_gramer_maincat = databaseHelper.get_gr_cat("1");
        // An empty result is the only thing that starts a fetch when the screen opens; any stored
        // rows are shown without contacting the server.
        if (array_gramer_maincat.size() == 0) {
            Apicall();
        } else {
            SetData();
        }

        // Apicall above only queued the request, and its response is delivered later on the main
        // thread, after this line has run, so that first fill of an empty table inserts without
        // deleting.
        refress = false;
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refress = true;
                Apicall();
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back finishes the host activity instead of popping a fragment back stack.
                getActivity().finish();

            }
        });

    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_learn, container, false);
        savedata = Savedata.getInstance(getActivity());


        init(view);
        return view;
    }


    private void SetData() {
        // Stops the spinner and builds a new adapter on every call, so a refresh replaces the
        // whole list rather than updating the old adapter.
        swipeRefreshLayout.setRefreshing(false);

        gr_cat_adapter = new Gr_cat_adapter(getActivity(), array_gramer_maincat);
        recycle_grammer.setAdapter(gr_cat_adapter);
    }


    public void Apicall() {
        if (postRequest != null) {
            // Cancels everything queued under the previous request's tag, so a swipe during a
            // pending fetch leaves one request running and the old listeners are not called.
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        }
        // The spinner is turned on here, and every path through both listeners turns it off again,
        // including the parse failure in the catch block.
        swipeRefreshLayout.setRefreshing(true);
        postRequest = new StringRequest(Request.Method.GET, savedata.getString(Constants.b_url) + "/get_gr_cat",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("rrrrrrr", response);


                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getBoolean throws JSONException when the key is missing or not a
                            // boolean, so a malformed reply ends in the catch block with the parse
                            // message.
                            boolean success = jsonObject.getBoolean("sucess");
                            if (success) {
                                // Reading "data" as a string and parsing it again accepts both a
                                // JSON array and a string that holds array text.
                                JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                                Log.d("kkkkk", "--" + jsonObject.toString());

                                // On refresh the table is emptied once the list has parsed, so
                                // afterwards it holds only what this response carries.
                                if (refress) {
                                    databaseHelper.getWritableDatabase().delete(AllTable.TB_GR_CAT, null, null);
                                }

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Gr_cat_model gr_cat_model = new Gr_cat_model();
                                    // A missing or wrongly typed field throws partway through the
                                    // loop; rows inserted before it stay in the table, after the
                                    // refresh delete if one ran.
                                    gr_cat_model.setId(jsonArray.getJSONObject(i).getInt("id"));
                                    gr_cat_model.setTitle(jsonArray.getJSONObject(i).getString("title"));
                                    gr_cat_model.setType(jsonArray.getJSONObject(i).getString("type"));

                                    databaseHelper.Insert_gr_cat(gr_cat_model);
                                }

                                // The list is rebuilt from the database with the same argument
                                // init uses, not from the parsed models, so the screen matches
                                // what is stored; if the server sent an empty array and no refresh
                                // cleared the table, rows stored earlier are what is shown.
                                array_gramer_maincat = databaseHelper.get_gr_cat("1");

                                if (array_gramer_maincat.size() != 0) {
                                    SetData();
                                } else {
                                    Toast.makeText(getActivity(), "No data found", Toast.LENGTH_SHORT).show();
                                }

                                swipeRefreshLayout.setRefreshing(false);
                            } else {
                                swipeRefreshLayout.setRefreshing(false);
                                Toast.makeText(getActivity(), "No data found", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            swipeRefreshLayout.setRefreshing(false);
                            Constants.noInternet(getActivity(), "Data Parse Error!!");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        swipeRefreshLayout.setRefreshing(false);

                        // Volley's NoConnectionError is a subclass of NetworkError, so it has to
                        // be tested before the NetworkError branch to get its own message; a plain
                        // VolleyError matches no branch and only stops the spinner.
                        if (error instanceof TimeoutError) {
                            Constants.noInternet(getActivity(), "Network Very Slow. Try Again!!");
                        } else if (error instanceof NoConnectionError) {
                            Constants.noInternet(getActivity(), "No Network Connected!!");
                        } else if (error instanceof AuthFailureError) {

                            // An authentication failure closes every activity in the task, calls
                            // the database's logout and starts MainActivity again.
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
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Volley calls getHeaders when it performs the request, so the token is read at
                // that moment, not when Apicall builds the request.
                params.put("Authorization1", databaseHelper.getToken());
                return params;
            }
        };

        // Adding request to request queue
        Airzesta.getInstance().addToRequestQueue(postRequest, "kk");
    }


    @Override
    public void onDestroy() {
        // Cancelling by tag on destroy stops a response that has not yet been delivered from
        // reaching this fragment's views after it is gone.
        if (postRequest != null) {
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        }
        super.onDestroy();

    }

    // Cancel request when windows pause
    @Override
    public void onPause() {
        super.onPause();
        // A response cannot arrive while paused; onResume fetches again what this cut off.
        if (postRequest != null) {
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A request still pending at onPause reports cancelled and is sent again here; one that
        // had already completed does not report cancelled, so returning to the screen does not
        // fetch again.
        if (postRequest != null && postRequest.isCanceled()) {
            Apicall();
        }
    }


}
