/*
 * Lists the general-knowledge categories for the chosen language and opens a sub-category screen
 * for the one tapped. Categories are read from the local database first; the server is asked only
 * when that cache is empty, when the refresh icon is tapped, or when a new language is picked in
 * the dialog. A reply is parsed, written to the database, then read back into arrayList, which the
 * inner adapter reads on every bind. The refress flag links the refresh and language actions to
 * the reply handler, which clears the cached GK tables before inserting. Tapping a row replaces
 * the container with Gk_sub_cat, passing the category id and title.
 */
package com.learn.english.grammar.vocab.sentences.gk.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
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
import com.learn.english.grammar.vocab.sentences.gk.Model.Pr_cat_model;
import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Airzesta;
import com.learn.english.grammar.vocab.sentences.gk.Utils.AllTable;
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

public class Gk_cat extends Fragment {

    private ImageView img_back,img_refresh;
    private StringRequest postRequest;
    private RecyclerView my_recycleview;
    private DatabaseHelper databaseHelper;
    private Savedata savedata;
    private RelativeLayout rel_loadview;
    private CustomLight txt_commingsoon,txt_title;
    private Gk_adapter gk_adapter;
    /**
     * Shared with the inner adapter, which indexes into whatever list this field points to when it
     * binds. It is reassigned after each fetch rather than changed in place.
     */
    private ArrayList<Pr_cat_model> arrayList;
    private LinearLayout line_select;
    /**
     * Set by the refresh icon and by each language choice, and cleared by the reply handler once
     * it has wiped the tables.
     */
    private boolean refress=false;
    private Typeface tyface;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gk_cat_fragment, container, false);
        init(view);
        return view;
    }
    private void Exit() {
        getActivity().finish();
    }


    private void init(View view) {
        databaseHelper = DatabaseHelper.getInstance(getActivity());
        savedata = Savedata.getInstance(getActivity());
        img_back = view.findViewById(R.id.img_back);
        rel_loadview = view.findViewById(R.id.rel_loadview);
        txt_commingsoon = view.findViewById(R.id.txt_commingsoon);
        // Loaded from the app's assets and applied only to the language title.
        tyface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Nunito-Light.ttf");

        my_recycleview = view.findViewById(R.id.my_recycleview);
        my_recycleview.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        my_recycleview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        gk_adapter = new Gk_adapter();

        // An empty cache triggers a server fetch; otherwise the cached rows are shown at once with
        // no network call.
        arrayList=databaseHelper.get_gk_cat();
        if (arrayList.size()==0){
            Apicall();
        }else {
            setdata();
        }
        line_select = view.findViewById(R.id.line_select);
        txt_title = view.findViewById(R.id.txt_title);
        txt_title.setTypeface(tyface);
        img_refresh = view.findViewById(R.id.img_refresh);
        // With no default branch, any saved value other than "hi" or "gu" leaves the title as the
        // layout set it.
        switch (savedata.getStringlan(Constants.mylan)){
            case "hi":
                txt_title.setText("Hindi");
                break;
            case "gu":
                txt_title.setText("Gujrati");
                break;
        }
        line_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Lan_select_Dialog(getActivity());
            }
        });
        img_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    private void Apicall() {
        rel_loadview.setVisibility(View.VISIBLE);
        // Posts to the saved base address plus "/get_gk_cat"; the language to fetch is sent as a
        // form field.
        postRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url)+"/get_gk_cat",
                new com.android.volley.Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        Log.d("rrrrrrr", response);
                        JSONObject jsonObject;
                        JSONArray jsonArray;
                        try {
                            jsonObject = new JSONObject(response);
                            // The "data" value is read as a string and parsed again as an array. A
                            // reply without that key, or with a non-array value, throws
                            // JSONException and ends in the parse-error message with the tables
                            // untouched.
                            jsonArray = new JSONArray(jsonObject.getString("data"));
                            // Tables are cleared only once a reply has parsed, so a failed request
                            // or a malformed reply leaves the old cache in place. All four GK
                            // tables are cleared, not just categories. The flag is reset so later
                            // fetches add rows without clearing.
                            if (refress){
                                databaseHelper.getWritableDatabase().delete(AllTable.TB_GK_CAT,null,null);
                                databaseHelper.getWritableDatabase().delete(AllTable.TB_GK_SUB_CAT,null,null);
                                databaseHelper.getWritableDatabase().delete(AllTable.TB_GK_QUE_ANS,null,null);
                                databaseHelper.getWritableDatabase().delete(AllTable.TB_GK_CONTENT,null,null);
                                refress=false;
                            }
                            Log.d("kkkkk", "--" + jsonObject.toString());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each array entry must carry an integer "id" and a string
                                // "title"; if one is missing, the exception stops the loop,
                                // leaving the rows already inserted.
                                databaseHelper.insert_gk_cat(jsonArray.getJSONObject(i).getInt("id"),
                                        jsonArray.getJSONObject(i).getString("title"));
                            }
                            // The list shown is re-read from the database, so it reflects every
                            // stored row, not just this reply.
                            arrayList=databaseHelper.get_gk_cat();
                            if (arrayList.size()!=0){
                                setdata();
                            }else {
                                // Nothing is fetched for the language, so the coming-soon text and
                                // a toast replace the list.
                                txt_commingsoon.setVisibility(View.VISIBLE);
                                Toast.makeText(getActivity(), "No data found", Toast.LENGTH_SHORT).show();
                            }
                            rel_loadview.setVisibility(View.GONE);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            rel_loadview.setVisibility(View.GONE);
                            Constants.noInternet(getActivity(),"Data Parse Error!!");
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        rel_loadview.setVisibility(View.GONE);

                        // Only the first matching type acts, and NoConnectionError, a subclass of
                        // NetworkError in Volley, is tested first to keep its own message. An auth
                        // failure closes all activities in the task, logs out and restarts
                        // MainActivity.
                        if(error instanceof TimeoutError){
                            Constants.noInternet(getActivity(),"Network Very Slow. Try Again!!");
                        }else if( error instanceof NoConnectionError){
                            Constants.noInternet(getActivity(),"No Network Connected!!");
                        }else if( error instanceof AuthFailureError){
                            getActivity().finishAffinity();
                            databaseHelper.logout();
                            startActivity(new Intent(getActivity(), MainActivity.class));
                        }else if( error instanceof ServerError){
                            Constants.noInternet(getActivity(),"Server Error!!");
                        }else if( error instanceof NetworkError){
                            Constants.noInternet(getActivity(),"No Network Found!!");
                        }else if( error instanceof ParseError){
                            Constants.noInternet(getActivity(),"Data Parse Error!!");
                        }

                    }
                }
        ) {
            @Override
            public Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<String, String>();
                // The saved language code picks which categories the server returns; it is read
                // when Volley sends the request, so a language just saved in the dialog is used.
                params.put("lan", savedata.getStringlan(Constants.mylan));

                return params;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> headers = new HashMap<String, String>();
                // The stored token goes out under the header name Authorization1.
                headers.put("Authorization1", databaseHelper.getToken());
                return headers;
            }
        };

        // Queued under the tag "kk", the same tag onDestroyView later cancels.
        Airzesta.getInstance().addToRequestQueue(postRequest,"kk");
    }
    /**
     * Hides the empty message and loader. Setting the adapter again makes the RecyclerView drop
     * its rows and rebind them against the current arrayList, which is how a new list is shown
     * without a notify call.
     */
    private void setdata() {
        txt_commingsoon.setVisibility(View.GONE);
        rel_loadview.setVisibility(View.GONE);
        my_recycleview.setAdapter(gk_adapter);
    }
    /**
     * Reads the enclosing fragment's arrayList directly, so its item count and rows follow each
     * reassignment of that field.
     */
    class Gk_adapter extends RecyclerView.Adapter<Gk_adapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_gk_cat, parent, false));
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // The position is captured at bind time and used later by the click handler to pick
            // the row's id and title.
            holder.titleView.setText(arrayList.get(position).getTitle());
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Replaces the activity's container and adds the change to the back stack, so
                    // Back returns to this list; Gk_sub_cat reads "cat_id" and "title" from its
                    // arguments.
                    FragmentTransaction mfragtran=getActivity().getSupportFragmentManager().beginTransaction();
                    Gk_sub_cat myFragment = new Gk_sub_cat();
                    Bundle bundle= new Bundle();
                    bundle.putInt("cat_id",arrayList.get(position).getId());
                    bundle.putString("title",arrayList.get(position).getTitle());
                    myFragment.setArguments(bundle);
                    mfragtran.replace(R.id.rel_container, myFragment,"gk_sub_cat");
                    mfragtran.addToBackStack("gk_sub_cat");
                    mfragtran.commit();
                }
            });

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * View holder class
         * */
        class MyViewHolder extends RecyclerView.ViewHolder {

            /**
             * Bound once per holder from the row layout's title view, then reused on each bind.
             */
            CustomTextViewBold titleView;

            private MyViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.txt_title);
            }
        }

    }
    @Override
    public void onDestroyView() {
        // Cancels the last request by its tag, which is its own, so no callback reaches views
        // after this view is destroyed.
        if (postRequest != null) {
            // Cancel the request here
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        }
        super.onDestroyView();

    }

    /**
     * Not cancelable, so only a language row or the close icon dismisses it. A tick marks the
     * saved language. Picking either language saves it, updates the title, sets refress and
     * refetches, so all four GK tables are replaced once that reply parses.
     */
    private void  Lan_select_Dialog(Activity context)
    {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_lan_select);
        final ImageView img_hindi = dialog.findViewById(R.id.img_hindi);
        final ImageView img_gujrati = dialog.findViewById(R.id.img_gujrati);

        RelativeLayout rel_hindi= dialog.findViewById(R.id.rel_hindi);
        RelativeLayout rel_gujrati= dialog.findViewById(R.id.rel_gujrati);

        // With no default branch, an unknown saved value leaves both ticks as the layout set them.
        switch (savedata.getStringlan(Constants.mylan)){
            case "hi":
                img_hindi.setVisibility(View.VISIBLE);
                img_gujrati.setVisibility(View.INVISIBLE);
                break;
            case "gu":
                img_hindi.setVisibility(View.INVISIBLE);
                img_gujrati.setVisibility(View.VISIBLE);
                break;

        }

        rel_hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is saved before Apicall runs, so the new request sends the new
                // language.
                savedata.setString(Constants.mylan,"hi");
                img_hindi.setVisibility(View.VISIBLE);
                img_gujrati.setVisibility(View.INVISIBLE);
                txt_title.setText("Hindi");
                dialog.dismiss();
                refress=true;
                Apicall();
            }
        });
        rel_gujrati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savedata.setString(Constants.mylan,"gu");
                img_hindi.setVisibility(View.INVISIBLE);
                img_gujrati.setVisibility(View.VISIBLE);
                txt_title.setText("Gujrati");
                dialog.dismiss();
                refress=true;
                Apicall();
            }
        });
        // Closing only dismisses the dialog; the saved language and the cached data are left as
        // they were.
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
