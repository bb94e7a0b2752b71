/*
 * Lists the subcategories of one category, reading them from a local database table and using the
 * network only to fill that table. onCreate reads header and cat_id. init shows cached rows at
 * once, or calls Apicall when the cache has none for cat_id. Apicall inserts each returned row and
 * then re-reads the list from the database, so the screen always shows stored rows. A swipe sets
 * refress, which makes the next parsed reply clear the table before inserting. Errors open a
 * dialog tied to the "pr_sub_cat" back-stack entry, and an auth failure logs the user out.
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
import com.learn.english.grammar.vocab.sentences.gk.Adapter.Pr_sub_cat_adapter;
import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper;
import com.learn.english.grammar.vocab.sentences.gk.MainActivity;
import com.learn.english.grammar.vocab.sentences.gk.Model.Pr_sub_cat_model;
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

public class Pr_sub_cat_fragment extends Fragment {
    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageView img_back;
    private RecyclerView my_recycleview;
    private Pr_sub_cat_adapter adapter;
    /**
     * Replaced wholesale by each database read, never appended to.
     */
    private ArrayList<Pr_sub_cat_model> arrayList;
    private StringRequest postRequest;
    private DatabaseHelper databaseHelper;
    private Savedata savedata;
    /**
     * 0 when the fragment has no arguments.
     */
    private int cat_id;
    private String header;
    /**
     * True only between a swipe and the next parsed reply.
     */
    private boolean refress=false;
    private CustomLight txt_header;
    public Pr_sub_cat_fragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            header= getArguments().getString("header");
            cat_id=getArguments().getInt("cat_id");
        }
    }

    private void init(View v)
    {
        savedata=Savedata.getInstance(getActivity());
        databaseHelper=DatabaseHelper.getInstance(getActivity());
        swipeRefreshLayout=v.findViewById(R.id.simpleSwipeRefreshLayout);
        img_back=v.findViewById(R.id.img_back);
        my_recycleview=v.findViewById(R.id.my_recycleview);
        my_recycleview.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        my_recycleview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        txt_header=v.findViewById(R.id.txt_header);
        txt_header.setText(header);
        arrayList=new ArrayList<>();
        // Replaces the list allocated on the line above.
        arrayList=databaseHelper.get_pr_sub_cat(cat_id);
        // Cached rows are shown without any network call; only an empty cache triggers one.
        if(arrayList.size()==0)
            Apicall();
        else
            setdata();
        // Keeps a fetch started from init from being treated as a refresh.
        refress=false;
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Set before Apicall so the response sees it.
                        refress=true;
                        Apicall();
                    }
                });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Exit();
            }
        });
    }
    /**
     * Pops back to and including the entry named "pr_sub_cat"; does nothing when no
     * FragmentManager is attached.
     */
    private void Exit()
    {
        if(getFragmentManager()!=null)
            getFragmentManager().popBackStack("pr_sub_cat", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.fragment_pr_sub_cat, container, false);
        init(v);
        return v;
    }
    /**
     * Builds a new adapter around the current list on every call and stops the refresh spinner.
     */
    private void setdata()
    {
        swipeRefreshLayout.setRefreshing(false);
        adapter=new Pr_sub_cat_adapter(getActivity(),arrayList,cat_id);
        my_recycleview.setAdapter(adapter);
    }
    private void Apicall()
    {
        // The spinner also serves as the loader for the first fetch, not only for swipes.
        swipeRefreshLayout.setRefreshing(true);
        postRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url)+"/get_pr_sub_cat", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("rrrrrrr",response);
                try {
                    JSONObject jsonObjectmain = new JSONObject(response);
                    // getString coerces the value to text, so "data" may be an array or a string
                    // of array text.
                    JSONArray jsonArray = new JSONArray(jsonObjectmain.getString("data"));
                    if(refress)
                    {
                        // Done only once the reply has parsed, so a malformed one keeps the cache.
                        // The null where clause deletes every row in the table, for all categories.
                        // Other categories then find an empty cache and refetch when next opened.
                        // The flag is cleared so that a later non-refresh response does not wipe
                        // the table again.
                        databaseHelper.getWritableDatabase().delete(AllTable.TB_PR_SUB_CAT,null,null);
                        refress=false;
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Pr_sub_cat_model sub_cat = new Pr_sub_cat_model();
                        sub_cat.setId(jsonArray.getJSONObject(i).getInt("id"));
                        // cat_id comes from the fragment, not from the reply.
                        sub_cat.setCat_id(cat_id);
                        sub_cat.setTitle(jsonArray.getJSONObject(i).getString("title"));
                        sub_cat.setIs_lock(jsonArray.getJSONObject(i).getInt("is_lock"));
                        sub_cat.setIs_view(jsonArray.getJSONObject(i).getInt("is_view"));
                        sub_cat.setScore(jsonArray.getJSONObject(i).getString("score"));
                        sub_cat.setDate(jsonArray.getJSONObject(i).getString("date"));
                        sub_cat.setTime(jsonArray.getJSONObject(i).getString("time"));
                        sub_cat.setTotal_question(jsonArray.getJSONObject(i).getInt("total_question"));
                        sub_cat.setQtype(jsonArray.getJSONObject(i).getString("qtype"));
                        // Each row is written to the database before anything is shown.
                        databaseHelper.insert_Pr_sub_Cat(sub_cat);
                    }
                    // Re-read from the database so the list matches what was stored for cat_id.
                    arrayList = databaseHelper.get_pr_sub_cat(cat_id);
                    // With no rows a toast is shown and the current adapter is left in place.
                    if (arrayList.size() == 0) {
                        Toast.makeText(getContext(), "NO Task Found", Toast.LENGTH_SHORT).show();
                    } else {
                        setdata();
                    }
                    swipeRefreshLayout.setRefreshing(false);

                } catch (JSONException e) {
                    e.printStackTrace();
                    swipeRefreshLayout.setRefreshing(false);
                    // A JSONException part way through leaves the rows already inserted in the
                    // table; the dialog receives the same back-stack name Exit uses.
                    Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(), "Data Parse Error!!","pr_sub_cat");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);
                // NoConnectionError extends NetworkError in Volley, so this order lets it keep its
                // own message. An error of any type not listed only stops the spinner.
                if (error instanceof TimeoutError) {
                    Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(), "Network Very Slow. Try Again!!","pr_sub_cat");
                } else if (error instanceof NoConnectionError) {
                    Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(), "No Network Connected!!","pr_sub_cat");
                } else if (error instanceof AuthFailureError) {
                    // Closes every activity in the task, clears the login through logout, then
                    // starts MainActivity.
                    getActivity().finishAffinity();
                    databaseHelper.logout();
                    startActivity(new Intent(getActivity(), MainActivity.class));
                } else if (error instanceof ServerError) {
                    Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(), "Server Error!!","pr_sub_cat");
                } else if (error instanceof NetworkError) {
                    Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(), "No Network Found!!","pr_sub_cat");
                } else if (error instanceof ParseError) {
                    Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(), "Data Parse Error!!","pr_sub_cat");
                }
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Both values go in the POST form body as strings.
                params.put("user_id", databaseHelper.get_user_id() + "");
                params.put("cat_id", cat_id + "");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // The token goes in a header named "Authorization1".
                headers.put("Authorization1",databaseHelper.getToken());
                return headers;
            }
        };
        Airzesta.getInstance().addToRequestQueue(postRequest,"kk");
    }

    @Override
    public void onDestroy() {
        if (postRequest != null) {
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        }
        super.onDestroy();
    }
    @Override
    public void onDestroyView() {
        // The view can be destroyed while the fragment stays on the back stack, so the request is
        // cancelled here as well. This keeps the callbacks from using the old swipeRefreshLayout.
        if (postRequest != null) {
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        }
        super.onDestroyView();
    }
}
