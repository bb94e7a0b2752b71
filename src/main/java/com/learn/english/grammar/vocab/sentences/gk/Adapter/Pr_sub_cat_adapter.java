/*
 * Shows one category's practice worksheets as a RecyclerView list and routes taps on each row.
 * Each row shows a numbered label, the title, the question type, the question count and, once a
 * date is stored, the last score with its date and time. Unlocked rows open an MCQ or
 * sentence-arranging fragment in rel_container. Locked rows open a dialog where the user can spend
 * 5 coins: a POST to the server is made, and on success the local coins, coin history and lock
 * flag are updated and the list is reloaded from DatabaseHelper. The dialog field is shared:
 * showDialog sets it and the network callback reads it.
 */
package com.learn.english.grammar.vocab.sentences.gk.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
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
import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper_two;
import com.learn.english.grammar.vocab.sentences.gk.Fragment.Pr_mcq_fragment;
import com.learn.english.grammar.vocab.sentences.gk.Fragment.Pr_sentence_Fragment;
import com.learn.english.grammar.vocab.sentences.gk.MainActivity;
import com.learn.english.grammar.vocab.sentences.gk.Model.Pr_sub_cat_model;
import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Airzesta;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Constants;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomLight;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Savedata;
import com.learn.english.grammar.vocab.sentences.gk.screen.Offer_screen;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Pr_sub_cat_adapter extends RecyclerView.Adapter<Pr_sub_cat_adapter.MyViewHolder> {

    private Activity activity;
    private ArrayList<Pr_sub_cat_model> arrayList;
    private DatabaseHelper databaseHelper;
    private DatabaseHelper_two databaseHelper_two;
    /**
     * Set only in the unlock success path, just before the coin history entry is written.
     */
    private String date, time;
    private Savedata savedata;
    /**
     * The most recent unlock dialog. The response handler checks and dismisses it, so it must be
     * assigned by showDialog before Apicall_lock_update runs.
     */
    private Dialog dialog;
    private int[] color = {Color.parseColor("#642B73"), Color.parseColor("#C6426E")};
    /**
     * Replaced by the constructor. It is used in the unlock request, to reload the list after an
     * unlock, and in the MCQ fragment arguments.
     */
    private int cat_id=1;

    /**
     * Keeps a reference to the caller's list rather than a copy. It is swapped for a fresh
     * database list after a successful unlock.
     */
    public Pr_sub_cat_adapter(Activity activity, ArrayList<Pr_sub_cat_model> arrayList,int cat_id) {
        this.cat_id=cat_id;
        this.arrayList = arrayList;
        this.activity = activity;

        this.databaseHelper = DatabaseHelper.getInstance(activity);
        this.databaseHelper_two = DatabaseHelper_two.getInstance(activity);

        this.savedata = Savedata.getInstance(activity);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        CustomLight sheetLabel, titleText, scoreText, dateText, timeText, revisionText, totalQuestionText, typeText;
        LinearLayout lineTop;
        ImageView lockIcon;

        public MyViewHolder(View view) {
            super(view);
            lineTop = view.findViewById(R.id.line_top);
            sheetLabel = view.findViewById(R.id.txt_sheet);
            totalQuestionText = view.findViewById(R.id.txt_total_que);
            titleText = view.findViewById(R.id.txt_title);
            scoreText = view.findViewById(R.id.txt_score);
            lockIcon = view.findViewById(R.id.img_islock);
            typeText = view.findViewById(R.id.txt_type);
            dateText = view.findViewById(R.id.txt_date);
            timeText = view.findViewById(R.id.txt_time);
            revisionText = view.findViewById(R.id.txt_revision);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pr_sub_cat, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Holders are recycled, so the revision button is hidden first and shown again only for
        // unlocked rows whose is_view is 0.
        holder.revisionText.setVisibility(View.GONE);
        // Numbering is 1-based from the adapter position, for example position 0 gives "WORK SHEET
        // - 1".
        holder.sheetLabel.setText("WORK SHEET - " + (position + 1));
        holder.titleText.setText(arrayList.get(position).getTitle());
        holder.totalQuestionText.setText("Total Que : " + arrayList.get(position).getTotal_question());

        // Only "mcq" and "sen" set a label; any other qtype leaves the type text as it was.
        switch (arrayList.get(position).getQtype()) {
            case "mcq":
                holder.typeText.setText("(MCQ)");
                break;
            case "sen":
                holder.typeText.setText("(Arrange Sentence)");
                break;
        }

        // A date that is null, empty or the literal text "null" counts as never attempted, so
        // score, date and time are hidden.
        if (arrayList.get(position).getDate()==null || arrayList.get(position).getDate().equals("") || arrayList.get(position).getDate().equals("null")){
            holder.scoreText.setVisibility(View.GONE);
            holder.dateText.setVisibility(View.GONE);
            holder.timeText.setVisibility(View.GONE);
        }else {
            holder.scoreText.setVisibility(View.VISIBLE);
            holder.dateText.setVisibility(View.VISIBLE);
            holder.timeText.setVisibility(View.VISIBLE);
            // For example, score 7 with 10 questions shows "My Score : 7/10".
            holder.scoreText.setText("My Score : " + arrayList.get(position).getScore() + "/" + arrayList.get(position).getTotal_question());
            holder.dateText.setText(arrayList.get(position).getDate());
            holder.timeText.setText(arrayList.get(position).getTime());
        }


        // An is_lock of 0 means unlocked. Among unlocked rows, is_view 0 shows the check icon and
        // the revision button, and any other value shows the unlock icon.
        if (arrayList.get(position).getIs_lock() == 0) {

            holder.lockIcon.setImageResource(R.drawable.ic_unlock);
            if (arrayList.get(position).getIs_view() == 0) {
                holder.lockIcon.setImageResource(R.drawable.ic_correct);
                holder.revisionText.setVisibility(View.VISIBLE);
            } else {
                holder.lockIcon.setImageResource(R.drawable.ic_unlock);
            }
            // The listener captures the position from this bind and reads the row again from
            // arrayList when tapped.
            holder.lineTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (arrayList.get(position).getQtype().equals("mcq")) {
                        // The cast requires the adapter's activity to be an AppCompatActivity.
                        FragmentTransaction transaction = ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction();
                        Pr_mcq_fragment mcqFragment = new Pr_mcq_fragment();
                        Bundle bundle = new Bundle();
                        // The MCQ arguments use the adapter's cat_id and a 1-based position, while
                        // the sentence branch takes cat_id from the row model and passes
                        // total_question instead.
                        bundle.putInt("cat_id", cat_id);
                        bundle.putInt("pos", position + 1);
                        bundle.putInt("sub_cat_id", arrayList.get(position).getId());
                        bundle.putInt("is_view", arrayList.get(position).getIs_view());
                        bundle.putString("title", arrayList.get(position).getTitle());
                        mcqFragment.setArguments(bundle);
                        // The list is replaced in the container and the transaction is put on the
                        // back stack, so Back returns to this list.
                        transaction.replace(R.id.rel_container, mcqFragment, "pr_mcq");
                        transaction.addToBackStack("pr_mcq");
                        transaction.commit();
                    } else {
                        FragmentTransaction transaction = ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction();
                        Pr_sentence_Fragment sentenceFragment = new Pr_sentence_Fragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("cat_id", arrayList.get(position).getCat_id());
                        bundle.putInt("sub_cat_id", arrayList.get(position).getId());
                        bundle.putInt("total_question", arrayList.get(position).getTotal_question());
                        bundle.putInt("is_view", arrayList.get(position).getIs_view());
                        bundle.putString("title", arrayList.get(position).getTitle());
                        sentenceFragment.setArguments(bundle);
                        transaction.replace(R.id.rel_container, sentenceFragment, "pr_sen");
                        transaction.addToBackStack("pr_sen");
                        transaction.commit();
                    }
                }
            });


        } else {
            // A locked row only opens the unlock dialog for its position.
            holder.lockIcon.setImageResource(R.drawable.ic_lock);
            holder.lineTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog(activity, position);
                }
            });
        }


        // Attached on every row, but it can only be tapped where the button was made visible
        // above.
        holder.revisionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                revision_Dialog(position, arrayList.get(position).getTotal_question());
            }
        });

    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * Builds a dialog listing the past attempts stored for this row, which get_pr_second fetches
     * by the row's cat_id and id. Each attempt becomes a vertical block: a heading such as "(1)
     * Score : 6/10", where the denominator is tot_que, then a row with the date on the left and
     * the time on the right, then a 1-pixel black divider. The dialog cannot be cancelled, so only
     * the close button dismisses it.
     */
    public void revision_Dialog(int pos, int tot_que) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_revision);

        ImageView close_btn = dialog.findViewById(R.id.img_close);
        LinearLayout line_insert = dialog.findViewById(R.id.line_insert);
        TextView revisionText = dialog.findViewById(R.id.txt_revision);
        // Hidden until the attempt list is known to be empty. In the dialog this view serves as
        // the empty-state text.
        revisionText.setVisibility(View.GONE);

        ArrayList<Pr_sub_cat_model> arrayList_reivision = databaseHelper.get_pr_second(arrayList.get(pos).getCat_id(), arrayList.get(pos).getId());

        if (arrayList_reivision.size() != 0) {
            revisionText.setVisibility(View.GONE);
            line_insert.setVisibility(View.VISIBLE);

            for (int j = 0; j < arrayList_reivision.size(); j++) {
                LinearLayout linearLayout = new LinearLayout(activity);
                linearLayout.setOrientation(LinearLayout.VERTICAL);

                TextView title = new TextView(activity);
                title.setText("(" + (j + 1) + ")" + "  Score : " + arrayList_reivision.get(j).getScore() + "/" + tot_que);
                title.setTextColor(Color.BLACK);
                title.setGravity(Gravity.CENTER);
                title.setPadding(20, 20, 20, 20);
                title.setTextSize(11);
                linearLayout.addView(title);

                RelativeLayout relativeLayout = new RelativeLayout(activity);

                TextView dateText = new TextView(activity);
                dateText.setText(arrayList_reivision.get(j).getDate());
                dateText.setPadding(10, 10, 10, 10);
                dateText.setTextSize(10);
                relativeLayout.addView(dateText);

                // ALIGN_PARENT_RIGHT pins the time to the right edge, while the date keeps the
                // default top-left position.
                RelativeLayout.LayoutParams timeParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                timeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                TextView timeText = new TextView(activity);
                timeText.setText(arrayList_reivision.get(j).getTime());
                timeText.setLayoutParams(timeParams);
                timeText.setPadding(10, 10, 10, 10);
                timeText.setTextSize(10);
                relativeLayout.addView(timeText);

                linearLayout.addView(relativeLayout);

                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                ImageView imageView = new ImageView(activity);
                imageView.setLayoutParams(dividerParams);
                imageView.setBackgroundColor(Color.BLACK);

                linearLayout.addView(imageView);

                line_insert.addView(linearLayout);
            }
        } else {
            revisionText.setVisibility(View.VISIBLE);
            // With no attempts, the container is emptied and collapsed and only the empty-state
            // text remains.
            line_insert.removeAllViews();
            line_insert.setVisibility(View.GONE);
        }


        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Shows the non-cancellable unlock dialog and stores it in the dialog field so the network
     * callback can dismiss it. Paying needs at least 5 coins, checked against DatabaseHelper.
     * Watching a video opens Offer_screen without closing this dialog.
     */
    public void showDialog(final Activity context, final int position) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_unlock_ballon_cat);

        ImageView closeBtn = dialog.findViewById(R.id.img_close);
        final RelativeLayout loadView = dialog.findViewById(R.id.rel_loadview);
        RelativeLayout payNow = dialog.findViewById(R.id.rel_paynow);
        RelativeLayout watchVideo = dialog.findViewById(R.id.rel_watch_video);

        payNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check reads the local balance; the 5 coins are deducted only after the
                // server responds successfully.
                if (databaseHelper.getcoin() >= 5) {
                    Apicall_lock_update(loadView, position);
                } else {
                    Toast.makeText(context, "You have a 0 Coin.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        watchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, Offer_screen.class));
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Shows the loading view and POSTs the unlock to the base URL stored in Savedata plus
     * "/insert_pr_info". The response and error listeners both hide the loading view again, except
     * the success path when the dialog is no longer showing.
     */
    public void Apicall_lock_update(final RelativeLayout loadView, final int pos) {

        loadView.setVisibility(View.VISIBLE);


        StringRequest stringRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url) + "/insert_pr_info", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("rrrrrrr", response);

                // The deduction and the history entry come before the local lock update, so they
                // happen even when update_pr_sub_cat_lock returns false.
                databaseHelper.MinusCoin(5);

                // Date uses the pattern dd/MM/yyyy and time uses EEE,hh:mm a, both in the device's
                // default locale.
                date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
                time = new SimpleDateFormat("EEE,hh:mm a", Locale.getDefault()).format(new Date());

                databaseHelper_two.insert_coin_his("(Unlock) Grammar Test / " + arrayList.get(pos).getTitle(), date, time, 5, 1);

                if (databaseHelper.update_pr_sub_cat_lock(arrayList.get(pos).getId())) {
                    // The list is refreshed only while the dialog is still showing. If it has
                    // already been closed, the lock flag is stored but the visible rows stay as
                    // they were until the next rebuild.
                    if (dialog.isShowing()) {
                        loadView.setVisibility(View.INVISIBLE);

                        dialog.dismiss();
                        // The adapter's list reference is replaced with a fresh query for cat_id
                        // before notifyDataSetChanged redraws every row.
                        arrayList = databaseHelper.get_pr_sub_cat(cat_id);
                        notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(activity, "not lock update", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadView.setVisibility(View.INVISIBLE);

                // Order matters: in Volley, NoConnectionError is a subclass of NetworkError, so it
                // must be tested before the NetworkError branch to get its own message. A plain
                // VolleyError matches no branch and only hides the loading view.
                if (error instanceof TimeoutError) {
                    Constants.noInternetFragment(activity, "Network Very Slow. Try Again!!");
                } else if (error instanceof NoConnectionError) {
                    Constants.noInternetFragment(activity, "No Network Connected!!");
                } else if (error instanceof AuthFailureError) {
                    // An auth failure clears the local login, closes this task's activities and
                    // starts MainActivity again.
                    databaseHelper.logout();
                    activity.finishAffinity();
                    activity.startActivity(new Intent(activity, MainActivity.class));
                } else if (error instanceof ServerError) {
                    Constants.noInternetFragment(activity, "Server Error!!");
                } else if (error instanceof NetworkError) {
                    Constants.noInternetFragment(activity, "No Network Found!!");
                } else if (error instanceof ParseError) {
                    Constants.noInternetFragment(activity, "Data Parse Error!!");
                }
        }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("cat_id", "" + cat_id);
                params.put("sub_cat_id", "" + arrayList.get(pos).getId());
                params.put("user_id", databaseHelper.get_user_id());
                params.put("is_lock", "0");
                params.put("is_view", "1");
                params.put("coin", "" + (databaseHelper.getcoin() - 5));

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization1", databaseHelper.getToken());
                return headers;
            }
        };


        // The request is added, with tag "kk", to the shared queue returned by
        // Airzesta.getInstance().
        Airzesta.getInstance().addToRequestQueue(stringRequest, "kk");
    }


}
