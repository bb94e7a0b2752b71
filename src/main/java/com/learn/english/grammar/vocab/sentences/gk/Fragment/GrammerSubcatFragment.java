/*
 * Lists the subcategories of one category, given by the header and cat_id arguments, and supports
 * pull-to-refresh. init() shows the rows stored for cat_id and posts to /get_gr_sub_cat only when
 * none are stored; a pull sets refress and posts again. A successful reply is written row by row
 * into the database, the rows for cat_id are read back, and setdata() builds a fresh adapter over
 * them. The request in flight is kept in postRequest, so a new call or the teardown of the view or
 * fragment can cancel it by its tag.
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
import androidx.fragment.app.FragmentManager;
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
import com.learn.english.grammar.vocab.sentences.gk.Adapter.Gr_sub_cat_adapter;
import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper;
import com.learn.english.grammar.vocab.sentences.gk.MainActivity;
import com.learn.english.grammar.vocab.sentences.gk.Model.Gr_sub_cat_model;
import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Airzesta;
import com.learn.english.grammar.vocab.sentences.gk.Utils.AllTable;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Constants;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomLight;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Savedata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GrammerSubcatFragment extends Fragment {
    private String header = "";
    private int cat_id;
    private DatabaseHelper databaseHelper;
    private ArrayList<Gr_sub_cat_model> gr_sub_cat_model_ArrayList;
    private RecyclerView recycle_sub_cat;
    private Gr_sub_cat_adapter gr_sub_cat_adapter;
    private CustomLight txt_header;
    private ImageView img_back;
    private StringRequest postRequest;
    private Savedata savedata;

    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set to true by a pull-to-refresh, and it makes a successful reply clear the stored table
     * first. Only init() resets it to false, so once the user pulls it stays true for the rest of
     * this view's life.
     */
    private boolean refress = false;

    public GrammerSubcatFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            header = getArguments().getString("header");
            cat_id = getArguments().getInt("cat_id");
        }
    }

    private void init(View view) {
        savedata = Savedata.getInstance(getActivity());
        swipeRefreshLayout = view.findViewById(R.id.simpleSwipeRefreshLayout);
        img_back = view.findViewById(R.id.img_back);
        txt_header = view.findViewById(R.id.txt_header);
        recycle_sub_cat = view.findViewById(R.id.my_recycleview);
        txt_header.setText(header);
        // This first list belongs only to the empty adapter. The field is reassigned below, which
        // is why setdata() creates a new adapter instead of notifying this one.
        gr_sub_cat_model_ArrayList = new ArrayList<>();


        // An empty adapter is attached first so the list has one before any data arrives.
        // setdata() later replaces it.
        gr_sub_cat_adapter = new Gr_sub_cat_adapter(getActivity(), databaseHelper, gr_sub_cat_model_ArrayList, cat_id);
        recycle_sub_cat.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recycle_sub_cat.setAdapter(gr_sub_cat_adapter);

        databaseHelper = DatabaseHelper.getInstance(getActivity());

        gr_sub_cat_model_ArrayList = databaseHelper.get_gr_sub_cat(cat_id);
        // Stored rows are shown without any request, so an empty result is the only case that
        // fetches when the screen opens.
        if (gr_sub_cat_model_ArrayList.size() == 0) {
            Apicall();
        } else {
            setdata();
        }

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops back to and including the entry named gr_sub_cat, provided the fragment is
                // still attached to a manager.
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack("gr_sub_cat", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        });
        refress = false;
        // Each pull marks the call as a refresh before fetching, so the reply replaces stored rows
        // instead of adding to them.
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        refress = true;
                        Apicall();

                    }
                }
        );

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grammer_sub_cat, container, false);
        init(view);

        return view;
    }

    @Override
    public void onDestroy() {
        // Both the fragment teardown and the view teardown cancel the pending request, so neither
        // callback runs against views that are gone. cancelAll drops every queued request whose
        // tag equals postRequest's tag.
        if (postRequest != null) {
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (postRequest != null) {
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        }
        super.onDestroyView();
    }

    private void Apicall() {
        // The refresh spinner also serves as the loading indicator on the first load.
        swipeRefreshLayout.setRefreshing(true);

        // Any earlier request is cancelled first, so two quick pulls do not both write to the
        // database.
        if (postRequest != null) {
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        }
        postRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url) + "/get_gr_sub_cat",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("rrrrrrr", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // A false sucess flag, or a JSONException, ends with no message: the
                            // only visible effect is the spinner stopping at the end of
                            // onResponse.
                            if (object.getBoolean("sucess")) {
                                if (refress) {
                                    // delete with a null where clause removes every row of
                                    // TB_GR_SUB_CAT, for all categories and not only cat_id. It
                                    // runs only after the success flag is read, so a reply marked
                                    // failed keeps the old rows.
                                    databaseHelper.getWritableDatabase().delete(AllTable.TB_GR_SUB_CAT, null, null);

                                }
                                JSONArray jsonArray = new JSONArray(object.getString("data"));
                                Log.d("kkkkk", "--" + object.toString());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Gr_sub_cat_model model = new Gr_sub_cat_model();
                                    model.setId(jsonArray.getJSONObject(i).getInt("id"));
                                    model.setCat_id(cat_id);
                                    model.setTitle(jsonArray.getJSONObject(i).getString("title"));
                                    // getInt throws when is_lock, is_view or counter is missing or
                                    // is not a number, which stops the loop. Rows inserted before
                                    // that item stay stored.
                                    model.setIslock(jsonArray.getJSONObject(i).getInt("is_lock"));
                                    model.setIs_view(jsonArray.getJSONObject(i).getInt("is_view"));
                                    model.setCounter(jsonArray.getJSONObject(i).getInt("counter"));

                                    databaseHelper.Insert_gr_sub_cat(model);
                                }
                                // Read back from the database, so the list reflects what was
                                // stored, including rows that remain from before when this was not
                                // a refresh.
                                gr_sub_cat_model_ArrayList = databaseHelper.get_gr_sub_cat(cat_id);
                                if (gr_sub_cat_model_ArrayList.size() != 0) {
                                    setdata();
                                } else {
                                    Toast.makeText(getActivity(), "No data found", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every error stops the spinner. Each dialog passes the name gr_sub_cat to
                // Constants.noInternetFragment_cancle, and NoConnectionError is checked before its
                // superclass NetworkError so it keeps its own message.
                swipeRefreshLayout.setRefreshing(false);

                if (error instanceof TimeoutError) {
                    Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(), "Network Very Slow. Try Again!!", "gr_sub_cat");
                } else if (error instanceof NoConnectionError) {
                    Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(), "No Network Connected!!", "gr_sub_cat");

                } else if (error instanceof AuthFailureError) {

                    // An authorization failure ends every activity in the task, clears the stored
                    // login, then starts MainActivity.
                    getActivity().finishAffinity();
                    databaseHelper.logout();
                    startActivity(new Intent(getActivity(), MainActivity.class));
                } else if (error instanceof ServerError) {

                    Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(), "Server Error!!", "gr_sub_cat");
                } else if (error instanceof NetworkError) {
                    Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(), "No Network Found!!", "gr_sub_cat");
                } else if (error instanceof ParseError) {
                    Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(), "Data Parse Error!!", "gr_sub_cat");
                }
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("cat_id", cat_id + "");
                // user_id comes from the stored login and is sent as a decimal string beside
                // cat_id.
                params.put("user_id", databaseHelper.get_user_id() + "");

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
     * A new adapter is built over the current list reference, because the one made in init() still
     * holds the first empty list. Stopping the spinner here also covers the cached-rows path,
     * where no request runs.
     */
    private void setdata() {
        gr_sub_cat_adapter = new Gr_sub_cat_adapter(getActivity(), databaseHelper, gr_sub_cat_model_ArrayList, cat_id);
        recycle_sub_cat.setAdapter(gr_sub_cat_adapter);
        swipeRefreshLayout.setRefreshing(false);

    }
}
