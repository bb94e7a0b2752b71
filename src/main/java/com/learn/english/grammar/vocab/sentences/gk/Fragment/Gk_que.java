/*
 * Shows a scrollable list of question-and-answer pairs for one category and sub-category. Answers
 * can be revealed row by row or all at once, at a text size the user picks. onCreate reads the
 * title and ids from the arguments, and onCreateView calls init, which loads cached rows from
 * DatabaseHelper. Only when none exist does it call Apicall, which fetches the rows with Volley,
 * stores them and reads them back. The fragment and its inner adapter share arrayList, show and
 * savedata, so a change to a row's visible flag or to the stored font size appears on the next
 * notifyDataSetChanged.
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
import androidx.fragment.app.FragmentManager;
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
import com.learn.english.grammar.vocab.sentences.gk.Model.Pr_sentence_model;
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

/**
 * Screen fragment whose Exit pops the back stack through the entry named "gk_que", including that
 * entry.
 */
public class Gk_que extends Fragment {

    private ImageView img_back, img_show, img_font;
    private Typeface typeface;
    private CustomLight txt_header;
    private String title;
    private RecyclerView my_recycleview;
    /**
     * Holds the last request built by Apicall, which is queued under the tag "kk".
     */
    private StringRequest postRequest;
    private int cat_id, sub_cat_id;
    private RelativeLayout rel_loadview;
    private DatabaseHelper databaseHelper;
    /**
     * Global answer toggle: 0 means no header tap yet or the last one hid every answer, 1 means
     * the last one revealed every answer; per-row taps never change it.
     */
    private int show = 0;
    private Gk_QUE_adapter gk_adapter;
    /**
     * Rows currently shown; the adapter reads this field on every bind, so reassigning it in
     * Apicall takes effect once the adapter is attached or notified.
     */
    private ArrayList<Pr_sentence_model> arrayList;
    private Savedata savedata;

    /**
     * Opens a dialog with three size choices; each choice stores 15, 16 or 18 in savedata,
     * dismisses the dialog and rebinds the list so onBindViewHolder applies the new size.
     * setCancelable(false) stops the back key from closing it, so only a choice or the close icon
     * dismisses it.
     */
    private void Font_select_Dialog(Activity mainActivity) {
        final Dialog dialog = new Dialog(mainActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_font_select);
        final ImageView img_small = dialog.findViewById(R.id.img_small);
        final ImageView img_midium = dialog.findViewById(R.id.img_midium);
        final ImageView img_large = dialog.findViewById(R.id.img_large);
        RelativeLayout rel_small = dialog.findViewById(R.id.rel_small);
        RelativeLayout rel_midium = dialog.findViewById(R.id.rel_midium);
        RelativeLayout rel_large = dialog.findViewById(R.id.rel_large);
        // Marks the stored size; any other stored value leaves all three marks as the layout
        // inflates them.
        switch (savedata.getFontSize()) {

            case 15:
                img_small.setVisibility(View.VISIBLE);
                img_midium.setVisibility(View.INVISIBLE);
                img_large.setVisibility(View.INVISIBLE);
                break;
            case 16:
                img_small.setVisibility(View.INVISIBLE);
                img_midium.setVisibility(View.VISIBLE);
                img_large.setVisibility(View.INVISIBLE);
                break;
            case 18:
                img_small.setVisibility(View.INVISIBLE);
                img_midium.setVisibility(View.INVISIBLE);
                img_large.setVisibility(View.VISIBLE);
                break;
        }
        rel_small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savedata.setFontSize(15);
                img_small.setVisibility(View.VISIBLE);
                img_midium.setVisibility(View.INVISIBLE);
                img_large.setVisibility(View.INVISIBLE);
                dialog.dismiss();
                gk_adapter.notifyDataSetChanged();
            }
        });
        rel_midium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savedata.setFontSize(16);
                img_small.setVisibility(View.INVISIBLE);
                img_midium.setVisibility(View.VISIBLE);
                img_large.setVisibility(View.INVISIBLE);
                dialog.dismiss();
                gk_adapter.notifyDataSetChanged();
            }
        });
        rel_large.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savedata.setFontSize(18);
                img_small.setVisibility(View.INVISIBLE);
                img_midium.setVisibility(View.INVISIBLE);
                img_large.setVisibility(View.VISIBLE);
                dialog.dismiss();
                gk_adapter.notifyDataSetChanged();
            }
        });
        ImageView img_close = dialog.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, title stays null and both ids stay 0, so the database query and the
        // request both run with ids 0.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            cat_id = getArguments().getInt("cat_id");
            sub_cat_id = getArguments().getInt("sub_cat_id");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gk_que, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        databaseHelper = DatabaseHelper.getInstance(getActivity());
        savedata = Savedata.getInstance(getActivity());
        img_font = view.findViewById(R.id.img_font);
        img_back = view.findViewById(R.id.img_back);
        img_show = view.findViewById(R.id.img_show);
        rel_loadview = view.findViewById(R.id.rel_loadview);
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Nunito-Light.ttf");
        txt_header = view.findViewById(R.id.txt_header);
        txt_header.setText(title);
        txt_header.setTypeface(typeface);
        my_recycleview = view.findViewById(R.id.my_recycleview);
        my_recycleview.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        my_recycleview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The adapter is created here but attached only in setdata, after arrayList has been
        // assigned.
        gk_adapter = new Gk_QUE_adapter();
        // Cache first: a non-empty result is shown at once, while an empty one triggers the
        // network fetch, which fills the cache for later visits.
        arrayList = databaseHelper.get_gk_que(cat_id, sub_cat_id);
        if (arrayList.size() == 0) {
            Apicall();
        } else {
            setdata();
        }
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Exit();
            }
        });
        img_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets every row to the same state, overriding any per-row toggles, then swaps the
                // header icon to match.
                if (show == 0) {
                    show = 1;
                    for (int i = 0; i < arrayList.size(); i++) {
                        arrayList.get(i).setVisible(1);
                    }
                    img_show.setImageResource(R.drawable.ic_show);
                } else {
                    show = 0;
                    for (int i = 0; i < arrayList.size(); i++) {
                        arrayList.get(i).setVisible(0);
                    }
                    img_show.setImageResource(R.drawable.ic_hide);
                }
                gk_adapter.notifyDataSetChanged();
            }
        });
        img_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Font_select_Dialog(getActivity());
            }
        });
    }

    private void Exit() {
        // If the fragment manager is null, for example after the fragment is detached, the tap
        // does nothing.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack("gk_que", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Hides the loading overlay and attaches the adapter; calling it again reattaches the same
     * adapter, which rebinds from the current arrayList.
     */
    private void setdata() {
        rel_loadview.setVisibility(View.GONE);
        my_recycleview.setAdapter(gk_adapter);
    }

    /**
     * Shows the overlay, then POSTs to the stored base URL plus "/get_gk_que_ans". Volley delivers
     * the callbacks on the main thread, possibly after the fragment has been detached, hence the
     * getActivity checks in both listeners.
     */
    private void Apicall() {
        rel_loadview.setVisibility(View.VISIBLE);
        postRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url) + "/get_gk_que_ans",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Left before the reply: no activity to show it on.
                        if (getActivity() == null) return;
                        Log.d("rrrrrrr", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The "data" field is read as a string and parsed again, so it parses
                            // whether it arrives as a nested JSON array or as a string holding
                            // one.
                            JSONArray jArray = new JSONArray(jsonObject.getString("data"));
                            Log.d("kkkkk", "--" + jsonObject.toString());
                            for (int i = 0; i < jArray.length(); i++) {
                                // Each item takes id, que and ans from the response and the ids
                                // from this fragment's arguments. A missing key throws
                                // JSONException and stops the loop, leaving the rows inserted so
                                // far in the database.
                                Pr_sentence_model listing = new Pr_sentence_model();
                                listing.setId(jArray.getJSONObject(i).getInt("id"));
                                listing.setCat_id(cat_id);
                                listing.setSub_cat_id(sub_cat_id);
                                listing.setQue(jArray.getJSONObject(i).getString("que"));
                                listing.setAns(jArray.getJSONObject(i).getString("ans"));
                                databaseHelper.insert_gk_que_ans(listing);
                            }
                            // Re-reads from the database rather than using the parsed items, so
                            // the list matches what insert_gk_que_ans stored.
                            arrayList = databaseHelper.get_gk_que(cat_id, sub_cat_id);
                            if (arrayList.size() != 0) {
                                setdata();
                            } else {
                                Toast.makeText(getActivity(), "No data found", Toast.LENGTH_SHORT).show();
                            }
                            rel_loadview.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            rel_loadview.setVisibility(View.GONE);
                            Constants.noInternet(getActivity(), "Data Parse Error!!");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;
                rel_loadview.setVisibility(View.GONE);
                // Maps each Volley error subtype to a message. The order matters:
                // NoConnectionError extends NetworkError, so testing NetworkError first would hide
                // the no-connection message. Any other subtype only hides the overlay.
                if (error instanceof TimeoutError) {
                    Constants.noInternet(getActivity(), "Network Very Slow. Try Again!!");
                } else if (error instanceof NoConnectionError) {
                    Constants.noInternet(getActivity(), "No Network Connected!!");
                } else if (error instanceof AuthFailureError) {
                    // On an auth failure, closes every activity in this task, clears the login
                    // through logout and starts MainActivity fresh.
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
                // Ids are sent as decimal strings, so a cat_id of 3 becomes "3"; the language is
                // read from savedata.
                Map<String, String> params = new HashMap<>();
                params.put("cat_id", "" + cat_id);
                params.put("sub_cat_id", "" + sub_cat_id);
                params.put("lan", savedata.getStringlan(Constants.mylan));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // The token goes under the header name "Authorization1" exactly as written.
                headers.put("Authorization1", databaseHelper.getToken());
                return headers;
            }
        };
        Airzesta.getInstance().addToRequestQueue(postRequest, "kk");
    }

    /**
     * A non-static inner class, so it reads the fragment's arrayList and savedata directly instead
     * of holding its own copy.
     */
    class Gk_QUE_adapter extends RecyclerView.Adapter<Gk_QUE_adapter.MyViewHolder> {


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gk_que, parent, false));
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.txt_que.setText(arrayList.get(position).getQue());
            holder.txt_ans.setText(arrayList.get(position).getAns());

            // The size is read from savedata on every bind, which is how the font dialog's
            // notifyDataSetChanged resizes the rows already on screen.
            holder.txt_que.setTextSize(savedata.getFontSize());
            holder.txt_ans.setTextSize(savedata.getFontSize());
            // A visible flag of 0 collapses the answer with GONE so the row shrinks; 1 shows it.
            if (arrayList.get(position).getVisible() == 0) {
                holder.txt_ans.setVisibility(View.GONE);
                holder.txt_title.setText("Show Answer");
                holder.img_vis.setImageResource(R.drawable.ic_hide);
            } else {
                holder.txt_ans.setVisibility(View.VISIBLE);
                holder.txt_title.setText("Hide Answer");
                holder.img_vis.setImageResource(R.drawable.ic_show);
            }

            // Toggles this row's flag. The notifyDataSetChanged at the end rebinds every row, so
            // the label and icon finish as the bind code above sets them for the new flag,
            // replacing the text set in this handler.
            holder.line_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (arrayList.get(position).getVisible() == 0) {
                        holder.txt_ans.setVisibility(View.VISIBLE);
                        arrayList.get(position).setVisible(1);
                        holder.txt_title.setText("Show Answer");
                    } else {
                        arrayList.get(position).setVisible(0);
                        holder.txt_ans.setVisibility(View.GONE);
                        holder.txt_title.setText("Hide Answer");
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Caches the row's view lookups; line_click is the tappable area that toggles the answer.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            CustomTextViewBold txt_que;
            CustomLight txt_ans, txt_title;
            LinearLayout line_click;
            ImageView img_vis;

            private MyViewHolder(View itemView) {
                super(itemView);
                txt_que = itemView.findViewById(R.id.txt_que);
                txt_ans = itemView.findViewById(R.id.txt_ans);
                txt_title = itemView.findViewById(R.id.txt_title);
                img_vis = itemView.findViewById(R.id.img_vis);
                line_click = itemView.findViewById(R.id.line_click);
            }
        }
    }
}
