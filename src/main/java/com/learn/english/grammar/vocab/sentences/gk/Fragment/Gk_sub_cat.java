/*
 * Shows the subcategories of one category, chosen by the cat_id and title arguments, and opens a
 * content or question screen for the row tapped. init() reads the rows stored for cat_id in the
 * local database, and a request to the server is sent only when none are stored. Apicall() inserts
 * each returned row, reads the rows back into arrayList and then calls setdata(), which attaches
 * the adapter. The inner adapter keeps no list of its own: it reads the fragment's arrayList field
 * on every bind and count, so that field must hold the rows before setdata() runs.
 */
package com.learn.english.grammar.vocab.sentences.gk.Fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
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
import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper;
import com.learn.english.grammar.vocab.sentences.gk.MainActivity;
import com.learn.english.grammar.vocab.sentences.gk.Model.Gk_sub_cat_model;
import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Airzesta;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Constants;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomLight;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomTextViewBold;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Savedata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Gk_sub_cat extends Fragment {

    private String title;
    /**
     * Stays 0 when no arguments bundle is given, and 0 is then the id used for both the database
     * query and the server request.
     */
    private int cat_id = 0;
    private ImageView img_back;
    private CustomLight txt_header;
    private Typeface tyface;
    private RecyclerView my_recycleview;
    private LinearLayout line;
    private DatabaseHelper databaseHelper;
    private Savedata savedata;
    private StringRequest postRequest;
    private RelativeLayout rel_loadview;
    /**
     * Shared with the inner adapter, which indexes it on each bind, so replacing this reference
     * before setdata() changes what the list shows.
     */
    private ArrayList<Gk_sub_cat_model> arrayList;
    private Gk_sub_adapter gk_adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            cat_id = getArguments().getInt("cat_id");
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.gk_cat_fragment, container, false);
        init(view);
        return view;

    }

    private void init(View view) {

        databaseHelper = DatabaseHelper.getInstance(getActivity());
        savedata = Savedata.getInstance(getActivity());
        line = view.findViewById(R.id.line);
        line.setVisibility(View.GONE);
        img_back = view.findViewById(R.id.img_back);
        rel_loadview = view.findViewById(R.id.rel_loadview);
        tyface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Nunito-Light.ttf");

        txt_header = view.findViewById(R.id.txt_header);
        txt_header.setText(title);
        my_recycleview = view.findViewById(R.id.my_recycleview);
        my_recycleview.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        my_recycleview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Created here but attached only in setdata(), so the list stays empty while the loader is
        // visible.
        gk_adapter = new Gk_sub_adapter();

        // Stored rows for this category are shown as they are, with no request sent, so this
        // screen never refreshes stored rows from the server.
        arrayList = databaseHelper.get_gk_sub_cat(cat_id);

        if (arrayList.size() == 0) {
            Apicall();
        } else {
            setdata();
        }

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Exit();
            }
        });
    }

    /**
     * Pops every back-stack entry added after the one named gk_sub_cat, and that entry as well
     * because of the inclusive flag. getFragmentManager() returns null when the fragment is not
     * attached, which is why the check is there.
     */
    private void Exit() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack("gk_sub_cat", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Binds the fragment's arrayList rows to item_gk_cat views, and the item count follows that
     * list's current size.
     */
    class Gk_sub_adapter extends RecyclerView.Adapter<Gk_sub_adapter.MyViewHolder> {
        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gk_cat, parent, false));

        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            holder.titleView.setText(arrayList.get(position).getS_title());

            // The type label is made visible on every row. A tb_type other than c or q leaves the
            // text as it was inflated or as a recycled holder last set it.
            holder.typeView.setVisibility(View.VISIBLE);
            // "c" = content, "q" = one-liner questions
            switch (arrayList.get(position).getTb_type()) {
                case "c":
                    holder.typeView.setText("Content");
                    break;
                case "q":
                    holder.typeView.setText("One Linear Que-Ans");
                    break;
            }

            // The listener captures the position at bind time and reads the row again on click, so
            // it relies on arrayList keeping that row at that index until the tap.
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (arrayList.get(position).getTb_type()) {
                        case "c":

                            // Both branches replace what rel_container shows and record the step
                            // under the new fragment's tag name, so Back returns to this list.
                            // Each branch passes cat_id, the row id as sub_cat_id, and the row
                            // title.
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            Gk_content gk_content = new Gk_content();
                            Bundle bundle = new Bundle();
                            bundle.putInt("cat_id", cat_id);
                            bundle.putInt("sub_cat_id", arrayList.get(position).getId());
                            bundle.putString("title", arrayList.get(position).getS_title());
                            gk_content.setArguments(bundle);
                            transaction.replace(R.id.rel_container, gk_content, "gk_content");
                            transaction.addToBackStack("gk_content");
                            transaction.commit();

                            break;
                        case "q":
                            FragmentTransaction transaction_que = getActivity().getSupportFragmentManager().beginTransaction();
                            Gk_que gk_que = new Gk_que();
                            Bundle bundle_que = new Bundle();
                            bundle_que.putInt("cat_id", cat_id);
                            bundle_que.putInt("sub_cat_id", arrayList.get(position).getId());
                            bundle_que.putString("title", arrayList.get(position).getS_title());
                            gk_que.setArguments(bundle_que);
                            transaction_que.replace(R.id.rel_container, gk_que, "gk_que");
                            transaction_que.addToBackStack("gk_que");
                            transaction_que.commit();

                            break;
                    }
                }
            });


        }


        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            CustomTextViewBold titleView;
            CustomLight typeView;

            private MyViewHolder(View view) {
                super(view);
                titleView = view.findViewById(R.id.txt_title);
                typeView = view.findViewById(R.id.txt_type);

            }
        }
    }

    /**
     * Shows the loader, then posts cat_id and the saved language to the base URL plus
     * /get_gk_sub_cat, with the stored token in a header. Every reply path hides the loader again,
     * except a reply that arrives after the fragment has left its activity, which the
     * getActivity() checks drop.
     */
    private void Apicall() {
        rel_loadview.setVisibility(View.VISIBLE);
        postRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url) + "/get_gk_sub_cat",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Gone back before the reply: no activity to show it on.
                        if (getActivity() == null) return;
                        Log.d("rrrrrrr", response);
                        try {
                            // A reply that is not a JSON object, lacks the sucess key, or has an
                            // item without id, s_title or tb_type throws JSONException and ends in
                            // the parse-error message. Rows inserted before the failing item stay
                            // in the database and are shown from there on the next visit.
                            JSONObject object = new JSONObject(response);
                            // The flag key is read exactly as spelled here. When it is false the
                            // loader is hidden and "No data found" shown.
                            if (object.getBoolean("sucess")) {

                                // data is read as a string and parsed again, so it works whether
                                // the server sends a JSON array or a string holding array text.
                                // For example, data = [{"id":5,"s_title":"Rivers","tb_type":"c"}]
                                // gives one row with id 5 and type c, stored under this fragment's
                                // cat_id.
                                JSONArray jsonArray = new JSONArray(object.getString("data"));
                                Log.d("kkkkk", "--" + object.toString());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Gk_sub_cat_model model = new Gk_sub_cat_model();

                                    model.setId(jsonArray.getJSONObject(i).getInt("id"));
                                    // cat_id is taken from this fragment, not from the reply, so
                                    // rows are stored under the category that was requested.
                                    model.setCat_id(cat_id);
                                    model.setS_title(jsonArray.getJSONObject(i).getString("s_title"));
                                    model.setTb_type(jsonArray.getJSONObject(i).getString("tb_type"));

                                    databaseHelper.insert_gk_sub_cat(model);
                                }
                                // The shown list is read back from the database rather than built
                                // from the parsed models, so it matches what later visits get from
                                // get_gk_sub_cat.
                                arrayList = databaseHelper.get_gk_sub_cat(cat_id);
                                if (arrayList.size() != 0) {
                                    setdata();
                                } else {
                                    // Reached, for example, when data is an empty array: the
                                    // request succeeded but nothing is stored for this category.
                                    Toast.makeText(getActivity(), "No data found", Toast.LENGTH_SHORT).show();
                                }
                                rel_loadview.setVisibility(View.GONE);
                            } else {
                                rel_loadview.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), "No data found", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            rel_loadview.setVisibility(View.GONE);
                            Constants.noInternet(getActivity(), "Data Parse Error!!");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same detached check as in the success path. Without an activity, the
                // getActivity() calls below have nothing to act on.
                if (getActivity() == null) return;
                rel_loadview.setVisibility(View.GONE);

                // In Volley, NoConnectionError is a subclass of NetworkError, so it must be tested
                // first to get its own message. An error type that matches none of these branches
                // only hides the loader.
                if (error instanceof TimeoutError) {
                    Constants.noInternet(getActivity(), "Network Very Slow. Try Again!!");

                } else if (error instanceof NoConnectionError) {

                    Constants.noInternet(getActivity(), "No Network Connected!!");
                } else if (error instanceof AuthFailureError) {
                    // An authorization failure ends every activity in the task, clears the login
                    // through logout(), then starts MainActivity.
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
                Map<String, String> params = new HashMap<>();
                params.put("cat_id", cat_id + "");

                params.put("lan", savedata.getStringlan(Constants.mylan));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // The header name Authorization1 is sent exactly as written, carrying the token
                // kept by DatabaseHelper.
                headers.put("Authorization1", databaseHelper.getToken());
                return headers;
            }
        };
        // Queued through the Airzesta singleton. This fragment never cancels the request, so the
        // null-activity checks above are what handle replies that arrive after the user leaves.
        Airzesta.getInstance().addToRequestQueue(postRequest, "kk");
    }

    /**
     * Hides the loader and attaches the adapter. It is called either with cached rows from init()
     * or after a reply has refilled arrayList.
     */
    private void setdata() {
        rel_loadview.setVisibility(View.GONE);
        my_recycleview.setAdapter(gk_adapter);

    }
}
