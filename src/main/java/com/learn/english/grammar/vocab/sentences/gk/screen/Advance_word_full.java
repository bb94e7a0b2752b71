/*
 * Shows a list of verbs, passed in through the intent, as swipeable pages. Each page holds the
 * five forms, an example sentence and optional translations. onCreate starts LongOperation, which
 * waits a second and runs verb_INIT to find the views and read the list. On the UI thread it then
 * runs init_ads and set_verb, which attach VerbPagerAdapter and jump to the requested page. From a
 * page, Apicall_translate fetches a translation, writes it to the database and the shared list,
 * and rebuilds the pages. The share button instead renders the page to a JPEG and hands it to a
 * share chooser. verb_INIT must run before init_ads, set_verb and onDestroy's ad check, since they
 * use the helpers it assigns.
 */
package com.learn.english.grammar.vocab.sentences.gk.screen;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper;
import com.learn.english.grammar.vocab.sentences.gk.MainActivity;
import com.learn.english.grammar.vocab.sentences.gk.Model.Verb_model;
import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Airzesta;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Constants;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomLight;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Savedata;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Advance_word_full extends AppCompatActivity {
    private ViewPager my_viewpager;
    private VerbPagerAdapter verbPagerAdapter;
    /**
     * The pager's only data source; pages read it by index, and a translate response updates its
     * elements in place.
     */
    private ArrayList<Verb_model> arrayList_verb;
    private DatabaseHelper databaseHelper;
    private CustomLight txt_title;
    private Savedata savedata;
    /**
     * Index of the page to open first, taken from the "pos" extra; with no extra it is 1, so the
     * second verb opens.
     */
    private int position;
    private ImageView img_back;
    /**
     * Holds the last image captured for sharing.
     */
    private Bitmap bitScroll=null;
    private RelativeLayout rel_loadview, rel_bottom;
    private LinearLayout line_select;
    private StringRequest postRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_word_full);
        rel_loadview = findViewById(R.id.rel_loadview);
        position = getIntent().getIntExtra("pos", 1);
        // Only the loading view is set up here; everything else waits for LongOperation so the
        // loading view shows first.
        new LongOperation().execute();
    }

    private void init_ads() {
        // A value of 0 means ads are shown; any other value skips both the banner and the full ad
        // load, and onDestroy uses the same test.
        if (databaseHelper.isAdsFree() == 0) {
            Airzesta.getInstance().g_full_load();
            rel_bottom = findViewById(R.id.rel_bottom);
            rel_bottom.setVisibility(View.VISIBLE);
            // The banner is built in code from a string resource and added into rel_bottom, which
            // starts hidden until this branch makes it visible.
            AdView adView = new AdView(getApplicationContext(), getString(R.string.third_banner), AdSize.BANNER_HEIGHT_50);
            rel_bottom.addView(adView);
            adView.loadAd();

        }
    }

    private void verb_INIT() {
        img_back = findViewById(R.id.img_back);
        my_viewpager = findViewById(R.id.my_viewpager);
        databaseHelper = DatabaseHelper.getInstance(Advance_word_full.this);
        savedata = Savedata.getInstance(this);
        line_select = findViewById(R.id.line_select);
        txt_title=findViewById(R.id.txt_title);
        arrayList_verb = new ArrayList<>();
        // Replaces the empty list just created; the page count and every page's text come from
        // this serializable "key" extra.
        arrayList_verb = (ArrayList<Verb_model>) getIntent().getSerializableExtra("key");
        verbPagerAdapter = new VerbPagerAdapter();
    }

    private void set_verb() {
        // The saved language code picks the title; codes other than "hi" and "gu" leave the title
        // as the layout set it.
        switch (savedata.getStringlan(Constants.mylan)) {
            case "hi":
                txt_title.setText("Hindi");
                break;
            case "gu":
                txt_title.setText("Gujrati");
                break;
        }
        line_select.setOnClickListener(v -> Lan_select_Dialog(Advance_word_full.this));

        img_back.setOnClickListener(v -> finish());
        my_viewpager.setAdapter(verbPagerAdapter);
        // ViewPager clamps the index into the valid range, so with 3 verbs a "pos" of 7 opens the
        // last page.
        my_viewpager.setCurrentItem(position, true);
        // The loading view is hidden only once the adapter is attached, so it covers the whole
        // setup.
        rel_loadview.setVisibility(View.GONE);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The full ad loaded in init_ads is shown when this screen is left, under the same
        // isAdsFree() check. A screen left before the setup has run loaded none.
        if (databaseHelper != null && databaseHelper.isAdsFree() == 0) {
            Airzesta.getInstance().g_full_show();
        }
    }
    // Shows the loading view, waits a second, then sets up the pager
    class LongOperation extends AsyncTask {
        @Override
        protected void onPreExecute() {
            rel_loadview.setVisibility(View.VISIBLE);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // The returned value is ignored by onPostExecute; only the side effects of loadVerbs
            // matter.
            return loadVerbs();
        }

        @Override
        protected void onPostExecute(Object o) {
            showVerbs();
        }

        /**
         * If the one-second sleep is interrupted, the exception skips verb_INIT, so the views and
         * helpers stay unassigned.
         */
        private String loadVerbs() {
            try {
                Thread.sleep(1000);
                verb_INIT();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        private void showVerbs() {
            // Ads are set up before set_verb so that the banner starts loading while the pager is
            // attached.
            init_ads();
            set_verb();
        }
    }
    class VerbPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return arrayList_verb.size();
        }

        @Override
        public boolean isViewFromObject(View v, Object o) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return v == o;
        }

        // Forces pages to be rebuilt on notifyDataSetChanged
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            LayoutInflater layoutInflater = LayoutInflater.from(getApplicationContext());
            // Each call inflates a fresh page; combined with POSITION_NONE, a notifyDataSetChanged
            // call rebuilds every page with current list values.
            ViewGroup viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.item_verb_full, view, false);
            ScrollView scrollView = viewGroup.findViewById(R.id.scroll_verb);
            CustomLight txt_share = viewGroup.findViewById(R.id.txt_share);
            RelativeLayout rel_top = viewGroup.findViewById(R.id.rel_top);
            CustomLight txt_v1 = viewGroup.findViewById(R.id.txt_v1);
            CustomLight txt_v2 = viewGroup.findViewById(R.id.txt_v2);
            CustomLight txt_v3 = viewGroup.findViewById(R.id.txt_v3);
            CustomLight txt_v4 = viewGroup.findViewById(R.id.txt_v4);
            CustomLight txt_v5 = viewGroup.findViewById(R.id.txt_v5);
            CustomLight txt_sen = viewGroup.findViewById(R.id.txt_sen);
            CustomLight txt_sen_translate = viewGroup.findViewById(R.id.txt_sen_translate);
            CustomLight txt_hindi = viewGroup.findViewById(R.id.txt_hindi);
            ImageView img_translate = viewGroup.findViewById(R.id.img_translate);

            txt_v1.setText(arrayList_verb.get(position).getV1());
            // The page index is stored on the view so the translate click reads back the index of
            // the page it belongs to.
            txt_v1.setTag(position);
            txt_v2.setText(arrayList_verb.get(position).getV2());
            txt_v3.setText(arrayList_verb.get(position).getV3());
            txt_v4.setText(arrayList_verb.get(position).getV4());
            txt_v5.setText(arrayList_verb.get(position).getV5());
            txt_sen.setText(arrayList_verb.get(position).getSen());

            // A null translation hides its field; after a successful translate call the fields are
            // set and the rebuilt page shows them.
            if (arrayList_verb.get(position).getTranslate() == null) {
                txt_hindi.setVisibility(View.GONE);
            } else {
                txt_hindi.setVisibility(View.VISIBLE);
                txt_hindi.setText(arrayList_verb.get(position).getTranslate());
            }

            if (arrayList_verb.get(position).getTranslate_sen() == null) {
                txt_sen_translate.setVisibility(View.GONE);
            } else {
                txt_sen_translate.setVisibility(View.VISIBLE);
                txt_sen_translate.setText(arrayList_verb.get(position).getTranslate_sen());
            }

            // Normal page state: share button visible and header hidden; the header appears only
            // while the page is being captured.
            txt_share.setVisibility(View.VISIBLE);
            rel_top.setVisibility(View.GONE);

            // INVISIBLE keeps the loading view's layout space, unlike GONE.
            rel_loadview.setVisibility(View.INVISIBLE);

            img_translate.setOnClickListener(v -> Apicall_translate(rel_loadview, (int)txt_v1.getTag()));

            txt_share.setOnClickListener(v -> {
                // Sharing shows the header and hides the share button. It waits 1000 ms so the
                // page redraws, then captures, saves and shares it before restoring the normal
                // state.
                if (checkPermission()) {
                    rel_loadview.setVisibility(View.VISIBLE);
                    rel_top.setVisibility(View.VISIBLE);
                    txt_share.setVisibility(View.GONE);
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        // Size comes from the scroll view's child, so the capture covers the full
                        // content height, not just the visible part.
                        bitScroll = getBitmapFromView(scrollView, scrollView.getChildAt(0).getHeight(), scrollView.getChildAt(0).getWidth());
                        // The verb's first form becomes the file name, so sharing the same verb
                        // again overwrites the earlier image.
                        saveBitmap(bitScroll,arrayList_verb.get(position).getV1());
                        txt_share.setVisibility(View.VISIBLE);
                        rel_top.setVisibility(View.GONE);
                        rel_loadview.setVisibility(View.INVISIBLE);
                    }, 1000);
                } else {
                    // Without both permissions nothing is captured; the user has to tap share
                    // again after granting.
                    requestPermission();
                }
            });
            view.addView(viewGroup);
            return viewGroup;
        }

        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            // Removing the page view pairs with the addView in instantiateItem.
            view.removeView((View) object);
        }
    }
    /**
     * Opens a dialog that marks the saved language with a check image. Picking a row saves its
     * code, updates the title and closes the dialog. Pages already shown keep their translations;
     * the new code is only sent on the next translate request.
     */
    private void Lan_select_Dialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only a language row or img_close dismisses it.
        dialog.setCancelable(false);
        // A transparent window background lets the dialog layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_lan_select);
        ImageView img_hindi = dialog.findViewById(R.id.img_hindi);
        ImageView img_gujrati = dialog.findViewById(R.id.img_gujrati);
        RelativeLayout rel_hindi = dialog.findViewById(R.id.rel_hindi);
        RelativeLayout rel_gujrati = dialog.findViewById(R.id.rel_gujrati);
        switch (savedata.getStringlan(Constants.mylan)) {
            case "hi":
                img_hindi.setVisibility(View.VISIBLE);
                img_gujrati.setVisibility(View.INVISIBLE);
                break;
            case "gu":
                img_hindi.setVisibility(View.INVISIBLE);
                img_gujrati.setVisibility(View.VISIBLE);
                break;
        }
        rel_hindi.setOnClickListener(v -> {
            savedata.setString(Constants.mylan, "hi");
            img_hindi.setVisibility(View.VISIBLE);
            img_gujrati.setVisibility(View.INVISIBLE);
            txt_title.setText("Hindi");
            dialog.dismiss();
        });
        rel_gujrati.setOnClickListener(v -> {
            savedata.setString(Constants.mylan, "gu");
            img_hindi.setVisibility(View.INVISIBLE);
            img_gujrati.setVisibility(View.VISIBLE);
            txt_title.setText("Gujrati");
            dialog.dismiss();
        });
        ImageView img_close = dialog.findViewById(R.id.img_close);
        img_close.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
    /**
     * Draws the view into a new ARGB_8888 bitmap of the given size, at 4 bytes per pixel; a 1080
     * by 3000 capture takes 1080*3000*4 = 12,960,000 bytes.
     */
    private Bitmap getBitmapFromView(View view, int totalHeight, int totalWidth) {
        Bitmap returnedBitmap = Bitmap.createBitmap(totalWidth,
                totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // The background is painted first, either the view's drawable or plain white, so the image
        // has an opaque base before the view draws its content.
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }
    private void saveBitmap(Bitmap bitmap,String v1) {
        // Images go under a folder named after the app at the external storage root, in a "5 Form
        // of Verb" subfolder created below it.
        final File appFolder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        if (!appFolder.exists()) {
            appFolder.mkdirs();
        }

        final File folder = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name), "5 Form of Verb");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        final File imageFile = new File(folder.getAbsolutePath() + "/" + v1 + ".jpeg");
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(imageFile);
            // Quality 100 keeps the highest JPEG quality; the stream is flushed and closed before
            // the file is shared.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                    fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            Toast.makeText(getApplicationContext(), imageFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
            // The authority string must match the FileProvider declared for the app. The content
            // Uri and FLAG_GRANT_READ_URI_PERMISSION let the receiving app read the file.
            Uri screenshotUri = FileProvider.getUriForFile(this,
                    "com.learn.english.grammar.vocab.sentences.gk.provider", imageFile);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    "\nLearn 5 Form of Verb With Sentence\n\n"
                            + "https://play.google.com/store/apps/details?id=com.learn.english.grammar.vocab.sentences.gk\n\n");
            shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Choose an app"));
            Log.e("ImageSave", "Saveimage");
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
    }
    /**
     * Posts the verb's id and the saved language code and shows the loading view until a response
     * or error arrives.
     */
    private void Apicall_translate(RelativeLayout rel_loadview,int pos) {
        rel_loadview.setVisibility(View.VISIBLE);
        // The base URL is read from saved data each time and joined with the endpoint path.
        postRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url)+"/get_verb_t",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("rrrrrrr", response);
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            // The database is written first, then the in-memory model.
                            // notifyDataSetChanged rebuilds all pages because getItemPosition
                            // returns POSITION_NONE, and setCurrentItem keeps the user on the
                            // translated page.
                            databaseHelper.update_verb_translate(arrayList_verb.get(pos).getId(),jsonObject.getString("translate"),jsonObject.getString("translate_sen"));
                            arrayList_verb.get(pos).setTranslate(jsonObject.getString("translate"));
                            arrayList_verb.get(pos).setTranslate_sen(jsonObject.getString("translate_sen"));
                            verbPagerAdapter.notifyDataSetChanged();
                            my_viewpager.setCurrentItem(pos);
                            rel_loadview.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        rel_loadview.setVisibility(View.GONE);
                        // The order of checks matters: Volley's NoConnectionError is a subclass of
                        // NetworkError, so it must be tested first to get its own message.
                        if (error instanceof TimeoutError) {
                            Constants.noInternet(Advance_word_full.this, "Network Very Slow. Try Again!!");
                        } else if (error instanceof NoConnectionError) {
                            Constants.noInternet(Advance_word_full.this, "No Network Connected!!");
                        } else if (error instanceof AuthFailureError) {
                            // finishAffinity closes this task's activities before the logout and
                            // the fresh start of MainActivity.
                            finishAffinity();
                            databaseHelper.logout();
                            startActivity(new Intent(Advance_word_full.this, MainActivity.class));
                        } else if (error instanceof ServerError) {
                            Constants.noInternet(Advance_word_full.this, "Server Error!!");
                        } else if (error instanceof NetworkError) {
                            Constants.noInternet(Advance_word_full.this, "No Network Found!!");
                        } else if (error instanceof ParseError) {
                            Constants.noInternet(Advance_word_full.this, "Data Parse Error!!");
                        }
                    }
                }
        ) {
            @Override
            public Map<String, String> getParams() {
                // Volley calls this when it builds the request body, so the language code is the
                // one saved at send time.
                Map<String, String> params = new HashMap<>();
                params.put("id", arrayList_verb.get(pos).getId()+"");
                params.put("lan", savedata.getStringlan(Constants.mylan));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The stored token goes in a header named "Authorization1", exactly as written.
                params.put("Authorization1", databaseHelper.getToken());
                return params;
            }
        };
        // The request is queued under the tag "kk".
        Airzesta.getInstance().addToRequestQueue(postRequest, "kk");
    }

    private void requestPermission() {
        // Request code 1 is the one onRequestPermissionsResult checks; results come back in this
        // array's order, write then read.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
    }

    private boolean checkPermission() {
        int write_ExternalStorage = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read_ExternalStorage = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        // Both the write and the read permission must be granted for the share flow to proceed.
        return write_ExternalStorage == PackageManager.PERMISSION_GRANTED
                && read_ExternalStorage == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults means the request was interrupted; index 0 is write and index 1 is
        // read, and the result only produces a toast.
        if (requestCode == 1 && grantResults.length > 0) {
            boolean WR = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean RD = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (WR && RD) {
                Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();
            }
        }
    }
}
