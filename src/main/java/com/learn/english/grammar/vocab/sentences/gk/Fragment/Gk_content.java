/*
 * Shows the general-knowledge text rows for one category and sub-category pair as a vertical stack
 * of styled TextViews. onCreate reads the title and both ids from the arguments. init first asks
 * DatabaseHelper for stored rows and only calls Apicall when none exist. Apicall posts to the
 * server, stores each returned row, then reloads the pair from the database before rendering.
 * SetDATA_html rebuilds the whole LinearLayout from content_modelArrayList, which is also how the
 * font dialog redraws after saving a new size. The back button pops the back-stack entry named
 * "gk_content".
 */
package com.learn.english.grammar.vocab.sentences.gk.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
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
import com.learn.english.grammar.vocab.sentences.gk.Model.Gr_content_model;
import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Airzesta;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Constants;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Savedata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Gk_content extends Fragment {

    private String title;
    /**
     * Both ids stay 0 when no arguments were given, and they serve both as the database lookup
     * keys and as the request parameters.
     */
    private int cat_id, sub_cat_id;
    /**
     * Kept as a field so that a later Apicall can cancel the previous request by its tag before
     * queuing a new one.
     */
    private StringRequest postRequest;

    private Savedata savedata;
    private DatabaseHelper databaseHelper;

    private ImageView img_font, img_setting, img_back, img_sound;
    private TextView txt_header;

    private Typeface typeface;
    private LinearLayout linearLayout;
    private ViewGroup loadview;

    /**
     * Holds the rows that are currently drawn; the font dialog redraws from it, and after a fetch
     * it is replaced by a fresh database read.
     */
    private ArrayList<Gr_content_model> content_modelArrayList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an arguments bundle, title stays null and the header shows no text.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            cat_id = getArguments().getInt("cat_id");
            sub_cat_id = getArguments().getInt("sub_cat_id");
        }
    }

    /**
     * Pops every entry down to and including the one added under the name "gk_content", so this
     * page and anything pushed above it close together; when no fragment manager is attached,
     * nothing happens.
     */
    private void Exit() {
        if (getFragmentManager() != null)
            getFragmentManager().popBackStack("gk_content", getFragmentManager().POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_gramer_content, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        savedata = Savedata.getInstance(getActivity());
        databaseHelper = DatabaseHelper.getInstance(getActivity());

        img_font = view.findViewById(R.id.img_font);
        img_setting = view.findViewById(R.id.img_setting);
        txt_header = view.findViewById(R.id.txt_header);
        linearLayout = view.findViewById(R.id.line);
        loadview = view.findViewById(R.id.loadview);

        // This empty list is replaced by the database result two lines below.
        content_modelArrayList = new ArrayList<>();
        // Loaded once per view and reused for every row that SetDATA_html creates.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Nunito-Bold.ttf");

        // Rows stored by an earlier fetch for the same pair are shown with no network call; only
        // an empty result starts Apicall.
        content_modelArrayList = databaseHelper.get_gk_content(cat_id, sub_cat_id);

        if (content_modelArrayList.size() == 0) {
            Apicall();
        } else {
            SetDATA_html(linearLayout, content_modelArrayList);
        }

        img_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Font_select_Dialog(getActivity());
            }
        });

        // This page offers only the font and back actions, so the settings and sound icons are
        // hidden.
        img_setting.setVisibility(View.GONE);
        txt_header.setText(title);

        img_sound = view.findViewById(R.id.img_sound);
        img_sound.setVisibility(View.GONE);

        img_back = view.findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Exit();
            }
        });
    }

    /**
     * Clears the layout, then adds one TextView per row followed by a 1px grey line; because of
     * removeAllViews, repeated calls from the font dialog replace the content instead of appending
     * to it.
     */
    private void SetDATA_html(LinearLayout linearLayout, ArrayList<Gr_content_model> model) {
        loadview.setVisibility(View.GONE);
        linearLayout.removeAllViews();

        Log.d("jjjjj", "" + model.size());

        for (int i = 0; i < model.size(); i++) {

            TextView textView = new TextView(getActivity());
            // On API 24 and above the two-argument fromHtml with compact mode is used; older
            // devices fall back to the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textView.setText(Html.fromHtml(model.get(i).getTxt_name(), Html.FROM_HTML_MODE_COMPACT), TextView.BufferType.SPANNABLE);
            } else {
                textView.setText(Html.fromHtml(model.get(i).getTxt_name()), TextView.BufferType.SPANNABLE);
            }

            // Color.parseColor throws IllegalArgumentException for an unparseable string, so each
            // stored color must be a valid hex color such as "#000000".
            textView.setTextColor(Color.parseColor(model.get(i).getTxt_color()));
            textView.setPadding(Constants.convertDpToPixel(10), Constants.convertDpToPixel(5), Constants.convertDpToPixel(10), Constants.convertDpToPixel(5));
            // The size is read from Savedata at render time, which is why the dialog saves the new
            // size before it calls this method.
            textView.setTextSize(savedata.getFontSize());
            textView.setTypeface(typeface);

            LinearLayout.LayoutParams textviewParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // Default margins take left and right from the row's stored values as raw pixels, with
            // 10dp above and below.
            textviewParams.setMargins(model.get(i).getLeft_p(), Constants.convertDpToPixel(10), model.get(i).getRight_p(), Constants.convertDpToPixel(10));

            // Matches the exact color string; with no default branch, any other color keeps the
            // parsed color and the default margins.
            switch (model.get(i).getTxt_color()) {
                case "#8B0000":
                    // Heading style: left margin 10dp, right margin 10 raw pixels, no vertical
                    // margin, centered white text on the green background.
                    textviewParams.setMargins(Constants.convertDpToPixel(10), 0, 10, 0);

                    textView.setBackgroundResource(R.drawable.gred_green1);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.WHITE);
                    textView.setPadding(Constants.convertDpToPixel(15), Constants.convertDpToPixel(8), Constants.convertDpToPixel(15), Constants.convertDpToPixel(8));
                    // For a heading after the first row, a divider is added before the heading,
                    // right after the line that follows the previous row; for rows [text, heading]
                    // the children become text, line, divider, heading, line.
                    if (i != 0) {
                        databaseHelper.isAdsFree();
                        // Separator line above each heading except the first
                        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, 1);
                        // Raw pixel margins of 42 above and 14 below set this divider apart from
                        // the 18px gaps around the regular lines.
                        dividerParams.setMargins(0, 42, 0, 14);

                        View dividerView = new View(getActivity());
                        dividerView.setLayoutParams(dividerParams);
                        dividerView.setBackgroundColor(Color.parseColor("#DCDCDC"));

                        linearLayout.addView(dividerView);
                    } else {
                        // A heading in the first row replaces the heading margins with
                        // 10,10,right_p,0 in raw pixels and uses a smaller 10px padding, while
                        // keeping the centered white text set above.
                        textviewParams.setMargins(10, 10, model.get(i).getRight_p(), 0);
                        textView.setBackgroundResource(R.drawable.gred_green1);
                        textView.setPadding(10, 10, 10, 10);
                    }
                    break;

                case "#8C6600":
                    break;

                case "#000000":
                    break;

                case "#2B60D2":
                    // This color is drawn as Color.BLUE rather than the parsed value; "#8C6600"
                    // and "#000000" keep their parsed color and the default layout.
                    textView.setTextColor(Color.BLUE);
                    break;
            }

            textView.setLayoutParams(textviewParams);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });


            // Each row, heading or not, is followed by a 1px grey line with 18px margins above and
            // below.
            linearLayout.addView(textView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.setMargins(0, 18, 0, 18);

            View lineView = new View(getActivity());
            lineView.setLayoutParams(params);
            lineView.setBackgroundColor(Color.parseColor("#DCDCDC"));

            linearLayout.addView(lineView);


        }
        // The loader ends INVISIBLE rather than the GONE set at the start, so it keeps its layout
        // space while hidden.
        loadview.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the loader, then fetches this pair's rows and renders them. The loader stays visible
     * if no rows come back, because only SetDATA_html hides it on the success path; a reply that
     * fails to parse hides it and closes the page with a message.
     */
    private void Apicall() {
        loadview.setVisibility(View.VISIBLE);
        // Cancel any previous request by its tag
        if (postRequest != null)
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());

        // The endpoint is the saved base URL plus "/get_gk_content", and the POST body comes from
        // getParams below.
        postRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url) + "/get_gk_content",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Left before the reply: no activity to draw the rows in.
                        if (getActivity() == null) return;
                        Log.d("rrrrrrr", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // "data" is read as a string and parsed again as an array, so a
                            // missing field or a value that is not an array throws JSONException
                            // and goes to the catch.
                            JSONArray array = new JSONArray(object.getString("data"));
                            Log.d("kkkkk", "--" + object.toString());
                            for (int i = 0; i < array.length(); i++) {
                                Gr_content_model gr_content_model = new Gr_content_model();
                                // Each element must have id, order_id, text, color, top_m and
                                // left_m; a missing key throws partway through the loop, and rows
                                // already passed to insert_gk_content before it are not rolled
                                // back here.
                                gr_content_model.setId(array.getJSONObject(i).getInt("id"));
                                gr_content_model.setCat_id(cat_id);
                                gr_content_model.setSub_cat_id(sub_cat_id);
                                gr_content_model.setOrder_id(array.getJSONObject(i).getInt("order_id"));
                                gr_content_model.setTxt_name(array.getJSONObject(i).getString("text"));
                                gr_content_model.setTxt_color(array.getJSONObject(i).getString("color"));
                                // Only the top and left margins come from the reply; the right
                                // margin is not set by this loop.
                                gr_content_model.setTop_p(array.getJSONObject(i).getInt("top_m"));
                                gr_content_model.setLeft_p(array.getJSONObject(i).getInt("left_m"));

                                content_modelArrayList.add(gr_content_model);
                                databaseHelper.insert_gk_content(gr_content_model);
                            }

                            // Reloading from the database makes the shown list match what
                            // get_gk_content returns for this pair, replacing the list built in
                            // memory above.
                            content_modelArrayList = databaseHelper.get_gk_content(cat_id, sub_cat_id);

                            if (content_modelArrayList.size() != 0) {
                                SetDATA_html(linearLayout, content_modelArrayList);
                            } else {
                                Toast.makeText(getActivity(), "No data found", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadview.setVisibility(View.INVISIBLE);
                            // Passes the message together with the "gk_content" name that Exit
                            // also uses for this page's back-stack entry.
                            Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(),
                                    "Data Parse Error!!", "gk_content");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Same guard as in onResponse: without an activity there is nothing to
                        // update.
                        if (getActivity() == null) return;
                        loadview.setVisibility(View.INVISIBLE);
                        // NoConnectionError extends NetworkError in Volley, so it has to be tested
                        // first or it would get the generic network message; error types not
                        // listed here only hide the loader and show no message.
                        if (error instanceof TimeoutError) {
                            Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(),
                                    "Network Very Slow. Try Again!!", "gk_content");
                        } else if (error instanceof NoConnectionError) {
                            Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(),
                                    "No Network Connected!!", "gk_content");
                        } else if (error instanceof AuthFailureError) {
                            // An auth failure closes every activity in this task, logs the user
                            // out in the database and starts MainActivity fresh.
                            getActivity().finishAffinity();
                            databaseHelper.logout();
                            startActivity(new Intent(getActivity(), MainActivity.class));

                        } else if (error instanceof ServerError) {
                            Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(),
                                    "Server Error!!", "gk_content");

                        } else if (error instanceof NetworkError) {
                            Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(),
                                    "No Network Found!!", "gk_content");

                        } else if (error instanceof ParseError) {
                            Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager(),
                                    "Data Parse Error!!", "gk_content");
                        }
                    }
                }
        ) {
            @Override
            public Map<String, String> getParams() {
                // The ids are sent as decimal strings, along with the user id and the language
                // saved in Savedata.
                Map<String, String> params = new HashMap<>();
                params.put("cat_id", "" + cat_id);
                params.put("user_id", "" + databaseHelper.get_user_id());
                params.put("sub_cat_id", "" + sub_cat_id);
                params.put("lan", savedata.getStringlan(Constants.mylan));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The session token from the database is sent in the "Authorization1" header.
                params.put("Authorization1", databaseHelper.getToken());
                return params;
            }
        };
        // Adding request to request queue
        Airzesta.getInstance().addToRequestQueue(postRequest, "kk");
    }

    /**
     * Opens a non-cancelable, untitled dialog on a transparent window, so it closes only through a
     * size option or the close icon; a check mark shows the saved size (15 small, 16 medium, 18
     * large).
     */
    private void Font_select_Dialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_font_select);
        ImageView imgSmall = dialog.findViewById(R.id.img_small);
        ImageView imgMedium = dialog.findViewById(R.id.img_midium);
        ImageView imgLarge = dialog.findViewById(R.id.img_large);

        RelativeLayout relsSmall = dialog.findViewById(R.id.rel_small);
        RelativeLayout relMedium = dialog.findViewById(R.id.rel_midium);
        RelativeLayout relLarge = dialog.findViewById(R.id.rel_large);

        // A stored size other than 15, 16 or 18 leaves the check marks as the layout declares
        // them.
        switch (savedata.getFontSize()) {
            case 16:
                imgSmall.setVisibility(View.INVISIBLE);
                imgMedium.setVisibility(View.VISIBLE);
                imgLarge.setVisibility(View.INVISIBLE);
                break;
            case 18:
                imgSmall.setVisibility(View.INVISIBLE);
                imgMedium.setVisibility(View.INVISIBLE);
                imgLarge.setVisibility(View.VISIBLE);
                break;
            case 15:
                imgSmall.setVisibility(View.VISIBLE);
                imgMedium.setVisibility(View.INVISIBLE);
                imgLarge.setVisibility(View.INVISIBLE);
                break;
        }

        relsSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SetDATA_html reads the font size at render time, so the size is saved before
                // it redraws the stored rows.
                savedata.setFontSize(15);
                // The marks are updated before dismiss, so the change is visible only if the
                // dialog is opened again; the next open sets them from the saved size anyway.
                imgSmall.setVisibility(View.VISIBLE);
                imgMedium.setVisibility(View.INVISIBLE);
                imgLarge.setVisibility(View.INVISIBLE);

                dialog.dismiss();

                // Redraws from content_modelArrayList so every row picks up the new size; this
                // works without a refetch because the list already holds the drawn rows.
                SetDATA_html(linearLayout, content_modelArrayList);
            }
        });

        relMedium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the small option, using size 16.
                savedata.setFontSize(16);
                imgSmall.setVisibility(View.INVISIBLE);
                imgMedium.setVisibility(View.VISIBLE);
                imgLarge.setVisibility(View.INVISIBLE);
                dialog.dismiss();

                SetDATA_html(linearLayout, content_modelArrayList);
            }
        });

        relLarge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the small option, using size 18.
                savedata.setFontSize(18);
                imgSmall.setVisibility(View.INVISIBLE);
                imgMedium.setVisibility(View.INVISIBLE);
                imgLarge.setVisibility(View.VISIBLE);

                dialog.dismiss();
                SetDATA_html(linearLayout, content_modelArrayList);
            }
        });

        ImageView img_close = dialog.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing with this icon keeps the saved size and does not redraw the rows.
                dialog.dismiss();
            }
        });
        dialog.show();

    }


}
