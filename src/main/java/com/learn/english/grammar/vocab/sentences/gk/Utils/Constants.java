/*
 * Holds preference keys and static helpers that screens call directly: an OK-only message dialog
 * and overloads that reuse it, a dialog that also pops the fragment back stack when it closes,
 * dp-to-pixel conversion, Volley image loading into an ImageView, crediting the video reward, and
 * a dialog that explains coins. No state is kept between calls; each helper acts only on the
 * context, views or database helpers it is passed.
 */
package com.learn.english.grammar.vocab.sentences.gk.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.volley.toolbox.ImageRequest;
import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper;
import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper_two;

/**
 * Settings keys and the small helpers that many screens share: message dialogs, dp to pixels,
 * image loading and the video reward.
 */
public class Constants {

    /**
     * Keys into Savedata's SharedPreferences; My_ans reads b_url there as the base address that
     * request paths are appended to.
     */
    public static final String b_url = "b_url";
    public static final String mylan = "mylan";
    public static final String grlan = "grlan";
    public static final String img_sound = "img_sound";

    // Coins a watched video earns.
    public static final int VIDEO_COIN = 10;

    /**
     * The OK button has no listener, so it only closes the dialog; callers pass any message, for
     * example My_ans also shows "Server Error!!" through it.
     */
    public static void noInternet(Context context, String msg) {
        new AlertDialog.Builder(context).setMessage(msg).setPositiveButton("OK", null).show();
    }

    /**
     * This overload and the next one show exactly the dialog that noInternet shows.
     */
    public static void noInternetFragment(Activity activity, String msg) {
        noInternet(activity, msg);
    }

    public static void noInternetFragment(FragmentActivity activity, FragmentManager fragmentManager, String msg) {
        noInternet(activity, msg);
    }

    // On close, the back stack is popped to the named entry, that entry included.
    public static void noInternetFragment_cancle(FragmentActivity activity, final FragmentManager fragmentManager, String msg, final String backStack) {
        new AlertDialog.Builder(activity).setMessage(msg).setPositiveButton("OK", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The listener runs whenever the dialog is dismissed, by OK or by back, so
                        // the pop always follows the close; a name not on the stack pops nothing,
                        // and a null name pops only the top entry.
                        fragmentManager.popBackStack(backStack, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                }).show();
    }

    public static int convertDpToPixel(int dp) {
        // Density comes from the system resources, not an app context; at density 2.625, 10 dp
        // gives 26.25, which rounds to 26 pixels.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static void load_img(Context context, final ImageView imageView, String url) {
        // Max width and height of 0 make Volley decode the bitmap at full size; the bitmap is set
        // on the main thread, and with no error listener a failed load leaves the view as it was.
        Airzesta.getInstance().addToRequestQueue(new ImageRequest(url, new com.android.volley.Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }
        }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.ARGB_8888, null), "img");
    }

    /**
     * The balance is raised first and the history row written second, each with the same
     * VIDEO_COIN amount, before the toast reports it.
     */
    public static void Coin_win(Activity activity, DatabaseHelper databaseHelper, DatabaseHelper_two databaseHelper_two, String date, String time) {
        databaseHelper.AddCoin(VIDEO_COIN);
        databaseHelper_two.insert_coin_his("Watch Video", date, time, VIDEO_COIN, 0);
        Toast.makeText(activity, "You win " + VIDEO_COIN + " coins", Toast.LENGTH_SHORT).show();
    }

    public static void INfo_dialog(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("Coins")
                .setMessage("Finish a worksheet to win coins. A locked worksheet opens for 5 coins, and a hint costs 1 coin. Get more coins from the offers or by watching a video.")
                .setPositiveButton("OK", null).show();
    }
}
