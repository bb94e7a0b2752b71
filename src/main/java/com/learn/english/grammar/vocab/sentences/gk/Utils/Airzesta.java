/*
 * Serves as the process-wide Application object: onCreate stores the single instance and starts
 * text to speech in UK English, and other code reaches the rest through getInstance. Network calls
 * share one lazily built Volley queue, and addToRequestQueue gives each request a unique tag.
 * Full-screen and rewarded-video ads each follow a load-then-show pattern: each show method acts
 * only on an ad that has finished loading, so its load method must be called first.
 * version_code_check sends one queued request and, if the server reports a higher version code,
 * opens a dialog that sends the user to the store.
 */
package com.learn.english.grammar.vocab.sentences.gk.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.facebook.FacebookSdk;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.learn.english.grammar.vocab.sentences.gk.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Locale;

/**
 * The Application: the app-wide Volley queue, text to speech, the full-screen and rewarded-video
 * ads, and the check for a newer version.
 */
public class Airzesta extends Application {

    private static final String TAG = "Airzesta";
    /**
     * Set in onCreate, so getInstance returns null for any code that runs before the Application
     * has been created.
     */
    private static Airzesta mInstance;
    private RequestQueue mRequestQueue;
    /**
     * Counter that makes each request tag unique; it only grows and is read only inside
     * addToRequestQueue.
     */
    private int requests;
    /**
     * Public so other classes can call it directly, but it only switches to UK English once
     * initialisation reports success.
     */
    public TextToSpeech tts;
    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // The SDK starts itself with the app; its context is used by the maths share.
        FacebookSdk.sdkInitialize(this);
        // The listener runs after construction, so tts is already assigned when onInit reads it;
        // on a failed status the language is left untouched.
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    tts.setLanguage(Locale.UK);
                }
            }
        });
    }

    public static synchronized Airzesta getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        // The queue is built on first use rather than in onCreate; start must be called, otherwise
        // queued requests would never be dispatched.
        if (mRequestQueue == null) {
            // Responses are cached on disk in a volley folder under the app cache directory, and
            // HurlStack carries the HTTP calls.
            mRequestQueue = new RequestQueue(new DiskBasedCache(new File(getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
            mRequestQueue.start();
        }
        return mRequestQueue;
    }

    // Each request gets a tag of its own: a screen cancels its request by that tag when it goes, and
    // the request of the screen that follows it, queued with the same tag name, must stay.
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to TAG; for example, the first call with tag version gets
        // version#1, and a later call with an empty tag, say the third, gets Airzesta#3.
        req.setTag((TextUtils.isEmpty(tag) ? TAG : tag) + "#" + (++requests));
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Every untagged request is tagged from TAG, so it ends up as Airzesta#n.
        addToRequestQueue(req, TAG);
    }

    public void speak(String text, String accent) {
        // Only the exact lowercase string uk selects British English; UK, us, null or anything
        // else gives US English.
        tts.setLanguage("uk".equals(accent) ? Locale.UK : Locale.US);
        // QUEUE_FLUSH drops whatever is still being spoken, so a new word cuts off the previous
        // one instead of waiting behind it.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
    }

    public void g_full_load() {
        // Each call builds a new ad from the fb_full string resource and replaces the earlier one,
        // so only the latest load can later be shown.
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_full));
        interstitialAd.loadAd();
    }

    public void g_full_show() {
        // Does nothing if g_full_load was never called or the ad has not finished loading.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    public RewardedVideoAd g_video_load() {
        // The rewarded-video object is created once and reused, while every call starts a fresh
        // load with the ad_banner unit id.
        if (rewardedVideoAd == null) {
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        }
        rewardedVideoAd.loadAd(getString(R.string.ad_banner), new AdRequest.Builder().build());
        // Returns the shared instance so the caller can attach its own listener for the reward.
        return rewardedVideoAd;
    }

    // False while no video is loaded.
    public boolean g_video_show() {
        if (rewardedVideoAd == null || !rewardedVideoAd.isLoaded()) {
            return false;
        }
        // Shows the video only after g_video_load has created it and the load has completed.
        rewardedVideoAd.show();
        return true;
    }

    // Asks the server for the newest version code and, when it is above this app's, offers the store.
    public void version_code_check(final Activity activity) {
        // The base URL comes from Savedata under the b_url key, with /get_version_code appended.
        String url = Savedata.getInstance(this).getString(Constants.b_url) + "/get_version_code";
        addToRequestQueue(new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Expects a JSON object with an integer version_code; a missing key or bad
                    // JSON lands in the catch and no dialog is shown.
                    int latest = new JSONObject(response).getInt("version_code");
                    int current = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                    // Example: a server value of 12 against an installed 11 opens the dialog,
                    // while 11 or lower does nothing; the isFinishing check keeps the dialog off
                    // an activity that is closing.
                    if (latest > current && !activity.isFinishing()) {
                        update_dialog(activity);
                    }
                } catch (JSONException | PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }, null), "version");
    }

    private void update_dialog(final Activity activity) {
        // Later just dismisses the dialog; only Update leaves the app.
        new AlertDialog.Builder(activity).setTitle("New version")
                .setMessage("A new version of " + getString(R.string.app_name) + " is available.")
                .setNegativeButton("Later", null)
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The market scheme opens the store app directly; if no app handles
                            // it, the catch retries with the store web page.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                    }
                }).show();
    }
}
