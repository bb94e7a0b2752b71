/*
 * Lists the grammar sub-categories of one category, showing each title, its counter value and a
 * lock or unlock icon chosen from the row's islock flag. An unlocked row (islock 0) opens
 * GrammerContentFragment in rel_container with the category id, sub-category id, title and counter
 * as arguments; any other islock value shows a toast and the unlock dialog. Paying in that dialog
 * posts an unlock request when the local coin count is at least 5. On success the adapter deducts
 * 5 coins, logs the spend, marks the sub-category unlocked in the local database, reloads the list
 * and closes the dialog, which is the same dialog field shared between showDialog and the request
 * callback.
 */
package com.learn.english.grammar.vocab.sentences.gk.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.learn.english.grammar.vocab.sentences.gk.Fragment.GrammerContentFragment;
import com.learn.english.grammar.vocab.sentences.gk.MainActivity;
import com.learn.english.grammar.vocab.sentences.gk.Model.Gr_sub_cat_model;
import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Airzesta;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Constants;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomLight;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomTextViewBold;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Savedata;
import com.learn.english.grammar.vocab.sentences.gk.screen.Offer_screen;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Gr_sub_cat_adapter extends RecyclerView.Adapter<Gr_sub_cat_adapter.MyViewHolder> {
    /**
     * The category whose sub-categories are listed; it is sent with every unlock request and used
     * to reload the list after one succeeds.
     */
    private int cat_id = 1;
    private ArrayList<Gr_sub_cat_model> arrayList;
    private Activity activity;
    private Savedata savedata;
    /**
     * The dialog last opened by showDialog; the success callback checks and dismisses this same
     * instance.
     */
    private Dialog dialog;
    private DatabaseHelper databaseHelper;
    private DatabaseHelper_two databaseHelper_two;
    /**
     * Formatted timestamp of the last successful unlock, written into the coin history entry.
     */
    private String date, time;

    public Gr_sub_cat_adapter(Activity context, DatabaseHelper databaseHelper, ArrayList<Gr_sub_cat_model> arrayList, int cat_id) {
        this.arrayList = arrayList;
        this.savedata = Savedata.getInstance(context);
        this.cat_id = cat_id;
        this.activity = context;
        this.databaseHelper = databaseHelper;
        this.databaseHelper_two = DatabaseHelper_two.getInstance(context);

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gramer_sub_cat, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Prefixing an empty string turns the int counter into text, so the String form of setText
        // is used.
        holder.viewCount.setText("" + arrayList.get(position).getCounter());
        holder.title.setText(arrayList.get(position).getTitle());
        // Only islock 0 counts as unlocked; every other value takes the locked branch.
        if (arrayList.get(position).getIslock() == 0) {
            holder.lockIcon.setImageResource(R.drawable.ic_unlock);
            holder.lineCloud.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentTransaction fragmentTransaction = ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction();
                    GrammerContentFragment grammerContentFragment = new GrammerContentFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("cat_id", cat_id);
                    bundle.putInt("sub_cat_id", arrayList.get(position).getId());
                    bundle.putString("header",arrayList.get(position).getTitle());
                    // The counter shown on the row is passed on, so the content screen receives
                    // the same value.
                    bundle.putInt("counter",arrayList.get(position).getCounter());

                    grammerContentFragment.setArguments(bundle);
                    fragmentTransaction.replace(R.id.rel_container, grammerContentFragment, "gr_content");
                    fragmentTransaction.addToBackStack("gr_content");
                    fragmentTransaction.commit();
                }
            });
        } else {
            holder.lockIcon.setImageResource(R.drawable.ic_lock);
            holder.lineCloud.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(activity, "comming soon", Toast.LENGTH_SHORT).show();
                    // Both the toast and the dialog appear; the dialog receives the row position
                    // so a later unlock knows which sub-category to update.
                    showDialog(activity, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        CustomTextViewBold viewCount;
        CustomLight title;
        ImageView lockIcon;
        RelativeLayout lineCloud;

        private MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_name);
            lockIcon = itemView.findViewById(R.id.img_islock);
            lineCloud = itemView.findViewById(R.id.line_cloude);
            viewCount = itemView.findViewById(R.id.txt_view);

        }
    }

    public void showDialog(Activity context, final int position) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back presses and outside taps do not close it; only the close icon or
        // a successful unlock dismisses it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_unlock_ballon_cat);
        ImageView img_close = dialog.findViewById(R.id.img_close);
        RelativeLayout loadView = dialog.findViewById(R.id.rel_loadview);
        RelativeLayout rel_watch_video = dialog.findViewById(R.id.rel_watch_video);
        RelativeLayout rel_paynow = dialog.findViewById(R.id.rel_paynow);

        rel_paynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires at least 5 coins, the price of one unlock; below that only a toast is
                // shown and no request is made.
                if (databaseHelper.getcoin() >= 5) {
                    Apicall_lock_update(loadView, position);
                } else {
                    Toast.makeText(context, "You have a 0 coin.", Toast.LENGTH_SHORT).show();

                }

            }
        });
        rel_watch_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Opens Offer_screen and leaves the dialog open behind it.
                    context.startActivity(new Intent(context, Offer_screen.class));
            }
        });


        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Shows the dialog's loading view, then posts the unlock to the server; the local coin,
     * history and lock changes happen only in the success callback.
     */
    private void Apicall_lock_update(RelativeLayout loadView, int position) {
        loadView.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url) + "/insert_gr_info",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("rrrrrrr", response);

                        databaseHelper.MinusCoin(5);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                        date = simpleDateFormat.format(new Date());
                        SimpleDateFormat formatTime = new SimpleDateFormat("EEE,hh:mm a", Locale.getDefault());
                        time = formatTime.format(new Date());
                        // Logs the 5-coin spend with a label built from the sub-category title,
                        // the date as day/month/year and the time as short weekday plus 12-hour
                        // clock with AM/PM.
                        databaseHelper_two.insert_coin_his("(Unlock) ENGLISH Grammar / " + arrayList.get(position).getTitle(), date, time, 5, 1);

                        // The lock flag is changed in the database, not in the in-memory model, so
                        // the list is reloaded below to pick up the change.
                        databaseHelper.update_gr_sub_cat_lock(arrayList.get(position).getId());
                        // If the dialog was already closed, the database changes above still
                        // stand, but the list is not reloaded here.
                        if (dialog.isShowing()) {
                            loadView.setVisibility(View.GONE);
                            // Replaces the adapter's list with a fresh query for this category,
                            // then rebinds every row so the icons and click behaviour follow the
                            // stored lock state.
                            arrayList = databaseHelper.get_gr_sub_cat(cat_id);
                            notifyDataSetChanged();
                            dialog.dismiss();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On any error the loader is hidden; error types not matched below get no further
                // message.
                loadView.setVisibility(View.INVISIBLE);
                // In Volley, NoConnectionError is a subclass of NetworkError, so it has to be
                // tested before the NetworkError branch, or its own message would never show.
                if (error instanceof TimeoutError) {
                    Constants.noInternetFragment(activity, "Network Very Slow. Try Again!!");
                } else if (error instanceof NoConnectionError) {
                    Constants.noInternetFragment(activity, "No Network Connected!!");
                } else if (error instanceof AuthFailureError) {
                    // An auth failure logs the user out locally, closes this task's activities and
                    // restarts at MainActivity.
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
                params.put("sub_cat_id", "" + arrayList.get(position).getId());
                params.put("user_id", databaseHelper.get_user_id());
                // is_lock 0 and is_view 1 are sent as fixed strings for every unlock.
                params.put("is_lock", "0");
                params.put("is_view", "1");

                params.put("coin", "" + (databaseHelper.getcoin() - 5));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // The stored token is sent under the header name Authorization1.
                headers.put("Authorization1", databaseHelper.getToken());
                return headers;
            }
        };

        // Queues the request through Airzesta under the tag kk.
        Airzesta.getInstance().addToRequestQueue(stringRequest, "kk");
    }
}
