/*
 * Shows one of two server-fetched lists, chosen by catId: payment history when catId is 761761,
 * otherwise revision scores for that category. onCreate reads the cat_id argument, and
 * onCreateView inflates the layout and calls init. init creates only the list and adapter for the
 * chosen mode, then calls Apicall. Apicall posts to a mode-specific path, parses the reply's
 * "data" array into that list, hides the loader and attaches the adapter. catId is read again in
 * init, the response listener and getParams, so all of them agree on the mode; errors show a
 * message, and an auth failure logs the user out.
 */
package com.learn.english.grammar.vocab.sentences.gk.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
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
import com.learn.english.grammar.vocab.sentences.gk.Model.Jumble_level_model;
import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Airzesta;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Constants;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomLight;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Savedata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pay_his extends Fragment {
    private ImageView img_back;
    private CustomLight txt_data;
    private RelativeLayout rel_loadview;
    private RecyclerView my_recycleview;
    private Picture_adapter picture_adapter;
    /**
     * Payment rows; allocated only in mode 761761, so only Picture_adapter reads it.
     */
    private ArrayList<pay_model> arrayList;
    /**
     * Kept so a later Apicall or onDestroy can cancel it by its tag.
     */
    private StringRequest postRequest;
    private DatabaseHelper databaseHelper;
    private Savedata savedata;
    private CustomLight txt_header;
    private Seconddata_adapter seconddata_adapter;
    /**
     * Score rows; allocated only outside mode 761761, so only Seconddata_adapter reads it.
     */
    private ArrayList<Jumble_level_model> arrayList_second;
    /**
     * Stays 1 when the fragment has no arguments.
     */
    int catId=1;
    /**
     * Denominator printed after every score.
     */
    int totalWord=5;
    public Pay_his() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 when "cat_id" is absent, which selects the score mode.
            catId= getArguments().getInt("cat_id");
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.fragment_picture_get, container, false);
        init(v);
        return v;
    }

    /**
     * Views, the list and the adapter must all exist before Apicall, because Apicall shows
     * rel_loadview at once and the response fills and attaches them.
     */
    private void init(View v)
    {
        savedata=Savedata.getInstance(getActivity());
        img_back=v.findViewById(R.id.img_back);
        txt_data=v.findViewById(R.id.txt_data);
        txt_header=v.findViewById(R.id.txt_header);
        rel_loadview=v.findViewById(R.id.rel_loadview);
        databaseHelper=DatabaseHelper.getInstance(getActivity());
        my_recycleview=v.findViewById(R.id.my_recycleview);
        my_recycleview.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        my_recycleview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        if(catId==761761)
        {
            txt_header.setText("My Payment History");
            arrayList=new ArrayList<>();
            picture_adapter=new Picture_adapter();
        }
        else
        {
            txt_header.setText("My Test Revision Score");
            // "total_word" arrives as a string. Integer.parseInt throws NumberFormatException for
            // text that is not a whole number. Without arguments totalWord stays 5.
            if (getArguments() != null) {
                totalWord= Integer.parseInt(getArguments().getString("total_word"));
            }
            arrayList_second=new ArrayList<>();
            seconddata_adapter=new Seconddata_adapter();
        }
        Apicall();
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the whole host activity instead of popping this fragment.
                getActivity().finish();
            }
        });
        // A full-screen ad is shown only while isAdsFree returns 0.
        if (databaseHelper.isAdsFree()==0) {
            Airzesta.getInstance().g_full_show();
        }

    }

    /**
     * Called only after the reply has parsed, so the adapter reads a filled list.
     */
    private void setdata761()
    {
        rel_loadview.setVisibility(View.GONE);
        my_recycleview.setAdapter(picture_adapter);
    }
    private void setdata()
    {
        rel_loadview.setVisibility(View.GONE);
        my_recycleview.setAdapter(seconddata_adapter);
    }
    /**
     * Reads the outer arrayList directly instead of keeping its own copy.
     */
    class Picture_adapter extends RecyclerView.Adapter<Picture_adapter.MyViewHolder> {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_pay_his, parent, false));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(MyViewHolder holder,  int i) {
            holder.dateView.setText("DATE : "+arrayList.get(i).getDate());
            holder.timeView.setText("TIME : "+arrayList.get(i).getTime());
            holder.descView.setText("DESC : "+arrayList.get(i).getDesc());
        }
        public class MyViewHolder extends RecyclerView.ViewHolder {
            CustomLight dateView,timeView,descView;
            public MyViewHolder(View v) {
                super(v);
                dateView = v.findViewById(R.id.txt_date);
                timeView = v.findViewById(R.id.txt_time);
                descView = v.findViewById(R.id.txt_desc);
            }
        }
        @Override
        public int getItemCount() {
            // Not called before setdata761 attaches the adapter, and by then arrayList exists.
            return arrayList.size();
        }
    }

    class Seconddata_adapter extends RecyclerView.Adapter<Seconddata_adapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_lession_second, parent, false));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(MyViewHolder holder,  int i) {
            holder.dateView.setText("DATE : "+arrayList_second.get(i).getDate());
            holder.timeView.setText("TIME : "+arrayList_second.get(i).getTime());
            // The number in brackets is the 1-based position, not the row id: at i = 0 with score
            // "3" and totalWord 5 the text is "(1) SCORE : 3 / 5".
            holder.scoreView.setText("("+(i+1)+")"+" SCORE : "+arrayList_second.get(i).getScore()+" / "+totalWord);
        }
        public class MyViewHolder extends RecyclerView.ViewHolder {
            CustomLight dateView,timeView,scoreView;
            public MyViewHolder(View v) {
                super(v);
                dateView = v.findViewById(R.id.txt_date);
                timeView = v.findViewById(R.id.txt_time);
                scoreView = v.findViewById(R.id.txt_score);
            }
        }
        @Override
        public int getItemCount() {
            return arrayList_second.size();
        }
    }

    /**
     * Holds one row of the payment reply; it is filled only from id, description, time and date.
     */
    private class pay_model {
        private String date,time,desc,order_id;
        private int id;
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * Shows the loader, cancels any earlier request, then builds the URL from the saved base URL
     * and a path chosen by catId.
     */
    private void Apicall()
    {
        rel_loadview.setVisibility(View.VISIBLE);
        if (postRequest != null) {
            // Cancels every queued request that carries the earlier request's tag.
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        }
        String  url;
        if(catId==761761)
        {
            url=savedata.getString(Constants.b_url)+"/get_pay_hi";
        }
        else
        {
            url=savedata.getString(Constants.b_url)+"/get_lession_second";
        }
             postRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Logs the full raw reply.
                Log.d("rrrrrrr",response);
                if(catId==761761)
                {
                    try {
                        JSONObject jsonObjectmain = new JSONObject(response);
                        // getString coerces the value to text, so this parses whether "data" holds
                        // an array or a string of array text.
                        JSONArray jsonArray = new JSONArray(jsonObjectmain.getString("data"));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            pay_model payment = new pay_model();
                            // A missing key throws JSONException, which skips setdata761. Rows
                            // parsed before it stay in the list, and the loader stays visible.
                            payment.setId(jsonArray.getJSONObject(i).getInt("id"));
                            payment.setDesc(jsonArray.getJSONObject(i).getString("description"));
                            payment.setTime(jsonArray.getJSONObject(i).getString("time"));
                            payment.setDate(jsonArray.getJSONObject(i).getString("date"));
                            arrayList.add(payment);
                        }
                        // An empty reply shows the txt_data message; the empty adapter is still
                        // attached.
                        if (arrayList.size() == 0) {
                            txt_data.setVisibility(View.VISIBLE);
                        }
                       setdata761();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else
                {
                    try {
                        JSONObject jsonObjectmain = new JSONObject(response);
                        JSONArray jsonArray = new JSONArray(jsonObjectmain.getString("data"));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Jumble_level_model second = new Jumble_level_model();
                            second.setId(jsonArray.getJSONObject(i).getInt("id"));
                            // The score stays a string and is printed as received.
                            second.setScore(jsonArray.getJSONObject(i).getString("score"));
                            second.setTime(jsonArray.getJSONObject(i).getString("time"));
                            second.setDate(jsonArray.getJSONObject(i).getString("date"));
                            arrayList_second.add(second);
                        }
                        if (arrayList_second.size() == 0) {
                            txt_data.setVisibility(View.VISIBLE);
                        }
                        setdata();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The loader is hidden for every error type before the type is checked.
                rel_loadview.setVisibility(View.GONE);
                // Volley's NoConnectionError extends NetworkError, so it must be tested first or
                // it would show the NetworkError message. An error of any type not listed shows
                // nothing.
                if (error instanceof TimeoutError) {
                    Constants.noInternet(getActivity(), "Network Very Slow. Try Again!!");
                } else if (error instanceof NoConnectionError) {
                    Constants.noInternet(getActivity(), "No Network Connected!!");
                } else if (error instanceof AuthFailureError) {
                    // Closes every activity in the task, clears the login through logout, then
                    // starts MainActivity afresh.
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
                params.put("user_id", databaseHelper.get_user_id() + "");
                if(catId!=761761)
                {
                    params.put("cat_id", catId + "");
                    params.put("lan", ""+savedata.getStringlan(Constants.mylan));
                }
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
        // Cancelling here keeps the listeners from touching views after the fragment is destroyed.
        if (postRequest != null) {
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        }
        super.onDestroy();
    }

}
