/*
 * Displays a read-only answer list in one of two modes chosen by the "mode" intent extra:
 * multiple-choice questions whose options each carry a tick or a cross, or question/answer
 * sentence pairs. onCreate reads the extras and starts LongOperation, whose background step runs
 * loadFromIntent to pick up the helper, views, typeface and the "data" list, and whose main-thread
 * step runs setupUi. setupUi sets the title, wires the back button, calls ads, then builds one row
 * per list item through init (which calls addA to addD per question) or init_sen. The fields
 * written by loadFromIntent are the shared state that every later step reads, so that step must
 * finish before setupUi.
 */
package com.learn.english.grammar.vocab.sentences.gk.screen;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper;
import com.learn.english.grammar.vocab.sentences.gk.Model.Pr_mcq_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.Pr_sentence_model;
import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Constants;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomLight;

import java.util.ArrayList;

public class Show_ans extends AppCompatActivity {
    private CustomLight txt_title;
    private ImageView img_back;
    /**
     * Multiple-choice items taken from the "data" extra, set only in "mcq" mode; addA to addD read
     * the item at the index init passes them.
     */
    private ArrayList<Pr_mcq_model> arrayList;
    /**
     * Sentence items taken from the "data" extra, set only in "sen" mode and read only by
     * init_sen.
     */
    private ArrayList<Pr_sentence_model> arrayList_sen;
    private DatabaseHelper databaseHelper;
    /**
     * Taken from the "mode" intent extra; loadFromIntent and setupUi both switch on it, and only
     * the values "mcq" and "sen" lead to any rows being built.
     */
    private String mode;
    private String title="";
    private LinearLayout line_container;
    private RelativeLayout rel_loadview,rel_bottom;
    /**
     * Light font loaded once in loadFromIntent and reused for the title and for every sentence
     * question.
     */
    private Typeface typeface;

    /**
     * Adds one inflated row per sentence item to line_container, in list order; an empty list adds
     * nothing and leaves the container as the layout defines it.
     */
    private void init_sen()
    {
            for(int i=0;i<arrayList_sen.size();i++)
            {
                    LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Passing line_container with attachToRoot false gives the row the container's
                    // layout params without attaching it, so the explicit addView at the end of
                    // the loop is what adds it exactly once.
                    final View addView = inflater.inflate(R.layout.item_pr_show_ans_sen, line_container, false);

                CustomLight txt_que = addView.findViewById(R.id.txt_que);
                CustomLight txt_ans = addView.findViewById(R.id.txt_ans);
                // Only the question text gets the shared light typeface; the answer keeps whatever
                // font the row layout gives it.
                txt_que.setTypeface(typeface);

                txt_que.setText(arrayList_sen.get(i).getQue());
                txt_ans.setText(arrayList_sen.get(i).getAns());

                line_container.addView(addView);
            }
    }

    /**
     * Builds one card per multiple-choice item: the question text in a bold font, then option rows
     * appended to that card's line_mcq_option container by addA to addD.
     */
    private void init()
    {
        for(int i=0;i<arrayList.size();i++)
        {
            LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View addView = inflater.inflate(R.layout.item_pr_show_ans, line_container, false);

            TextView txt_que = addView.findViewById(R.id.txt_que);
            // The bold font is loaded from assets again on each pass of the loop, once per
            // question.
            txt_que.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(),"fonts/Nunito-Bold.ttf"));
            LinearLayout line_option=addView.findViewById(R.id.line_mcq_option);

            txt_que.setText(arrayList.get(i).getQue());

            // This single params object is handed to every option row of the current question, so
            // all of them share the same size and the same 40, 20, 40, 0 pixel margins, which are
            // raw pixels and not converted from dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);

            params.setMargins(40, 20, 40, 0);

            final boolean[] mFirstRun = {false};

            // Option rows are added in order A, B, C, D up to the length. For a 3-option item
            // whose answer is "B" this gives A with a cross, a divider, B with a tick, a divider,
            // C with a cross and a divider: six children. Any length other than 2, 3 or 4 adds no
            // options, so only the question shows.
            switch (arrayList.get(i).getMcq_length())
            {
                case 2:
                    //only 2 option
                    //optiona
                    addA(params,i,mFirstRun,line_option);
                    //option B
                    addB(params,i,mFirstRun,line_option);

                    break;
                case 3:
                    //only 3 options

                    //optiona
                    addA(params,i,mFirstRun,line_option);
                    //option B
                    addB(params,i,mFirstRun,line_option);
                    //optionC
                    addC(params,i,mFirstRun,line_option);

                    break;
                case 4:
                    //4 options for ans
                    //optiona
                    addA(params,i,mFirstRun,line_option);
                    //option B
                    addB(params,i,mFirstRun,line_option);
                    //optionC
                    addC(params,i,mFirstRun,line_option);
                    //option D
                    addD(params,i,mFirstRun,line_option);
                    break;

            }

            // The card is attached only after its options are filled in, so each question reaches
            // the screen with all of its option rows.
            line_container.addView(addView);
        }

    }

    /**
     * Adds a banner to the bottom bar only when the helper reports the app is not ad-free.
     */
    private void ads()
    {
        // Only a result of exactly 0 shows the banner; any other value leaves rel_bottom untouched
        // with its layout-defined visibility.
        int adfree = databaseHelper.isAdsFree();
        if (adfree == 0) {
            //show ads
            rel_bottom=(RelativeLayout)findViewById(R.id.rel_bottom);
            rel_bottom.setVisibility(View.VISIBLE);
            // The placement id comes from a string resource, and the banner uses the fixed
            // 50-dp-high size before it is added to the bar and loaded.
            AdView adView = new AdView(getApplicationContext(), getString(R.string.forth_banner), AdSize.BANNER_HEIGHT_50);
            rel_bottom.addView(adView);
            adView.loadAd();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_ans);

        // Both extras are read before the task starts; the "data" list is read later inside
        // loadFromIntent from the same intent.
        mode=getIntent().getStringExtra("mode");
        title=getIntent().getStringExtra("title");

        rel_loadview=findViewById(R.id.rel_loadview);

        // The rest of the setup runs through the task, so nothing beyond the layout and the
        // loading view exists when onCreate returns.
        new LongOperation().execute();
    }
    /**
     * onPreExecute shows the loading view, doInBackground waits and then runs loadFromIntent,
     * and onPostExecute runs setupUi. loadFromIntent must finish first because setupUi reads the
     * title view, typeface and container that loadFromIntent sets.
     */
    class LongOperation extends AsyncTask<String, Void, String> {

        /**
         * Returns null because onPostExecute ignores its argument; the only result is the fields
         * loadFromIntent sets.
         */
        @Override
        protected String doInBackground(String... params) {

            try {
                // Waits one second before loading so the loading view stays up at least that long;
                // if the sleep is interrupted, the catch only prints the trace and loadFromIntent
                // is skipped.
                Thread.sleep(1000);

                loadFromIntent();

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Show the loading view while the data is prepared
            rel_loadview.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String result) {
            setupUi();

        }
    }

    /**
     * Fills the fields that setupUi and the row builders read: helper, title and back views, light
     * typeface, container, and the list chosen by mode.
     */
    private void loadFromIntent()
    {
        databaseHelper=DatabaseHelper.getInstance(this);
        txt_title=findViewById(R.id.txt_title);
        img_back=findViewById(R.id.img_back);

        typeface= Typeface.createFromAsset(getApplicationContext().getAssets(),"fonts/Nunito-Light.ttf");

        // A null mode throws NullPointerException on this String switch; a value other than "mcq"
        // or "sen" leaves both lists and line_container unset, and setupUi's matching switch then
        // builds no rows.
        switch (mode)
        {
            case "mcq":

                line_container=findViewById(R.id.line_container);
                arrayList=new ArrayList<>();

                // The unchecked cast relies on the sender having put a serializable ArrayList of
                // Pr_mcq_model under "data"; a list of another element type fails only when an
                // element is later read as Pr_mcq_model.
                arrayList=(ArrayList<Pr_mcq_model>) getIntent().getSerializableExtra("data");

                break;
            case "sen":
                arrayList_sen=new ArrayList<>();
                arrayList_sen=(ArrayList<Pr_sentence_model>) getIntent().getSerializableExtra("data");
                line_container=findViewById(R.id.line_container);

                break;
        }

    }

    /**
     * Runs on the main thread after loadFromIntent. The loading view is hidden only at the end, so
     * it stays up until every row has been added.
     */
    private void setupUi()
    {
        txt_title.setTypeface(typeface);
        txt_title.setText(title);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The ad is set up before the rows are built, so the banner request starts while the list
        // is still being filled.
        ads();

        // Switches on the same mode as loadFromIntent, so only the list that loadFromIntent filled
        // is read here.
        switch (mode)
        {
            case "mcq":
                init();
                break;
            case "sen":
                init_sen();
                break;
        }

        rel_loadview.setVisibility(View.GONE);

    }

    /**
     * Appends option A of item i to line_option as a row with the option text and a right-aligned
     * tick or cross icon, followed by a 1-pixel gray divider; addB and addC repeat this layout for
     * their letters.
     */
    private void addA(LinearLayout.LayoutParams params,int i,boolean[] mFirstRun,LinearLayout line_option)
    {
        RelativeLayout rel_optiona=new RelativeLayout(getApplicationContext());
        rel_optiona.setLayoutParams(params);
        final ImageView img_tick=new ImageView(getApplicationContext());
        // The icon is a 22-dp square with 5-dp padding, both converted through
        // Constants.convertDpToPixel, pinned to the row's right edge and centered vertically.
        RelativeLayout.LayoutParams lprams1=new RelativeLayout.LayoutParams( Constants.convertDpToPixel(22),Constants.convertDpToPixel(22));
        img_tick.setPadding(Constants.convertDpToPixel(5),Constants.convertDpToPixel(5),Constants.convertDpToPixel(5),Constants.convertDpToPixel(5));
        lprams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lprams1.addRule(RelativeLayout.CENTER_VERTICAL);
        img_tick.setLayoutParams(lprams1);
        img_tick.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black));

        final TextView txt_optiona=new TextView(getApplicationContext());
        txt_optiona.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(),"fonts/Nunito-Light.ttf"));
        txt_optiona.setGravity(Gravity.START);

        // getColor(int) on the activity exists only from API 23 (M), so older devices read the
        // same black through the Resources call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            txt_optiona.setTextColor(getColor(R.color.black));
        } else {
            txt_optiona.setTextColor(getResources().getColor(R.color.black));
        }

        txt_optiona.setText(arrayList.get(i).getA());
        txt_optiona.setPadding(Constants.convertDpToPixel(8),Constants.convertDpToPixel(8),Constants.convertDpToPixel(8),Constants.convertDpToPixel(8));
        // The plain float overload of setTextSize takes scaled pixels, so option text follows the
        // user's font-size setting.
        txt_optiona.setTextSize(15);

        rel_optiona.addView(txt_optiona);
        // The icon is added after the text, so where the two overlap the icon is drawn on top.
        rel_optiona.addView(img_tick);

        // The match is exact and case-sensitive: an answer of "a" or " A" gives option A a cross,
        // and the answer must be non-null or equals throws.
        if(arrayList.get(i).getAns().equals("A"))
        {
            img_tick.setImageResource(R.drawable.ic_correct);
        }
        else
        {
            img_tick.setImageResource(R.drawable.ic_cross);
        }

        line_option.addView(rel_optiona);

        // The divider is a full-width view one pixel high, with the same pixel margins as the
        // option rows.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                1);

        params1.setMargins(40, 20, 40, 0);

        final ImageView div=new ImageView(getApplicationContext());
        div.setBackgroundColor(Color.GRAY);
        div.setLayoutParams(params1);
        line_option.addView(div);

    }

    private void addB(LinearLayout.LayoutParams params,int i,boolean[] mFirstRun,LinearLayout line_option)
    {
        RelativeLayout rel_optiona=new RelativeLayout(getApplicationContext());
        rel_optiona.setLayoutParams(params);
        final ImageView img_tick=new ImageView(getApplicationContext());
        RelativeLayout.LayoutParams lprams1=new RelativeLayout.LayoutParams(Constants.convertDpToPixel(22),Constants.convertDpToPixel(22));
        img_tick.setPadding(Constants.convertDpToPixel(5),Constants.convertDpToPixel(5),Constants.convertDpToPixel(5),Constants.convertDpToPixel(5));
        lprams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lprams1.addRule(RelativeLayout.CENTER_VERTICAL);
        img_tick.setLayoutParams(lprams1);
        img_tick.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black));
        final TextView txt_optiona=new TextView(getApplicationContext());
        txt_optiona.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(),"fonts/Nunito-Light.ttf"));
        txt_optiona.setGravity(Gravity.START);

        txt_optiona.setText(arrayList.get(i).getB());
        txt_optiona.setPadding(Constants.convertDpToPixel(8),Constants.convertDpToPixel(8),Constants.convertDpToPixel(8),Constants.convertDpToPixel(8));
        txt_optiona.setTextSize(15);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            txt_optiona.setTextColor(getColor(R.color.black));
        } else {
            txt_optiona.setTextColor(getResources().getColor(R.color.black));
        }
        rel_optiona.addView(txt_optiona);
        rel_optiona.addView(img_tick);

        if(arrayList.get(i).getAns().equals("B"))
        {
            img_tick.setImageResource(R.drawable.ic_correct);
        }
        else
        {
            img_tick.setImageResource(R.drawable.ic_cross);
        }

        line_option.addView(rel_optiona);

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                1);

        params1.setMargins(40, 20, 40, 0);

        final ImageView div=new ImageView(getApplicationContext());
        div.setBackgroundColor(Color.GRAY);
        div.setLayoutParams(params1);
        line_option.addView(div);

    }


    private void addC(LinearLayout.LayoutParams params,int i,boolean[] mFirstRun,LinearLayout line_option)
    {
        RelativeLayout rel_optiona=new RelativeLayout(getApplicationContext());
        rel_optiona.setLayoutParams(params);
        final ImageView img_tick=new ImageView(getApplicationContext());
        RelativeLayout.LayoutParams lprams1=new RelativeLayout.LayoutParams( Constants.convertDpToPixel(22),Constants.convertDpToPixel(22));
        img_tick.setPadding(Constants.convertDpToPixel(5),Constants.convertDpToPixel(5),Constants.convertDpToPixel(5),Constants.convertDpToPixel(5));
        lprams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lprams1.addRule(RelativeLayout.CENTER_VERTICAL);
        img_tick.setLayoutParams(lprams1);
        img_tick.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black));

        final TextView txt_optiona=new TextView(getApplicationContext());
        txt_optiona.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(),"fonts/Nunito-Light.ttf"));
        txt_optiona.setGravity(Gravity.START);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            txt_optiona.setTextColor(getColor(R.color.black));
        } else {
            txt_optiona.setTextColor(getResources().getColor(R.color.black));
        }

        txt_optiona.setText(arrayList.get(i).getC());
        txt_optiona.setPadding(Constants.convertDpToPixel(8),Constants.convertDpToPixel(8),Constants.convertDpToPixel(8),Constants.convertDpToPixel(8));
        txt_optiona.setTextSize(15);

        rel_optiona.addView(txt_optiona);
        rel_optiona.addView(img_tick);

        if(arrayList.get(i).getAns().equals("C"))
        {
            img_tick.setImageResource(R.drawable.ic_correct);
        }
        else
        {
            img_tick.setImageResource(R.drawable.ic_cross);
        }

        line_option.addView(rel_optiona);

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                1);

        params1.setMargins(40, 20, 40, 0);

        final ImageView div=new ImageView(getApplicationContext());
        div.setBackgroundColor(Color.GRAY);
        div.setLayoutParams(params1);
        line_option.addView(div);

    }

    /**
     * Works like addA for option D but adds no divider, so a four-option card ends without a line
     * under its last row, while two- and three-option cards end with one. A four-option item
     * therefore adds seven children to line_option.
     */
    private void addD(LinearLayout.LayoutParams params,int i,boolean[] mFirstRun,LinearLayout line_option)
    {
        RelativeLayout rel_optiona=new RelativeLayout(getApplicationContext());
        rel_optiona.setLayoutParams(params);
        final ImageView img_tick=new ImageView(getApplicationContext());
        RelativeLayout.LayoutParams lprams1=new RelativeLayout.LayoutParams(Constants.convertDpToPixel(22),Constants.convertDpToPixel(22));
        img_tick.setPadding(Constants.convertDpToPixel(5),Constants.convertDpToPixel(5),Constants.convertDpToPixel(5),Constants.convertDpToPixel(5));
        lprams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lprams1.addRule(RelativeLayout.CENTER_VERTICAL);
        img_tick.setLayoutParams(lprams1);
        img_tick.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black));

        final TextView txt_optiona=new TextView(getApplicationContext());
        txt_optiona.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(),"fonts/Nunito-Light.ttf"));
        txt_optiona.setGravity(Gravity.START);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            txt_optiona.setTextColor(getColor(R.color.black));
        } else {
            txt_optiona.setTextColor(getResources().getColor(R.color.black));
        }

        txt_optiona.setText(arrayList.get(i).getD());
        txt_optiona.setPadding(Constants.convertDpToPixel(8),Constants.convertDpToPixel(8),Constants.convertDpToPixel(8),Constants.convertDpToPixel(8));
        txt_optiona.setTextSize(15);

        rel_optiona.addView(txt_optiona);
        rel_optiona.addView(img_tick);

        if(arrayList.get(i).getAns().equals("D"))
        {
            img_tick.setImageResource(R.drawable.ic_correct);
        }
        else
        {
            img_tick.setImageResource(R.drawable.ic_cross);
        }

        line_option.addView(rel_optiona);

    }

}
