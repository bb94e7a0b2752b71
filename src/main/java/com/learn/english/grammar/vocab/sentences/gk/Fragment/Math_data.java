/*
 * Shows one level of four-choice arithmetic questions, grades each tap and reports the score to a
 * server. onCreate reads the question ids, mode, view flag, level and category from the arguments.
 * onCreateView starts LongOperation, which after a one-second pause loads questions from the local
 * database through init; init2 then either renders them with setdata or first downloads them with
 * Apicall. Each option tap runs option, which updates the shared correct and wrong counters. The
 * submit button posts those counts through Apicall_insert_second or Apicall_submit, and on success
 * FinishDialog shows the score and leaves by popping the "math_data" back stack entry.
 */
package com.learn.english.grammar.vocab.sentences.gk.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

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
import com.facebook.FacebookSdk;
import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper;
import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper_two;
import com.learn.english.grammar.vocab.sentences.gk.MainActivity;
import com.learn.english.grammar.vocab.sentences.gk.Model.Math_model;
import com.learn.english.grammar.vocab.sentences.gk.Model.Scramble_word_model;
import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Airzesta;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Constants;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomLight;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomTextViewBold;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Savedata;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment arguments must hold "word_ids" and "mode" before onCreateView runs, because init splits
 * word_ids and setdata switches on mode. Both Exit and the error screens refer to the back stack
 * entry named "math_data", so the fragment is expected to be added under that name.
 */
public class Math_data extends Fragment {

    /**
     * Root view kept by onCreateView so LongOperation can pass it to init later, after the layout
     * has been returned.
     */
    private View myview;
    private DatabaseHelper databaseHelper;
    /**
     * Parent of the question rows and the trailing submit button; rows are appended in the order
     * of the questions list.
     */
    private LinearLayout line_container;

    /**
     * Loading overlay. It is shown in onPreExecute and during each request, and hidden by setdata
     * or by the request callbacks.
     */
    private RelativeLayout rel_loadview;
    CustomLight headerView;
    ImageView backButton;

    /**
     * word_ids is a comma-separated list of numeric question ids, for example "12,15,18". mode is
     * one of "adds", "minus", "multiple" or "division" and selects the sign, the submit endpoints
     * and the local tables.
     */
    private String word_ids, mode;
    /**
     * is_view 0 sends the score through the "second" endpoints without coins; any other value uses
     * the "info" endpoints and awards coins. pos is the level number shown in the header and the
     * coin history, and cat_id is the category key for server and local updates.
     */
    private int is_view, pos, cat_id;
    private DatabaseHelper_two databaseHelper_two;
    /**
     * Captured once in init, so every submission and local record from this screen carries the
     * moment the screen was opened rather than the moment of submitting.
     */
    private String date, time;
    private Savedata savedata;
    /**
     * Most recent image rendered for sharing; each share tap replaces it.
     */
    private Bitmap bitScroll = null;
    /**
     * Latest Volley request. Kept so onDestroy and a later submit can cancel pending requests
     * through its tag.
     */
    private StringRequest postRequest;


    /**
     * Set by init as soon as any listed id has no local question. A single missing id makes init2
     * download the whole list instead of showing the partial set.
     */
    boolean needsFetch = false;

    /**
     * Questions in the order their ids appear in word_ids; rows and listener indexes refer to
     * positions in this list.
     */
    ArrayList<Math_model> questions;
    /**
     * Running tallies of right and wrong taps. Nothing in this class resets them, so they cover
     * every answer given on this screen instance.
     */
    private int correct = 0, wrong = 0;


    /**
     * Removes this screen by popping the back stack up to and including the "math_data" entry. The
     * null check covers the fragment having been detached, when there is no manager to pop.
     */
    private void Exit() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack("math_data", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }


    /**
     * Runs on the main thread from onPostExecute, after init has filled questions and needsFetch.
     * The header reads, for example, "Level - 3" when pos is 3.
     */
    private void init2() {
        headerView.setText("Level - " + pos);

        // With every id found locally the rows are built straight away. Otherwise Apicall fetches
        // the list and calls setdata itself once the local copy is refreshed.
        if (!needsFetch) {
            setdata();
        } else {
            Apicall();
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Exit();

            }
        });
    }


    /**
     * Called from LongOperation.doInBackground. It resolves the database and settings singletons,
     * binds the header views, stamps date and time, and loads the locally stored questions.
     */
    private void init(View view) {
        databaseHelper = DatabaseHelper.getInstance(getActivity());
        databaseHelper_two = DatabaseHelper_two.getInstance(getActivity());
        savedata = Savedata.getInstance(getActivity());

        line_container = view.findViewById(R.id.line_container);
        headerView = view.findViewById(R.id.txt_header);
        backButton = view.findViewById(R.id.img_back);

        // The date looks like "05/11/2024"-style day/month/year text. The time is a weekday plus a
        // 12-hour clock, such as "Mon,09:30 PM", both in the device locale.
        date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
        time = new SimpleDateFormat("EEE,hh:mm a", Locale.getDefault()).format(new Date());

        questions = new ArrayList<>();

        // Each part must parse as an int, or Integer.parseInt throws NumberFormatException. For
        // example, "12,15" looks up 12 and then 15, and the questions keep that order.
        String[] ids = word_ids.split(",");
        for (int i = 0; i < ids.length; i++) {
            // Every mode looks its questions up through get_adds_que. A missing id is skipped
            // here, but it sets needsFetch so init2 downloads the whole list. A found id is read a
            // second time to add it.
            if (databaseHelper.get_adds_que(Integer.parseInt(ids[i])) == null) {
                needsFetch = true;
            } else {
                questions.add(databaseHelper.get_adds_que(Integer.parseInt(ids[i])));
            }
        }



    }

    /**
     * Copies the launch arguments into fields. Without a Bundle, word_ids and mode stay null, and
     * init and setdata need them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            word_ids = getArguments().getString("word_ids");
            mode = getArguments().getString("mode");
            is_view = getArguments().getInt("is_view");
            pos = getArguments().getInt("pos");
            cat_id = getArguments().getInt("cat_id");
        }
    }

    /**
     * Locks all four options of one row after the first tap, so each question adds to correct or
     * wrong at most once.
     */
    private void desible_click(TextView txt_a, TextView txt_b, TextView txt_c, TextView txt_d) {
        txt_a.setClickable(false);
        txt_b.setClickable(false);
        txt_c.setClickable(false);
        txt_d.setClickable(false);
    }

    /**
     * Builds one row per question for the current mode, then appends the submit button. The four
     * cases differ only in the sign they display.
     */
    private void setdata() {

        // The overlay is hidden here because this is the point where content becomes visible, on
        // both the local and the downloaded path.
        rel_loadview.setVisibility(View.GONE);
        // A null mode makes this String switch throw NullPointerException. Any other unmatched
        // value adds no rows but still adds the submit button below.
        switch (mode) {
            case "adds":
                for (int i = 0; i < questions.size(); i++) {

                    // Inflated with attachToRoot false so the layout parameters come from
                    // line_container, while the row itself is added explicitly at the end of the
                    // iteration.
                    final View rowView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_maths_que_addition, line_container, false);
                    CustomTextViewBold txt_q1 = rowView.findViewById(R.id.txt_q1);
                    CustomTextViewBold txt_q2 = rowView.findViewById(R.id.txt_q2);
                    CustomTextViewBold txt_a = rowView.findViewById(R.id.txt_a);
                    final CustomTextViewBold txt_b = rowView.findViewById(R.id.txt_b);
                    final CustomTextViewBold txt_c = rowView.findViewById(R.id.txt_c);
                    final CustomTextViewBold txt_d = rowView.findViewById(R.id.txt_d);
                    final CustomTextViewBold txt_ans = rowView.findViewById(R.id.txt_ans);
                    final CustomTextViewBold txt_sign = rowView.findViewById(R.id.txt_sign);
                    CustomLight txt_share = rowView.findViewById(R.id.txt_share);
                    LinearLayout line_top = rowView.findViewById(R.id.line_top);

                    txt_sign.setText("+");

                    // The correct answer stays hidden until option reveals it after a tap.
                    txt_ans.setVisibility(View.GONE);
                    // The empty-string prefix turns the int into text. Passing an int straight to
                    // setText would be taken as a string resource id.
                    txt_q1.setText("" + questions.get(i).getQ1());
                    txt_q2.setText("" + questions.get(i).getQ2());
                    txt_a.setText("" + questions.get(i).getA());
                    txt_b.setText("" + questions.get(i).getB());
                    txt_c.setText("" + questions.get(i).getC());
                    txt_d.setText("" + questions.get(i).getD());

                    // Copy of the loop index captured by the listeners below, since anonymous
                    // classes can only use effectively final locals.
                    final int finalI = i;
                    txt_a.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // option colours and scores first, then desible_click locks the row.
                            // Further taps on the same row are then ignored, so the tallies count
                            // each question once.
                            option(txt_a, txt_ans, "a", finalI);
                            desible_click(txt_a, txt_b, txt_c, txt_d);

                        }
                    });

                    txt_b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            option(txt_b, txt_ans, "b", finalI);
                            desible_click(txt_a, txt_b, txt_c, txt_d);

                        }
                    });

                    txt_c.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            option(txt_c, txt_ans, "c", finalI);
                            desible_click(txt_a, txt_b, txt_c, txt_d);

                        }
                    });

                    txt_d.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            option(txt_d, txt_ans, "d", finalI);
                            desible_click(txt_a, txt_b, txt_c, txt_d);

                        }
                    });


                    // Share renders only line_top, at its current laid-out size, and names the
                    // file after the question's id. For example, id 42 becomes "42.jpeg".
                    txt_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bitScroll=getBitmapFromView(line_top,line_top.getHeight(),line_top.getWidth());
                            saveBitmap(bitScroll,String.valueOf( questions.get(finalI).getId()));

                        }
                    });

                    // Rows are appended in list order, so row i always matches questions.get(i)
                    // used by its listeners.
                    line_container.addView(rowView);
                }

                break;

            // Same row building as the addition case, except the sign shows "-"; scoring still
            // compares against each question's stored ans.
            case "minus":

                // Grading uses the stored answer, so the displayed sign does not take part in
                // checking correctness.
                for (int i = 0; i < questions.size(); i++) {

                    final View rowView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_maths_que_addition, line_container, false);
                    CustomTextViewBold txt_q1 = rowView.findViewById(R.id.txt_q1);
                    CustomTextViewBold txt_q2 = rowView.findViewById(R.id.txt_q2);
                    CustomTextViewBold txt_a = rowView.findViewById(R.id.txt_a);
                    final CustomTextViewBold txt_b = rowView.findViewById(R.id.txt_b);
                    final CustomTextViewBold txt_c = rowView.findViewById(R.id.txt_c);
                    final CustomTextViewBold txt_d = rowView.findViewById(R.id.txt_d);
                    final CustomTextViewBold txt_ans = rowView.findViewById(R.id.txt_ans);
                    final CustomTextViewBold txt_sign = rowView.findViewById(R.id.txt_sign);
                    CustomLight txt_share = rowView.findViewById(R.id.txt_share);
                    LinearLayout line_top = rowView.findViewById(R.id.line_top);

                    txt_sign.setText("-");

                    txt_ans.setVisibility(View.GONE);
                    txt_q1.setText("" + questions.get(i).getQ1());
                    txt_q2.setText("" + questions.get(i).getQ2());
                    txt_a.setText("" + questions.get(i).getA());
                    txt_b.setText("" + questions.get(i).getB());
                    txt_c.setText("" + questions.get(i).getC());
                    txt_d.setText("" + questions.get(i).getD());

                    final int finalI = i;
                    txt_a.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            option(txt_a, txt_ans, "a", finalI);
                            desible_click(txt_a, txt_b, txt_c, txt_d);

                        }
                    });

                    txt_b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            option(txt_b, txt_ans, "b", finalI);
                            desible_click(txt_a, txt_b, txt_c, txt_d);

                        }
                    });

                    txt_c.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            option(txt_c, txt_ans, "c", finalI);
                            desible_click(txt_a, txt_b, txt_c, txt_d);

                        }
                    });

                    txt_d.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            option(txt_d, txt_ans, "d", finalI);
                            desible_click(txt_a, txt_b, txt_c, txt_d);

                        }
                    });



                    // Same share behaviour as the addition rows, capturing this row's line_top.
                    txt_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bitScroll=getBitmapFromView(line_top,line_top.getHeight(),line_top.getWidth());
                            saveBitmap(bitScroll,String.valueOf( questions.get(finalI).getId()));

                        }
                    });

                    line_container.addView(rowView);
                }

                break;
            // Same row building again, with "*" as the displayed sign.
            case "multiple":
                for (int i = 0; i < questions.size(); i++) {

                    final View rowView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_maths_que_addition, line_container, false);
                    CustomTextViewBold txt_q1 = rowView.findViewById(R.id.txt_q1);
                    CustomTextViewBold txt_q2 = rowView.findViewById(R.id.txt_q2);
                    CustomTextViewBold txt_a = rowView.findViewById(R.id.txt_a);
                    final CustomTextViewBold txt_b = rowView.findViewById(R.id.txt_b);
                    final CustomTextViewBold txt_c = rowView.findViewById(R.id.txt_c);
                    final CustomTextViewBold txt_d = rowView.findViewById(R.id.txt_d);
                    final CustomTextViewBold txt_ans = rowView.findViewById(R.id.txt_ans);
                    final CustomTextViewBold txt_sign = rowView.findViewById(R.id.txt_sign);
                    CustomLight txt_share = rowView.findViewById(R.id.txt_share);
                    LinearLayout line_top = rowView.findViewById(R.id.line_top);
                    txt_sign.setText("*");
                    txt_ans.setVisibility(View.GONE);
                    txt_q1.setText("" + questions.get(i).getQ1());
                    txt_q2.setText("" + questions.get(i).getQ2());
                    txt_a.setText("" + questions.get(i).getA());
                    txt_b.setText("" + questions.get(i).getB());
                    txt_c.setText("" + questions.get(i).getC());
                    txt_d.setText("" + questions.get(i).getD());

                    final int finalI = i;
                    txt_a.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            option(txt_a, txt_ans, "a", finalI);
                            desible_click(txt_a, txt_b, txt_c, txt_d);

                        }
                    });

                    txt_b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            option(txt_b, txt_ans, "b", finalI);
                            desible_click(txt_a, txt_b, txt_c, txt_d);

                        }
                    });

                    txt_c.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            option(txt_c, txt_ans, "c", finalI);
                            desible_click(txt_a, txt_b, txt_c, txt_d);

                        }
                    });

                    txt_d.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            option(txt_d, txt_ans, "d", finalI);
                            desible_click(txt_a, txt_b, txt_c, txt_d);

                        }
                    });



                    // Each row's share listener captures its own line_top and finalI, so tapping
                    // share on any row exports that row alone.
                    txt_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bitScroll=getBitmapFromView(line_top,line_top.getHeight(),line_top.getWidth());
                            saveBitmap(bitScroll,String.valueOf( questions.get(finalI).getId()));

                        }
                    });

                    line_container.addView(rowView);
                }

                break;

            // Same row building again, with "/" as the displayed sign.
            case "division":
                for (int i = 0; i < questions.size(); i++) {

                    final View rowView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_maths_que_addition, line_container, false);
                    CustomTextViewBold txt_q1 = rowView.findViewById(R.id.txt_q1);
                    CustomTextViewBold txt_q2 = rowView.findViewById(R.id.txt_q2);
                    CustomTextViewBold txt_a = rowView.findViewById(R.id.txt_a);
                    final CustomTextViewBold txt_b = rowView.findViewById(R.id.txt_b);
                    final CustomTextViewBold txt_c = rowView.findViewById(R.id.txt_c);
                    final CustomTextViewBold txt_d = rowView.findViewById(R.id.txt_d);
                    final CustomTextViewBold txt_ans = rowView.findViewById(R.id.txt_ans);
                    final CustomTextViewBold txt_sign = rowView.findViewById(R.id.txt_sign);
                    CustomLight txt_share = rowView.findViewById(R.id.txt_share);
                    LinearLayout line_top = rowView.findViewById(R.id.line_top);
                    txt_sign.setText("/");

                    txt_ans.setVisibility(View.GONE);
                    txt_q1.setText("" + questions.get(i).getQ1());
                    txt_q2.setText("" + questions.get(i).getQ2());
                    txt_a.setText("" + questions.get(i).getA());
                    txt_b.setText("" + questions.get(i).getB());
                    txt_c.setText("" + questions.get(i).getC());
                    txt_d.setText("" + questions.get(i).getD());

                    final int finalI = i;
                    txt_a.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            option(txt_a, txt_ans, "a", finalI);
                            desible_click(txt_a, txt_b, txt_c, txt_d);

                        }
                    });

                    txt_b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            option(txt_b, txt_ans, "b", finalI);
                            desible_click(txt_a, txt_b, txt_c, txt_d);

                        }
                    });

                    txt_c.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            option(txt_c, txt_ans, "c", finalI);
                            desible_click(txt_a, txt_b, txt_c, txt_d);

                        }
                    });

                    txt_d.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            option(txt_d, txt_ans, "d", finalI);
                            desible_click(txt_a, txt_b, txt_c, txt_d);

                        }
                    });


                    // Share for division rows; the exported file is named after the question id
                    // just like the other modes.
                    txt_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bitScroll=getBitmapFromView(line_top,line_top.getHeight(),line_top.getWidth());
                            saveBitmap(bitScroll,String.valueOf( questions.get(finalI).getId()));

                        }
                    });

                    line_container.addView(rowView);
                }

                break;
        }

        //add submit button
        CustomTextViewBold btn = new CustomTextViewBold(getContext());
        // The button is created in code rather than inflated and goes after the last row, so it
        // always sits at the bottom of the list.
        btn.setText("Submit Worksheet");
        btn.setTextSize(13);
        // Equal 15dp padding on every side, converted to pixels so it scales with screen density.
        btn.setPadding(Constants.convertDpToPixel(15),
                Constants.convertDpToPixel(15), Constants.convertDpToPixel(15), Constants.convertDpToPixel(15));
        btn.setBackgroundResource(R.drawable.gred_green1);
        btn.setGravity(Gravity.CENTER);
        // Context.getColor exists only from API 23 (M); older devices get the same white parsed
        // from hex text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            btn.setTextColor(getActivity().getColor(R.color.white));
        else
            btn.setTextColor(Color.parseColor("#ffffff"));
        // Submit shows a full-screen ad first when isAdsFree returns 0. It then chooses the upload
        // by is_view; unanswered questions count as neither correct nor wrong.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(databaseHelper.isAdsFree()==0) {
                    Airzesta.getInstance().g_full_show();
                }

                // is_view 0 takes the "second" path, which stores the score without coins. Any
                // other value takes the path that awards one coin per correct answer.
                if (is_view == 0) {
                    Apicall_insert_second();
                } else {
                    Apicall_submit();
                }


            }
        });
        line_container.addView(btn);

    }

    /**
     * Paints the view into a new ARGB_8888 bitmap of the given size. Height and width must be
     * positive, or Bitmap.createBitmap throws IllegalArgumentException.
     */
    private Bitmap getBitmapFromView(View view, int totalHeight, int totalWidth) {
        Bitmap returnedBitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // The background is drawn first so the saved image has the view's own backdrop. Without
        // one, white fills the canvas, so transparent pixels do not end up blank in other apps.
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Writes the image under a folder named after the app, in a "Maths data" subfolder of external
     * storage, then opens the system share chooser with it attached.
     */
    private void saveBitmap(Bitmap bitmap,String name) {

        File file = new File( Environment.getExternalStorageDirectory(), getString(R.string.app_name));

        // mkdirs creates any missing parents, and its result is not checked; a failed creation
        // surfaces later as FileNotFoundException from the output stream.
        if (!file.exists()) {
            file.mkdirs();
        }

        File create_folder=new File(Environment.getExternalStorageDirectory()+"/"+getString(R.string.app_name),"Maths data");

        if(!create_folder.exists())
        {
            create_folder.mkdirs();
        }

        // The same name overwrites the earlier file, so sharing one question twice keeps a single
        // image per id.
        File fileImage = new File(create_folder.getAbsolutePath()+"/"+name+".jpeg");


        FileOutputStream out = null;

        try {
            // The stream is closed inside the try; if compress or flush throws, the catch blocks
            // only log.
            out = new FileOutputStream(fileImage);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            Toast.makeText(FacebookSdk.getApplicationContext(), fileImage.getAbsolutePath(), Toast.LENGTH_LONG).show();
            // The authority must match a FileProvider declared with this name, or getUriForFile
            // throws IllegalArgumentException, which these catch blocks do not handle.
            Uri photoURI = FileProvider.getUriForFile(getActivity(),
                    "com.learn.english.grammar.vocab.sentences.gk.provider",
                    fileImage);

            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setType("image/*");
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "\nMaths Solution\n\n" +
                    "https://play.google.com/store/apps/details?id="+"com.learn.english.grammar.vocab.sentences.gk"+"\n\n");
            sharingIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
            // Lets the receiving app read the content URI without needing storage permission of
            // its own.
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(sharingIntent, "Choose an app"));
            Log.e("ImageSave", "Saveimage");


        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }



    }

    /**
     * Grades one tap by comparing the question's ans with the value behind the tapped letter. For
     * example, with ans 12 and option b showing 12, b turns green and correct grows by one; with
     * option a showing 10, a turns red and wrong grows.
     */
    private void option(TextView optionView, TextView txt_ans, String option_name, int i) {

        // White text is set before either background so it reads on both the green and the red
        // fill.
        optionView.setTextColor(Color.WHITE);
        // The letter comes from the listener that was tapped, so only the tapped option is
        // coloured; the right option is not highlighted when the tap is wrong.
        switch (option_name) {
            case "a":
                if (questions.get(i).getAns() == questions.get(i).getA()) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        optionView.setBackgroundColor(getActivity().getColor(R.color.greeny));
                    else
                        optionView.setBackgroundColor(getResources().getColor(R.color.greeny));

                    Addscore();
                } else {

                    Minusscore();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        optionView.setBackgroundColor(getActivity().getColor(R.color.red));
                    else
                        optionView.setBackgroundColor(getResources().getColor(R.color.red));
                }
                break;

            case "b":
                if (questions.get(i).getAns() == questions.get(i).getB()) {


                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        optionView.setBackgroundColor(getActivity().getColor(R.color.greeny));
                    else
                        optionView.setBackgroundColor(getResources().getColor(R.color.greeny));

                    Addscore();
                } else {
                    Minusscore();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        optionView.setBackgroundColor(getActivity().getColor(R.color.red));
                    else
                        optionView.setBackgroundColor(getResources().getColor(R.color.red));
                }
                break;


            case "c":
                if (questions.get(i).getAns() == questions.get(i).getC()) {

                    Addscore();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        optionView.setBackgroundColor(getActivity().getColor(R.color.greeny));
                    else
                        optionView.setBackgroundColor(getResources().getColor(R.color.greeny));
                } else {
                    Minusscore();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        optionView.setBackgroundColor(getActivity().getColor(R.color.red));
                    else
                        optionView.setBackgroundColor(getResources().getColor(R.color.red));
                }
                break;


            case "d":
                if (questions.get(i).getAns() == questions.get(i).getD()) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        optionView.setBackgroundColor(getActivity().getColor(R.color.greeny));
                    else
                        optionView.setBackgroundColor(getResources().getColor(R.color.greeny));
                    Addscore();
                } else {
                    Minusscore();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        optionView.setBackgroundColor(getActivity().getColor(R.color.red));
                    else
                        optionView.setBackgroundColor(getResources().getColor(R.color.red));
                }
                break;
        }

        // The true answer is shown in every case, whichever letter was tapped.
        txt_ans.setVisibility(View.VISIBLE);
        txt_ans.setText("" + questions.get(i).getAns());
        line_container.setClickable(false);

    }

    /**
     * Downloads the questions listed in word_ids, stores them locally, then rebuilds questions
     * from the database in word_ids order before rendering.
     */
    private void Apicall() {
        rel_loadview.setVisibility(View.VISIBLE);
        // POST to the saved base URL plus "/get_adds_list", with word_ids as a form parameter and
        // the stored token in an Authorization1 header.
        postRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url) + "/get_adds_list",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("rrrrrrr", response);

                        try {
                            JSONObject obj = new JSONObject(response);
                            // The "data" member is read as text and parsed as a JSON array; a
                            // missing or non-array value throws JSONException and ends in the
                            // parse-error screen.
                            JSONArray jsonArray = new JSONArray(obj.getString("data"));
                            Log.d("kkkkk", "--" + obj.toString());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Math_model model = new Math_model();
                                // Every element must carry integer id, q1, q2, a, b, c, d and ans.
                                // One missing key aborts the loop, though rows inserted before it
                                // stay in the database.
                                model.setId(jsonArray.getJSONObject(i).getInt("id"));
                                model.setQ1(jsonArray.getJSONObject(i).getInt("q1"));
                                model.setQ2(jsonArray.getJSONObject(i).getInt("q2"));
                                model.setA(jsonArray.getJSONObject(i).getInt("a"));
                                model.setB(jsonArray.getJSONObject(i).getInt("b"));
                                model.setC(jsonArray.getJSONObject(i).getInt("c"));
                                model.setD(jsonArray.getJSONObject(i).getInt("d"));
                                model.setAns(jsonArray.getJSONObject(i).getInt("ans"));

                                databaseHelper.insert_adds_list(model);


                            }
                            // Cleared first because init may already have added the questions
                            // found locally; re-reading all ids avoids duplicates and restores
                            // word_ids order.
                            questions.clear();
                            String[] ids = word_ids.split(",");
                            for (int i = 0; i < ids.length; i++) {
                                Math_model question = databaseHelper.get_adds_que(Integer.parseInt(ids[i]));
                                if (question != null) {
                                    questions.add(question);
                                }
                            }

                            // If none of the ids came back, only a toast appears. No rows or
                            // submit button are added, and the overlay is hidden just below.
                            if (questions.size() == 0) {
                                Toast.makeText(getActivity(), "No data found", Toast.LENGTH_SHORT).show();
                            } else {
                                setdata();
                            }

                            rel_loadview.setVisibility(View.INVISIBLE);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            rel_loadview.setVisibility(View.INVISIBLE);
                            Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager()
                                    , "Data Parse Error!!", "math_data");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                rel_loadview.setVisibility(View.INVISIBLE);
                // NoConnectionError is a subclass of NetworkError in Volley, so it must be tested
                // before NetworkError or its message would never show.
                if (error instanceof TimeoutError) {

                    Constants.noInternetFragment_cancle(getActivity(),
                            getActivity().getSupportFragmentManager()
                            , "Network Very Slow. Try Again!!", "math_data");
                } else if (error instanceof NoConnectionError) {
                    Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager()
                            , "No Network Connected!!", "math_data");
                } else if (error instanceof AuthFailureError) {
                    // An authorization failure ends every activity in the task, clears the login
                    // and starts MainActivity afresh.
                    getActivity().finishAffinity();
                    databaseHelper.logout();
                    startActivity(new Intent(getActivity(), MainActivity.class));
                } else if (error instanceof ServerError) {
                    Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager()
                            , "Server Error!!", "math_data");
                } else if (error instanceof NetworkError) {
                    Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager()
                            , "No Network Found!!", "math_data");
                } else if (error instanceof ParseError) {
                    Constants.noInternetFragment_cancle(getActivity(), getActivity().getSupportFragmentManager()
                            , "Data Parse Error!!", "math_data");
                }

            }
        }) {
            // Volley sends these as the form-encoded POST body.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("word_ids", word_ids);
                return params;
            }

            // The token travels in a custom Authorization1 header on every request in this class.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization1", databaseHelper.getToken());
                return headers;
            }

        };

        // Queued through Airzesta with "kk"; onDestroy later cancels by postRequest.getTag().
        Airzesta.getInstance().addToRequestQueue(postRequest, "kk");
    }


    /**
     * The overlay and root view must be stored before LongOperation starts, because onPreExecute
     * shows rel_loadview and doInBackground passes myview to init.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_math_data, container, false);
        rel_loadview = view.findViewById(R.id.rel_loadview);
        myview = view;
        // A new task per view creation; its onPostExecute checks getActivity so it does nothing if
        // the fragment has left its activity meanwhile.
        new LongOperation().execute();
        return view;
    }

    /**
     * Cancelling stops Volley from delivering a late response or error to this fragment after it
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        if (postRequest != null) {
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        }
        super.onDestroy();
    }

    /**
     * Called from option for a right tap; the total becomes the score and the coin count sent on
     * submit.
     */
    private void Addscore() {
        correct++;
    }

    /**
     * Called from option for a wrong tap; only FinishDialog reads it.
     */
    private void Minusscore() {
        wrong++;
    }


    /**
     * Uploads the final score to the mode's "info" endpoint. On success it marks the category in
     * the local table and opens FinishDialog with coins awarded.
     */
    private void Apicall_submit() {
        rel_loadview.setVisibility(View.VISIBLE);
        // Any earlier request with the same tag, such as a previous submit, is cancelled so only
        // the newest upload can call back.
        if (postRequest != null) {
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        }
        String api_name = "";
        // An unmatched mode leaves api_name empty, so the request goes to the base URL itself.
        switch (mode) {
            case "adds":
                api_name = "/insert_adds_info";
                break;
            case "minus":
                api_name = "/insert_minus_info";
                break;
            case "multiple":
                api_name = "/insert_multiple_info";
                break;
            case "division":
                api_name = "/insert_division_info";
                break;
        }
        postRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url) + api_name,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("rrrrrrr", response);

                        rel_loadview.setVisibility(View.INVISIBLE);
                        switch (mode) {
                            case "adds":
                                // The local update is keyed by cat_id and stores this screen's
                                // date, time and correct count.
                                databaseHelper.update_adds_lock(cat_id, date, time, correct);
                                break;
                            case "minus":
                                databaseHelper.update_minus_lock(cat_id, date, time, correct);
                                break;
                            case "multiple":
                                databaseHelper.update_multiple_lock(cat_id, date, time, correct);
                                break;
                            case "division":
                                databaseHelper.update_division_lock(cat_id, date, time, correct);
                                break;
                        }
                        FinishDialog(true);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Like Apicall, except the errors open noInternetFragment without a back stack
                // name, so the user stays on this worksheet and can submit again.
                rel_loadview.setVisibility(View.GONE);
                if (error instanceof TimeoutError) {
                    Constants.noInternetFragment(getActivity(), "Network Very Slow. Try Again!!");
                } else if (error instanceof NoConnectionError) {
                    Constants.noInternetFragment(getActivity(), "No Network Connected!!");

                } else if (error instanceof AuthFailureError) {
                    databaseHelper.logout();
                    getActivity().finishAffinity();
                    getActivity().startActivity(new Intent(getActivity(), MainActivity.class));

                } else if (error instanceof ServerError) {
                    Constants.noInternetFragment(getActivity(), "Server Error!!");

                } else if (error instanceof NetworkError) {
                    Constants.noInternetFragment(getActivity(), "No Network Found!!");

                } else if (error instanceof ParseError) {
                    Constants.noInternetFragment(getActivity(), "Data Parse Error!!");
                }

            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", "" + databaseHelper.get_user_id());
                params.put("cat_id", "" + cat_id);
                // is_lock and is_view are always sent as "0" on this path.
                params.put("is_lock", "0");
                params.put("is_view", "0");
                params.put("date", date);
                params.put("time", time);
                params.put("score", "" + correct);
                // The new coin total is the stored coins plus this attempt's correct answers; for
                // example, 40 coins and 7 correct send "47".
                params.put("coin", "" + (databaseHelper.getcoin() + correct));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization1", databaseHelper.getToken());
                return headers;
            }

        };


        Airzesta.getInstance().addToRequestQueue(postRequest, "kk");
    }

    /**
     * Uploads the score to the mode's "second" endpoint. On success it stores a local record and
     * opens FinishDialog without awarding coins.
     */
    private void Apicall_insert_second() {
        rel_loadview.setVisibility(View.VISIBLE);
        if (postRequest != null) {
            Airzesta.getInstance().getRequestQueue().cancelAll(postRequest.getTag());
        }
        String api_name = "";
        switch (mode) {
            case "adds":
                api_name = "/insert_adds_second";
                break;
            case "minus":
                api_name = "/insert_minus_second";
                break;
            case "multiple":
                api_name = "/insert_multiple_second";
                break;
            case "division":
                api_name = "/insert_division_second";
                break;
        }
        postRequest = new StringRequest(Request.Method.POST, savedata.getString(Constants.b_url) + api_name,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("rrrrrrr", response);


                        // The model's id field holds cat_id, and the score is stored as text, for
                        // example "7".
                        Scramble_word_model model = new Scramble_word_model();
                        model.setId(cat_id);
                        model.setScore(String.valueOf(correct));
                        model.setTime(time);
                        model.setDate(date);

                        // Each mode writes to its own local table; an unmatched mode stores
                        // nothing but still shows the dialog.
                        switch (mode) {
                            case "adds":
                                databaseHelper.insert_adds_second(model);
                                break;
                            case "minus":
                                databaseHelper.insert_minus_second(model);

                                break;
                            case "multiple":
                                databaseHelper.insert_multiple_second(model);

                                break;
                            case "division":
                                databaseHelper.insert_division_second(model);
                                break;
                        }
                        FinishDialog(false);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                rel_loadview.setVisibility(View.INVISIBLE);
                if (error instanceof TimeoutError) {
                    Constants.noInternetFragment(getActivity(), "Network Very Slow. Try Again!!");
                } else if (error instanceof NoConnectionError) {
                    Constants.noInternetFragment(getActivity(), "No Network Connected!!");

                } else if (error instanceof AuthFailureError) {
                    databaseHelper.logout();
                    getActivity().finishAffinity();
                    getActivity().startActivity(new Intent(getActivity(), MainActivity.class));

                } else if (error instanceof ServerError) {
                    Constants.noInternetFragment(getActivity(), "Server Error!!");

                } else if (error instanceof NetworkError) {
                    Constants.noInternetFragment(getActivity(), "No Network Found!!");

                } else if (error instanceof ParseError) {
                    Constants.noInternetFragment(getActivity(), "Data Parse Error!!");
                }

            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", databaseHelper.get_user_id());
                params.put("cat_id", "" + cat_id);
                params.put("date", date);
                params.put("time", time);
                params.put("score", "" + correct);
                // Coins are sent unchanged here, matching FinishDialog(false) which does not add
                // any.
                params.put("coin", "" + databaseHelper.getcoin());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization1", databaseHelper.getToken());
                return headers;
            }

        };


        Airzesta.getInstance().addToRequestQueue(postRequest, "kk");
    }


    /**
     * Shows the result dialog with the correct and wrong counts. When iscoin is true it first adds
     * correct to the stored coins and logs a history entry such as "Win Coin (Math Level - 3)" for
     * pos 3.
     */
    public void FinishDialog(boolean iscoin) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back and outside taps are ignored and the user must pick one of the
        // two buttons, both of which also leave this screen.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable
                (Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_scramble_info);

        TextView txt_exit = dialog.findViewById(R.id.txt_exit);
        ImageView img_close = dialog.findViewById(R.id.img_close);
        LinearLayout line_Score = dialog.findViewById(R.id.line_Score);
        TextView txt_correct = dialog.findViewById(R.id.txt_correct);
        TextView txt_wrong = dialog.findViewById(R.id.txt_wrong);
        TextView txt_win = dialog.findViewById(R.id.txt_win);

        line_Score.setVisibility(View.VISIBLE);
        txt_correct.setText("Correct : " + correct);
        txt_wrong.setText("Wrong : " + wrong);
        if (iscoin) {
            // Coins equal the correct count, so an attempt with no right answers adds 0 and still
            // writes a history row.
            databaseHelper.AddCoin(correct);
            databaseHelper_two.insert_coin_his("Win Coin (Math Level - " + pos + ")",
                    date, time, correct, 0);

            txt_win.setVisibility(View.VISIBLE);
            txt_win.setText("Win Coin : " + correct);
        } else {
            txt_win.setVisibility(View.GONE);

        }

        TextView txt_show_ans = dialog.findViewById(R.id.txt_show_ans);
        // The shared dialog layout has a show-answers control that this screen keeps hidden.
        txt_show_ans.setVisibility(View.GONE);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit runs before dismiss; both buttons do the same thing.
                Exit();
                dialog.dismiss();
            }
        });

        txt_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Exit();
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Delays loading by one second and runs init off the main thread, then hands over to init2 on
     * the main thread.
     */
    class LongOperation extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] strings) {
            try {
                // If the sleep is interrupted, init is skipped and only the stack trace is
                // printed.
                Thread.sleep(1000);
                init(myview);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            // The fragment may have been detached during the pause; without an activity, building
            // views in init2 would fail, so the task stops here.
            if (getActivity() == null) return;
            init2();
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the overlay covers the one-second
            // wait and the database reads.
            rel_loadview.setVisibility(View.VISIBLE);
        }
    }
}
