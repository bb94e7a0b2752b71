/*
 * Sells an ad-free upgrade, two premium tiers and a coin pack through Razorpay Checkout, and
 * offers a rewarded video that credits coins. Each buy button stores a purchase kind in the type
 * field, shows the loading overlay and opens Checkout. Checkout reports back through
 * onPaymentSuccess, which passes type to payment_sucess; that posts to the matching backend path.
 * Only after the server answers with success does FinishDialog write the purchase into the local
 * databases and redraw the offer rows. The date and time captured in init are reused for every
 * coin-history entry made while the screen is open.
 */
package com.learn.english.grammar.vocab.sentences.gk.screen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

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
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper;
import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper_two;
import com.learn.english.grammar.vocab.sentences.gk.MainActivity;
import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Airzesta;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Constants;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomLight;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomTextViewBold;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Savedata;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for both the rewarded video and Razorpay, so every payment and
 * ad callback arrives on the methods below.
 */
public class Offer_screen extends AppCompatActivity implements RewardedVideoAdListener, PaymentResultListener {

    private RewardedVideoAd mRewardedVideoAd;
    private CustomLight txt_watch,txt_buy_ads,txt_buy_coin;
    private CustomTextViewBold txt_pre1,txt_pre2;
    private CustomLight txt_buy_pre1,txt_buy_pre2;
    private ImageView img_back;
    private RelativeLayout rel_loadview;
    private LinearLayout line_ads0,line_ads1,line_pre1,line_pre2;
    private DatabaseHelper databaseHelper;
    private DatabaseHelper_two databaseHelper_two;
    /**
     * Both are formatted once in init, as day/month/year and as weekday with 12-hour time. History
     * rows and video rewards therefore carry the moment the screen opened, not the moment of
     * purchase.
     */
    private String date, time;
    private Savedata savedata;
    /**
     * Holds "ads", "pre1", "pre2" or "coin" from the last buy tap. startPayment reads it for the
     * checkout description and onPaymentSuccess reads it to pick the endpoint. While still empty
     * it matches no switch case, so no request is sent.
     */
    private String type = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_screen);
        init();
    }

    /**
     * isAdsFree() returning 0 means ad-free is not owned yet: the buy row is shown and wired,
     * otherwise the owned row replaces it. FinishDialog calls this again after a purchase so the
     * screen updates without reopening.
     */
    private void check_ads() {
        if (databaseHelper.isAdsFree() == 0) {
            line_ads0.setVisibility(View.VISIBLE);
            line_ads1.setVisibility(View.GONE);

            txt_buy_ads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rel_loadview.setVisibility(View.VISIBLE);
                    now_ads();
                }
            });

        } else {
            line_ads0.setVisibility(View.GONE);
            line_ads1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same pattern as check_ads for the first premium tier: a result of 0 shows the buy row,
     * anything else shows the owned label instead. The click listener is only attached while the
     * buy row is visible.
     */
    private void check_pre1() {
        if (databaseHelper.is_pre1() == 0) {

            line_pre1.setVisibility(View.VISIBLE);
            txt_pre1.setVisibility(View.GONE);

            txt_buy_pre1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rel_loadview.setVisibility(View.VISIBLE);
                    now_pre1();
                }
            });

        } else {
            line_pre1.setVisibility(View.GONE);
            txt_pre1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same pattern for the second premium tier. FinishDialog reruns it after a "pre2" purchase so
     * the buy row disappears.
     */
    private void check_pre2() {
        if (databaseHelper.is_pre2() == 0) {
            line_pre2.setVisibility(View.VISIBLE);
            txt_pre2.setVisibility(View.GONE);

            txt_buy_pre2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rel_loadview.setVisibility(View.VISIBLE);
                    now_pre2();
                }
            });

        } else {

            line_pre2.setVisibility(View.GONE);
            txt_pre2.setVisibility(View.VISIBLE);

        }
    }

    /**
     * type must be set before startPayment, which reads it for the description. Razorpay takes the
     * amount in the currency's smallest unit, so "9000" in INR is 90 rupees.
     */
    private void now_ads() {
        type = "ads";
        startPayment("9000");
    }

    /**
     * "15000" paise is 150 rupees for the first premium tier.
     */
    private void now_pre1() {
        type = "pre1";
        startPayment("15000");
    }

    /**
     * "25000" paise is 250 rupees for the second premium tier.
     */
    private void now_pre2() {
        type = "pre2";
        startPayment("25000");
    }

    /**
     * The database helpers must be fetched before the check_* calls at the end, which query them.
     * Checkout.preload lets the first payment window open faster.
     */
    private void init() {

        Checkout.preload(getApplicationContext());

        databaseHelper = DatabaseHelper.getInstance(this);
        databaseHelper_two = DatabaseHelper_two.getInstance(this);
        savedata = Savedata.getInstance(this);

        rel_loadview = findViewById(R.id.rel_loadview);
        line_ads0 = findViewById(R.id.line_ads0);
        line_ads1 = findViewById(R.id.line_ads1);
        txt_watch = findViewById(R.id.txt_watch);
        img_back = findViewById(R.id.img_back);
        // Loads a rewarded video and makes this activity its listener, so the completion callback
        // credits coins on this screen.
        mRewardedVideoAd = Airzesta.getInstance().g_video_load();
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
        time = new SimpleDateFormat("EEE,hh:mm a", Locale.getDefault()).format(new Date());


        txt_watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // g_video_show returns false when no video is ready; the user is then told to wait
                // instead of seeing nothing happen.
                if (!Airzesta.getInstance().g_video_show()) {
                    Toast.makeText(Offer_screen.this, "Video is loading please wait", Toast.LENGTH_SHORT).show();
                }
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        txt_buy_ads = findViewById(R.id.txt_buy_ads);
        txt_buy_coin = findViewById(R.id.txt_buy_coin);
        txt_buy_pre1 = findViewById(R.id.txt_buy_pre1);
        txt_buy_pre2 = findViewById(R.id.txt_buy_pre2);
        txt_pre1 = findViewById(R.id.txt_pre1);
        txt_pre2 = findViewById(R.id.txt_pre2);
        line_pre1 = findViewById(R.id.line_pre1);
        line_pre2 = findViewById(R.id.line_pre2);


        // The coin pack costs "5000" paise (50 rupees) and grants 150 coins once the server
        // confirms.
        txt_buy_coin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rel_loadview.setVisibility(View.VISIBLE);
                type = "coin";
                startPayment("5000");
            }
        });

        // These run last because they toggle views such as line_pre1 and txt_pre2, which are only
        // assigned just above.
        check_ads();
        check_pre1();
        check_pre2();
    }


    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }


    /**
     * A new video is requested on close, so the next watch tap can show one without reopening the
     * screen.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        Airzesta.getInstance().g_video_load();
        Toast.makeText(this, "Close", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Toast.makeText(this, "ads load fail", Toast.LENGTH_SHORT).show();
    }

    /**
     * Coins are granted on completion rather than in onRewarded, using the date and time captured
     * in init.
     */
    @Override
    public void onRewardedVideoCompleted() {
        Constants.Coin_win(Offer_screen.this, databaseHelper, databaseHelper_two, date, time);
        Toast.makeText(this, "video complet", Toast.LENGTH_SHORT).show();
    }

    /**
     * Maps the purchase kind to a server path with the same name, for example "pre1" to "/pre1".
     * An unknown kind sends nothing.
     */
    private void payment_sucess(String purchase) {
        switch (purchase) {
            case "ads":
                apicall("/ads",purchase);
                break;
            case "pre1":
                apicall("/pre1",purchase);
                break;
            case "pre2":
                apicall("/pre2",purchase);
                break;
            case "coin":
                apicall("/coin",purchase);
                break;
            default:
                break;
        }
    }

    private void apicall(String url,String s_type) {

        rel_loadview.setVisibility(View.VISIBLE);

        // The full URL is the saved base URL with the path appended, for example base + "/coin".
        StringRequest stringRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url)+url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("rrrrrrr", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only a "sucess" value of exactly 1 counts as confirmed. If the key
                            // is missing, a JSONException is thrown and only logged. The overlay
                            // is still hidden afterwards, because that step comes after the try
                            // block.
                            if (jsonObject.getInt("sucess") == 1) {
                               FinishDialog(s_type);
                            } else {
                                Toast.makeText(Offer_screen.this, "Error..", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        rel_loadview.setVisibility(View.INVISIBLE);

                    }
                },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // The overlay is hidden first in every error case. An AuthFailureError
                        // clears the activity stack, logs the user out locally and relaunches
                        // MainActivity. The other error types show a message screen.
                        rel_loadview.setVisibility(View.INVISIBLE);
                        if (error instanceof TimeoutError) {
                            Constants.noInternetFragment(Offer_screen.this, "Network Very Slow. Try Again!!");
                        } else if (error instanceof NoConnectionError) {
                            Constants.noInternetFragment(Offer_screen.this, "No Network Connected!!");
                        } else if (error instanceof AuthFailureError) {

                            finishAffinity();
                            databaseHelper.logout();
                            startActivity(new Intent(Offer_screen.this, MainActivity.class));

                        } else if (error instanceof ServerError) {
                            Constants.noInternetFragment(Offer_screen.this, "Server Error!!");
                        } else if (error instanceof NetworkError) {
                            Constants.noInternetFragment(Offer_screen.this, "No Network Found!!");
                        } else if (error instanceof ParseError) {
                            Constants.noInternetFragment(Offer_screen.this, "Data Parse Error!!");
                        }
                    }
                }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("user_id", databaseHelper.get_user_id());
                params.put("date", new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date()));
                params.put("time", new SimpleDateFormat("EEE , h:mm a", Locale.getDefault()).format(new Date()));
                params.put("order_id", databaseHelper.get_user_name());

                switch (s_type) {
                    case "coin":
                        params.put("coin", "" + (databaseHelper.getcoin() + 150));
                        break;
                    case "pre1":
                        params.put("coin", "" + (databaseHelper.getcoin() + 550));
                        break;
                    case "pre2":
                        params.put("coin", "" + (databaseHelper.getcoin() + 1500));
                        break;
                }


                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization1", databaseHelper.getToken());

                return params;
            }
        };

        // The "offer" tag groups this request in the shared queue.
        Airzesta.getInstance().addToRequestQueue(stringRequest, "offer");
    }

    /**
     * Runs only after the server confirms, so local flags and coin counts change only once the
     * backend has recorded the purchase. The dialog cannot be cancelled by back or an outside tap,
     * only by the close icon or the exit text.
     */
    private void FinishDialog(String type) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_scramble_info);

        TextView txt_exit = dialog.findViewById(R.id.txt_exit);
        ImageView img_close = dialog.findViewById(R.id.img_close);
        TextView txt_title = dialog.findViewById(R.id.txt_title);

        switch (type) {
            case "ads":
                txt_title.setText("Congratulations Now your App have Ad Free");
                databaseHelper.update_ads(databaseHelper.get_user_id());
                check_ads();
                break;
            case "pre1":
                // The first premium tier also adds 550 coins and logs them to coin history with a
                // second-column value of 0.
                txt_title.setText("Congratulations You got Premium Go app Version");
                databaseHelper.update_pre1(databaseHelper.get_user_id());
                databaseHelper.AddCoin(550);
                databaseHelper_two.insert_coin_his("Purchase Coin INR 550", date , time , 550, 0);
                check_pre1();
                break;
            case "pre2":
                // The second premium tier sets both the premium flag and the ad-free flag, so both
                // check_pre2 and check_ads are rerun to hide their buy rows.
                txt_title.setText("Congratulations You got Premium Plus app Version");
                databaseHelper.update_pre2(databaseHelper.get_user_id());
                databaseHelper.update_ads(databaseHelper.get_user_id());
                databaseHelper.AddCoin(1000);
                databaseHelper_two.insert_coin_his("Purchase Coin INR 1000", date , time , 1000, 0);
                check_pre2();
                check_ads();
                break;
            case "coin":
                // The coin pack adds 150 locally and records a matching history row; no offer row
                // needs a refresh.
                databaseHelper.AddCoin(150);
                txt_title.setText("Congratulations You got 150 coin");
                databaseHelper_two.insert_coin_his("Purchase Coin INR 150", date , time , 150, 0);
                break;
        }

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        txt_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The description comes from type, the currency is fixed to INR and the email is prefilled
     * from the local user record. Checkout then shows its own payment window, and the result comes
     * back through onPaymentSuccess or onPaymentError.
     */
    private void startPayment(String price) {
        final Activity activity = this;

        final Checkout co = new Checkout();

        try {
            JSONObject options = new JSONObject();
            options.put("name", "Learn English");
            switch (type) {
                case "ads":
                    options.put("description", "Buy Ads free Version");
                    break;
                case "pre1":
                    options.put("description", "Buy Premium Go");
                    break;
                case "pre2":
                    options.put("description", "Buy Premium Plus");
                    break;
                case "coin":
                    options.put("description", "Buy 150 Coin");
                    break;
            }
            options.put("currency", "INR");


            JSONObject preFill = new JSONObject();
            preFill.put("email", databaseHelper.getemail());
            options.put("prefill", preFill);
            options.put("amount", price);

            co.open(activity, options);

        } catch (Exception e) {

        }
    }

    /**
     * The payment id in s is not used. The purchase kind saved before Checkout opened decides what
     * is sent to the server.
     */
    @Override
    public void onPaymentSuccess(String s) {
        payment_sucess(type);
    }

    /**
     * The overlay is hidden so the buttons are usable again. type keeps its old value until the
     * next buy tap overwrites it.
     */
    @Override
    public void onPaymentError(int i, String s) {
        rel_loadview.setVisibility(View.GONE);
        Toast.makeText(this, "payment fail Try again", Toast.LENGTH_SHORT).show();
    }

}
