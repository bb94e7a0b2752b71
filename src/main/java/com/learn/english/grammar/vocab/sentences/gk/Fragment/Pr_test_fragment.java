/*
 * Shows a vertical list of categories held in a local database table, and fetches them from the
 * server with a GET request when the table is empty or the user pulls to refresh. init wires the
 * views, loads the stored rows and then either binds them through setdata or calls Apicall_pr_cat.
 * The response handler inserts each parsed item through insert_Pr_cat and reads the table back, so
 * the list shows what the database holds rather than the raw reply. The fields arrayList, refress
 * and postRequest are shared between the lifecycle callbacks and the Volley listeners. onPause
 * cancels a pending request and onResume sends it again.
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
import com.learn.english.grammar.vocab.sentences.gk.Adapter.Pr_cat_adapter;
import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper;
import com.learn.english.grammar.vocab.sentences.gk.MainActivity;
import com.learn.english.grammar.vocab.sentences.gk.Model.Pr_cat_model;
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

public class Pr_test_fragment extends Fragment
{
    private Savedata savedata;
    private RecyclerView my_recycleview;
    private Pr_cat_adapter pr_cat_adapter;
    private ArrayList<Pr_cat_model> arrayList;
    private DatabaseHelper databaseHelper;
    private ImageView img_back;
    /**
     * Holds the most recent request so the lifecycle methods can cancel it or detect that it was
     * cancelled; it stays null while the list comes only from stored rows.
     */
    private StringRequest postRequest;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set only by a pull-to-refresh and cleared once a reply has parsed, it tells the handler to
     * empty the table before inserting, so a first-load fetch inserts into an already empty table
     * without a delete.
     */
    private boolean refress = false;

    public Pr_test_fragment()
    {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_pr_test, container, false);
        init(view);
        return view;
    }

    /**
     * Runs from onCreateView; swipeRefreshLayout must be found before the branch below, because
     * both setdata and Apicall_pr_cat call setRefreshing on it.
     */
    private void init(View view)
    {
        savedata = Savedata.getInstance(getActivity());
        databaseHelper = DatabaseHelper.getInstance(getActivity());

        swipeRefreshLayout = view.findViewById(R.id.simpleSwipeRefreshLayout);

        my_recycleview = view.findViewById(R.id.my_recycleview);
        my_recycleview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        arrayList = databaseHelper.get_pr_cat();
        // An empty table is the only case that triggers a request on open; with stored rows no
        // request is made and newer server data arrives only through a pull-to-refresh.
        if (arrayList.size() == 0)
        {
            Apicall_pr_cat();
        } else
        {
            setdata();
        }

        img_back = view.findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the host activity instead of popping this fragment, so any screen in
                // the same activity closes as well.
                getActivity().finish();
            }
        });

        // A new view starts with no refresh pending, even if the fragment instance was reused.
        refress = false;
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refress = true;
                        Apicall_pr_cat();
                    }
                }
        );

    }

    /**
     * A new adapter is built on each call rather than notifying the old one, because
     * Apicall_pr_cat replaces arrayList with a fresh list read from the table;
     * setRefreshing(false) here also ends the spinner started by a request.
     */
    private void setdata()
    {
        swipeRefreshLayout.setRefreshing(false);
        pr_cat_adapter = new Pr_cat_adapter(getActivity(), arrayList);
        my_recycleview.setAdapter(pr_cat_adapter);
    }

    private void Apicall_pr_cat()
    {
        swipeRefreshLayout.setRefreshing(true);
        // The base address is read from Savedata under Constants.b_url on every call, so a changed
        // saved base takes effect on the next request, and the path /get_pr_cat is appended to it.
        postRequest = new StringRequest(Request.Method.GET, savedata.getString(Constants.b_url) + "/get_pr_cat",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        Log.d("rrrrrrr", response);

                        JSONObject object = null;
                        try
                        {

                            object = new JSONObject(response);
                            // The reply must be an object whose "data" key holds a JSON array; a
                            // missing key or a non-array value throws JSONException and goes to
                            // the catch block.
                            JSONArray jsonArray = new JSONArray(object.getString("data"));

                            // This runs only once a response has parsed, so a refresh that fails
                            // at the network level or gets a malformed reply keeps the stored rows.
                            if (refress)
                            {
                                databaseHelper.getWritableDatabase().delete(AllTable.TB_PR_CAT, null, null);
                                refress = false;
                            }
                            // Each item needs an integer "id" and a string "title"; if one is
                            // missing, the loop stops at that item and the items before it stay
                            // inserted.
                            for (int j = 0; j < jsonArray.length(); j++)
                            {
                                Pr_cat_model pr_cat_model = new Pr_cat_model();
                                pr_cat_model.setId(jsonArray.getJSONObject(j).getInt("id"));
                                pr_cat_model.setTitle(jsonArray.getJSONObject(j).getString("title"));
                                databaseHelper.insert_Pr_cat(pr_cat_model);
                            }

                            // For example, a refresh that returns two items clears the table,
                            // inserts both and reads back two rows; an empty "data" array on the
                            // first load shows the toast and leaves the list without an adapter.
                            arrayList = databaseHelper.get_pr_cat();
                            if (arrayList.size() == 0)
                            {
                                Toast.makeText(getContext(), "No Data Found.", Toast.LENGTH_SHORT).show();
                            } else
                            {
                                setdata();
                            }

                            // Needed for the toast branch, which does not go through setdata and
                            // would otherwise leave the spinner running.
                            swipeRefreshLayout.setRefreshing(false);

                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            swipeRefreshLayout.setRefreshing(false);
                            // Parse failures are shown through the same fragment and helper that
                            // report network failures, with their own message.
                            Constants.noInternetFragment(getActivity(), getActivity().getSupportFragmentManager(),"Data Parse Error!!");
                        }

                    }
                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {

                // Stops the spinner before any branch, including the auth branch that leaves this
                // screen.
                swipeRefreshLayout.setRefreshing(false);

                // Order matters: in Volley NoConnectionError extends NetworkError, so it must be
                // tested before NetworkError or it would get the generic message; errors matching
                // none of these branches show nothing.
                if (error instanceof TimeoutError)
                {
                    Constants.noInternetFragment(getActivity(), getActivity().getSupportFragmentManager(),"Network Very Slow. Try Again!!");

                } else if (error instanceof NoConnectionError)
                {
                    Constants.noInternetFragment(getActivity(), getActivity().getSupportFragmentManager(),"No Network Connected!!");

                } else if (error instanceof AuthFailureError)
                {
                    // An auth failure is treated as an ended session: finishAffinity closes the
                    // activities of this task, the stored login is cleared through logout, and
                    // MainActivity is started fresh.
                    getActivity().finishAffinity();
                    databaseHelper.logout();
                    startActivity(new Intent(getActivity(), MainActivity.class));
                } else if (error instanceof ServerError)
                {
                    Constants.noInternetFragment(getActivity(), getActivity().getSupportFragmentManager(),"Server Error!!");

                } else if (error instanceof NetworkError)
                {
                    Constants.noInternetFragment(getActivity(), getActivity().getSupportFragmentManager(),"No Network Found!!");

                } else if (error instanceof ParseError)
                {
                    Constants.noInternetFragment(getActivity(), getActivity().getSupportFragmentManager(),"Data Parse Error!!");

                }
            }
        })
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                // Volley calls getHeaders when the request is performed, so the token is read from
                // the database at send time, not when the request is built.
                Map<String, String> params = new HashMap<String, String>();
                // The token is sent under the header name "Authorization1", exactly as written
                // here.
                params.put("Authorization1", databaseHelper.getToken());
                return params;
            }
        };
        // Queued with the tag "kk" through the Airzesta singleton, whose queue the lifecycle
        // methods below use for cancelling.
        Airzesta.getInstance().addToRequestQueue(postRequest, "kk");
    }

    /**
     * Cancelling by tag drops only the last request: each request has a tag of its own.
     */
    @Override
    public void onDestroy()
    {
        if (postRequest != null)
        {
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        }
        super.onDestroy();
    }

    /**
     * Cancels the pending request on pause, so its callbacks do not run while the fragment is not
     * visible; onResume sends it again.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        if (postRequest != null)
        {
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        }
    }

    /**
     * Sends again the request that a pause cancelled before its reply came.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        // isCanceled is true only after a cancel from onPause or onDestroy; a request that already
        // delivered its reply is not cancelled, so no new fetch runs. When a cancelled refresh is
        // resent, refress is still true, so the table is still cleared first.
        if (postRequest != null && postRequest.isCanceled())
        {
            Apicall_pr_cat();
        }
    }
}
