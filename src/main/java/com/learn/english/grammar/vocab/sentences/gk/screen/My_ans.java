/*
 * Shows one question and its answers as stacked cards. onCreate adds the question's card from the
 * Intent first, then posts the question's id to the server, and appends one card per answer when
 * the reply arrives, so answers always come after the question. The request carries the
 * DatabaseHelper token in an Authorization1 header. An auth failure logs out and restarts at
 * MainActivity; any other failure shows a dialog.
 */
package com.learn.english.grammar.vocab.sentences.gk.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper;
import com.learn.english.grammar.vocab.sentences.gk.MainActivity;
import com.learn.english.grammar.vocab.sentences.gk.Model.Poster_model;
import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Airzesta;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Constants;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Savedata;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The answers to one question: the question passed under "key" (a Poster_model), then its answers
 * from /get_que_ans.
 */
public class My_ans extends AppCompatActivity {

    private LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ans);
        // list has to be set before add is first called, because add inflates every card into it.
        list = findViewById(R.id.line_ans);
        // Callers must put a Poster_model under "key"; without it, question is null and the first
        // getter call below fails.
        Poster_model question = (Poster_model) getIntent().getSerializableExtra("key");
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(this);
        // If decoding throws, the trace is printed and the question card is not added, but the
        // answers are still requested.
        try {
            add(question.getUser_name(), question.getContent_data(), question.getDate());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        StringRequest request = new StringRequest(Request.Method.POST, Savedata.getInstance(this).getString(Constants.b_url) + "/get_que_ans", response -> {
            try {
                // The reply's "data" field is read as text and parsed again as an array; every
                // element needs user_name, content_data and date.
                JSONArray answers = new JSONArray(new JSONObject(response).getString("data"));
                for (int i = 0; i < answers.length(); i++) {
                    JSONObject answer = answers.getJSONObject(i);
                    add(answer.getString("user_name"), answer.getString("content_data"), answer.getString("date"));
                }
            } catch (JSONException | UnsupportedEncodingException e) {
                // A bad element ends the loop: cards added before it stay, and later answers are
                // not shown.
                e.printStackTrace();
            }
        }, error -> {
            // An auth failure closes every activity in this task, not only this screen, calls
            // logout, and then opens MainActivity.
            if (error instanceof AuthFailureError) {
                finishAffinity();
                databaseHelper.logout();
                startActivity(new Intent(this, MainActivity.class));
            } else {
                // Only NoConnectionError counts as no network; every other error, timeouts
                // included, is shown as a server error.
                Constants.noInternet(this, error instanceof NoConnectionError ? "No Network Connected!!" : "Server Error!!");
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The question's id is sent as the form field cat_id, for example id 42 is sent as
                // cat_id=42.
                params.put("cat_id", question.getId() + "");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // Volley calls this when it sends the request, so the token used is the one
                // current at send time.
                headers.put("Authorization1", databaseHelper.getToken());
                return headers;
            }
        };
        Airzesta.getInstance().addToRequestQueue(request, "kk");
    }

    /** One card: who wrote it, the URL-encoded text decoded, and the date. */
    private void add(String name, String content, String date) throws UnsupportedEncodingException {
        // Inflated with the list as parent only to get its layout params; addView below attaches
        // it, so each call appends one card at the end.
        View row = getLayoutInflater().inflate(R.layout.item_my_ans, list, false);
        ((TextView) row.findViewById(R.id.txt_name)).setText(name + " :");
        ((TextView) row.findViewById(R.id.txt_content_data)).setText(URLDecoder.decode(content, "UTF-8"));
        ((TextView) row.findViewById(R.id.txt_date)).setText(date);
        list.addView(row);
    }
}
