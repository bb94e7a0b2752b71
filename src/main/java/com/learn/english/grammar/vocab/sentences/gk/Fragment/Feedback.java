/*
 * Shows a feedback form and posts the typed text to the server, then shows a success dialog that
 * closes the host activity. The screen builds its views and click handlers in init, called from
 * onCreateView. Submit sends a Volley POST only when the text box is not empty, and a loading
 * overlay covers the screen until either callback hides it. The rate button opens the app's store
 * page, and back ends the activity. Error replies are mapped to messages; an auth failure logs the
 * user out and restarts MainActivity.
 */
package com.learn.english.grammar.vocab.sentences.gk.Fragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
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
import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Airzesta;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Constants;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomLight;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Savedata;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Feedback extends Fragment {

    private ImageView img_back;
    private EditText edit_text;
    private StringRequest postRequest;
    private DatabaseHelper databaseHelper;
    private Savedata savedata;
    private RelativeLayout rel_loadview;
    private CustomLight txt_rate,txt_submit;
    /**
     * Stamped once in init and sent with every submit, so it holds the time the screen opened, not
     * the time of sending.
     */
    private String datetime="";


    private void init(View view) {
        databaseHelper = DatabaseHelper.getInstance(getActivity());
        savedata = Savedata.getInstance(getActivity());

        img_back = view.findViewById(R.id.img_back);
        edit_text = view.findViewById(R.id.edit_text);
        txt_rate = view.findViewById(R.id.txt_rate);
        txt_submit = view.findViewById(R.id.txt_submit);
        rel_loadview = view.findViewById(R.id.rel_loadview);

        // The pattern gives day/month/year, a space and comma, the short weekday in the device
        // locale, a comma, then 12-hour time with an AM/PM marker.
        datetime = new SimpleDateFormat("dd/MM/yyyy ,EEE,hh:mm a", Locale.getDefault()).format(new Date());
        txt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the exact empty string is rejected, so text made of spaces alone is still
                // sent.
                if (!edit_text.getText().toString().equals("")){
                    Apicall();
                }else {
                    Toast.makeText(getActivity(), "No any feedback", Toast.LENGTH_SHORT).show();

                }
            }
        });
        txt_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String app_package_name=getActivity().getPackageName();
                try {
                    // The market: scheme needs a store app to handle it; if none is installed,
                    // startActivity throws ActivityNotFoundException and the web page for the same
                    // package opens instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app_package_name)));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app_package_name)));
                }


            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the whole host activity rather than popping this fragment.
                getActivity().finish();
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        init(view);
        return view;
    }
    private void Exit() {
        getActivity().finish();
    }

    private void Apicall() {
        rel_loadview.setVisibility(View.VISIBLE);
        // The URL is the saved base address plus "/feedback". The form body comes from getParams,
        // which Volley calls when it sends the request, so the text box is read at that point.
        postRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url)+"/feedback",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        // Back closed the screen before the reply: no activity to show it on.
                        if (getActivity() == null) return;
                        Log.d("rrrrrrr", response);
                        rel_loadview.setVisibility(View.INVISIBLE);
                        FinishDialog();

                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (getActivity() == null) return;
                        rel_loadview.setVisibility(View.INVISIBLE);
                        // Only the first matching type acts. In Volley, NoConnectionError is a
                        // subclass of NetworkError, so it must be tested before NetworkError to
                        // get its own message. An error of any other type only hides the overlay.
                        if (error instanceof TimeoutError) {
                            Constants.noInternet(getActivity(), "Network Very Slow. Try Again!!");
                        } else if (error instanceof NoConnectionError) {
                            Constants.noInternetFragment(getActivity(), "No Network Connected!!");
                        } else if (error instanceof AuthFailureError) {
                            // Closes every activity in this task, clears the local login through
                            // logout, then opens MainActivity afresh.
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
                }
        ) {
            @Override
            public Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<String, String>();
                // Concatenating with "" turns the numeric id into the string the form map needs.
                params.put("user_id", databaseHelper.get_user_id()+"");
                params.put("title", edit_text.getText().toString());
                params.put("datetime", datetime);
                return params;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> headers = new HashMap<String, String>();
                // The stored token is sent under the header name Authorization1 on every submit.
                headers.put("Authorization1", databaseHelper.getToken());
                return headers;
            }
        };


        // Queued on the shared request queue under the tag "kk".
        Airzesta.getInstance().addToRequestQueue(postRequest,"kk");
    }

    /**
     * Reuses the score info layout with its score row hidden. The dialog is not cancelable, so
     * Back and outside touches do nothing and only the two buttons close it; both dismiss it and
     * finish the activity, in opposite orders.
     */
    private void  FinishDialog()
    {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_scramble_info);
        TextView  txt_title = dialog.findViewById(R.id.txt_title);
        TextView txt_exit = dialog.findViewById(R.id.txt_exit);
        ImageView img_close = dialog.findViewById(R.id.img_close);
        LinearLayout line_Score= dialog.findViewById(R.id.line_Score);
        line_Score.setVisibility(View.GONE);
        txt_title.setText("You have successfully Submit Feedback");

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Exit();
            }
        });
        txt_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Exit();
                dialog.dismiss();

            }
        });

        dialog.show();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

    }




}
