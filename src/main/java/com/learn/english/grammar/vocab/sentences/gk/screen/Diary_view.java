/*
 * Shows one day's diary notes as swipeable pages and plays the audio clips attached to them.
 * onCreate takes the note list, the date and the start page from the launching intent and hands
 * them to VerbPagerAdapter. The adapter builds each page from arrayList_note: note text,
 * background color, image thumbnails and one row per audio clip. Tapping a clip opens Play_Dialog,
 * which prepares a MediaPlayer; its play button then alternates between startPlaying and
 * stopPlaying, with isPlaying as the shared state and the handler driving the seek bar. Editing
 * opens Diary_write, and returning from it reloads the day's notes from the database and rebuilds
 * every page.
 */
package com.learn.english.grammar.vocab.sentences.gk.screen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper;
import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper_two;
import com.learn.english.grammar.vocab.sentences.gk.Model.Diary_model;
import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomLight;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomTextViewBold;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class Diary_view extends AppCompatActivity {

    /**
     * The day these notes belong to: shown in the header, passed to Diary_write, used to reload
     * notes and used as the folder name under which audio files are looked up.
     */
    private String date;
    private CustomLight txt_header;
    private CustomTextViewBold txt_edit;
    private ImageView img_back;
    /**
     * Backs every page; it is only ever replaced as a whole, first from the intent and later by
     * the database reload after editing.
     */
    private ArrayList<Diary_model> arrayList_note;
    private ViewPager my_viewpager;
    private DatabaseHelper databaseHelper;
    private DatabaseHelper_two databaseHelper_two;
    private VerbPagerAdapter verbPagerAdapter;
    /**
     * Index of the page to open, and later of the page being edited; it defaults to 1 when the
     * intent has no "pos" extra.
     */
    private int myposition;
    private RelativeLayout rel_play_view;
    /**
     * Base of every audio path, which has the form root/app name/date/file name.
     */
    private File root = Environment.getExternalStorageDirectory();
    /**
     * The player created by the most recent Play_Dialog; that dialog's close button releases it.
     */
    private MediaPlayer mPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_view);

        arrayList_note = new ArrayList<>();
        // Replaces the empty list made just above; the extra must hold a serializable ArrayList of
        // Diary_model, since getCount reads its size and a missing extra gives null here.
        arrayList_note = (ArrayList<Diary_model>) getIntent().getSerializableExtra("note_array");
        date = getIntent().getStringExtra("date");
        myposition = getIntent().getIntExtra("pos", 1);

        img_back = findViewById(R.id.img_back);
        txt_header = findViewById(R.id.txt_header);
        txt_edit = findViewById(R.id.txt_edit);
        rel_play_view = findViewById(R.id.rel_play_view);
        txt_header.setText(date);
        my_viewpager = findViewById(R.id.my_viewpager);

        databaseHelper = DatabaseHelper.getInstance(this);
        databaseHelper_two = DatabaseHelper_two.getInstance(this);

        verbPagerAdapter = new VerbPagerAdapter();
        my_viewpager.setAdapter(verbPagerAdapter);
        // Called after setAdapter so the pager knows the page count; true asks for a smooth scroll
        // to that page.
        my_viewpager.setCurrentItem(myposition, true);


        txt_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read again because the user may have swiped since the screen opened, so the edit
                // targets the page on screen.
                myposition = my_viewpager.getCurrentItem();
                Intent intent = new Intent(Diary_view.this, Diary_write.class);
                intent.putExtra("id", arrayList_note.get(myposition).getId());
                intent.putExtra("pos", myposition);
                intent.putExtra("note", arrayList_note.get(myposition).getNote());
                intent.putExtra("bg_color", arrayList_note.get(myposition).getBg_color());
                intent.putExtra("date", date);
                intent.putExtra("audio_name", arrayList_note.get(myposition).getAudio());
                intent.putExtra("img_name", arrayList_note.get(myposition).getImg_name());
                // Request code 5 is the value onActivityResult checks before reloading.
                startActivityForResult(intent, 5);
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads on request 5 whatever the result code, so backing out of the editor also rereads
        // the day's notes. Because getItemPosition returns POSITION_NONE, notifyDataSetChanged
        // rebuilds every page from the new list.
        if (requestCode == 5) {
            arrayList_note = databaseHelper_two.get_diary_data(date);
            verbPagerAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Shared by the play button, the seek bar updater and the close button to choose between
     * starting, stopping and keeping the updater running.
     */
    boolean isPlaying = false;
    /** Runs the seek bar's updates; the close button drops them before it releases the player. */
    private final Handler handler = new Handler();
    /**
     * Widgets of the dialog that is currently open; Play_Dialog reassigns them each time, and
     * startPlaying reads seekBar from this field rather than from its arguments.
     */
    ImageView imageView,closeButton;
    SeekBar seekBar;
    CustomLight audioFileNameText,counterText;
    /**
     * Shows the clip length, switches the icon to pause, starts playback from the player's current
     * position and keeps the seek bar in step. Times are written after three spaces as minutes and
     * whole seconds without zero padding: a 65,000 ms clip is 65 s, shown as "   1:5".
     */
    private void startPlaying(Dialog dialog, MediaPlayer mPlayer, ImageView img, CustomLight counterText1, String name) {
        long minutes = (mPlayer.getDuration() / 1000) / 60;
        long seconds = (mPlayer.getDuration() / 1000) % 60;
        counterText1.setText("   " + String.valueOf(minutes) + ":" + (int) seconds);
        img.setImageResource(R.drawable.ic_pause);
        isPlaying = true;
        // Seek bar units are milliseconds, the same units as getDuration, getCurrentPosition and
        // seekTo.
        seekBar.setMax(mPlayer.getDuration());
        seekBar.setProgress(mPlayer.getCurrentPosition());
        mPlayer.start();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek. The updater's own setProgress calls arrive with
                // fromUser false, so they never feed back into seekTo.
                if (mPlayer != null && fromUser) {
                    long minutes1 = (mPlayer.getDuration() / 1000) / 60;
                    long seconds1 = (mPlayer.getDuration() / 1000) % 60;
                    counterText1.setText("   " + String.valueOf(minutes1) + ":" + (int) seconds1);
                    mPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Toast.makeText(Diary_view.this, "stop", Toast.LENGTH_SHORT).show();
            }
        });

        // Updates the seek bar and counter every 100 ms while playing
        Diary_view.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("KKKK", "ggg");
                // runOnUiThread runs this at once when called on the main thread, and after that
                // the handler re-posts it. Once isPlaying is false, the next run stops re-posting
                // and shows the total length instead of the position.
                if (!isPlaying) {
                    handler.removeCallbacks(this);
                    int duration = mPlayer.getDuration();
                    int totalTime = (duration / 1000);
                    long minute = totalTime / 60;
                    int second = totalTime % 60;
                    counterText1.setText("   " + minute + ":" + second);
                } else {
                    // Re-posting first keeps the 100 ms rhythm. Each run then shows the position:
                    // 83,400 ms gives 83 s, shown as "   1:23".
                    handler.postDelayed(this, 100);
                    int currentLevel = mPlayer.getCurrentPosition();
                    seekBar.setProgress(currentLevel);
                    int startTime = (currentLevel / 1000);
                    long minute = startTime / 60;
                    int second = startTime % 60;
                    counterText1.setText("   " + minute + ":" + second);
                }
            }
        });
        // At the end of the clip the player is reset and prepared again with the same file, so the
        // next tap on play can start it; the seek bar returns to the start.
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                img.setImageResource(R.drawable.ic_play);
                isPlaying = false;
                mPlayer.stop();
                mPlayer.reset();
                try {
                    mPlayer.setDataSource(root.getAbsolutePath() + "/" + Diary_view.this.getString(R.string.app_name) + "/" + date + "/" + name);
                    mPlayer.prepare();
                    seekBar.setMax(mPlayer.getDuration());
                    seekBar.setProgress(mPlayer.getCurrentPosition());

                    long minutes = (mPlayer.getDuration() / 1000) / 60;
                    long seconds = (mPlayer.getDuration() / 1000) % 60;
                    counterText1.setText("   " + String.valueOf(minutes) + ":" + (int) seconds);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Reset returns the player to its idle state, so the file is set and prepared again, as on
     * completion, for the next tap to play it. Any exception is only logged, so the icon still
     * goes back to play.
     */
    private void stopPlaying(MediaPlayer mPlayer, ImageView img, String name) {
        try {

            mPlayer.stop();
            mPlayer.reset();
            isPlaying = false;
            mPlayer.setDataSource(root.getAbsolutePath() + "/" + Diary_view.this.getString(R.string.app_name) + "/" + date + "/" + name);
            mPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        img.setImageResource(R.drawable.ic_play);
    }

    /**
     * Builds the player dialog for one clip. The dialog ignores back presses and outside taps, so
     * the close button, which releases the player, is the way out. A new MediaPlayer is prepared
     * from the clip's file before the dialog shows; if prepare throws an IOException, only a log
     * line is written and the play button gets no listener.
     */
    private void Play_Dialog(Activity activity, String audio_file_name, int i) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_audio_play);

        imageView = dialog.findViewById(R.id.img_play);
        counterText = dialog.findViewById(R.id.txt_counter);
        seekBar = dialog.findViewById(R.id.seekbar_1);
        audioFileNameText = dialog.findViewById(R.id.txt_audio_file_name);
        audioFileNameText.setText(audio_file_name);

        if (mPlayer != null) {
            mPlayer = null;
        }
        // Each dialog gets its own player, and the play listener reads the mPlayer field when
        // tapped, so it uses this one.
        mPlayer = new MediaPlayer();

        try {
            mPlayer.setDataSource(root.getAbsolutePath() + "/" + Diary_view.this.getString(R.string.app_name) + "/" + date + "/" + audio_file_name);
            mPlayer.prepare();
            seekBar.setMax(mPlayer.getDuration());
            seekBar.setProgress(mPlayer.getCurrentPosition());

            long minutes = (mPlayer.getDuration() / 1000) / 60;
            long seconds = (mPlayer.getDuration() / 1000) % 60;
            counterText.setText("   " + String.valueOf(minutes) + ":" + (int) seconds);

            imageView.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onClick(View v) {
                    // isPlaying picks the action, so the same button toggles between play and
                    // stop.
                    if (!isPlaying) {
                        startPlaying(dialog, mPlayer, imageView, counterText, audio_file_name);
                    } else {
                        stopPlaying(mPlayer, imageView, audio_file_name);
                    }

                }
            });
        } catch (IOException e) {
            Log.e("LOG_TAG", "prepare() failed");
        }


        dialog.show();
        closeButton = dialog.findViewById(R.id.img_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops only a running clip; stopPlaying also clears isPlaying, so the next dialog
                // opens in the play state.
                if (isPlaying) {
                    stopPlaying(mPlayer, imageView, audio_file_name);
                }
                dialog.dismiss();
                // The seek bar's last update reads the player, so it is dropped before the release.
                handler.removeCallbacksAndMessages(null);
                mPlayer.release();
            }
        });

    }


    /**
     * Builds one page per note and reads the arrayList_note field on every call, so replacing the
     * list and notifying changes what is shown.
     */
    class VerbPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return arrayList_note.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Pages are inflated with the application context rather than with the activity.
            Context context = getApplicationContext();
            ViewGroup linearLayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_diary_view, container, false);
            RelativeLayout rel_bg = linearLayout.findViewById(R.id.rel_bg);
            LinearLayout line_container = linearLayout.findViewById(R.id.line_container);
            LinearLayout line_container_img = linearLayout.findViewById(R.id.line_container_img);

            CustomTextViewBold txt_note = linearLayout.findViewById(R.id.txt_note);
            txt_note.setText(arrayList_note.get(position).getNote());
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, so each
            // note's bg_color must be a color string such as "#FFEEAA".
            rel_bg.setBackgroundColor(Color.parseColor(arrayList_note.get(position).getBg_color()));
            // Hidden by default and shown only when the note has images or audio.
            line_container.setVisibility(View.GONE);

            // The literal text "null" marks a note without images. Otherwise the field is a
            // comma-separated list of file paths, so "a.png,b.png" gives two thumbnails; the field
            // itself must not be a Java null.
            if (!arrayList_note.get(position).getImg_name().equals("null")) {
                line_container.setVisibility(View.VISIBLE);
                String[] imgs_array = arrayList_note.get(position).getImg_name().split(",");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.gravity= Gravity.CENTER;
                for (int i = 0; i < imgs_array.length; i++) {
                    View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_diary_img, line_container, false);
                    ImageView img_profile = view.findViewById(R.id.img_profile);
                    Bitmap bitmap = BitmapFactory.decodeFile(imgs_array[i]);
                    // Thumbnails are a quarter of the decoded size. Example: a 4000x3000 photo
                    // becomes 1000x750. A missing file (null) shows no thumbnail.
                    if (bitmap != null) img_profile.setImageBitmap(ThumbnailUtils.extractThumbnail(bitmap, bitmap.getWidth() / 4, bitmap.getHeight() / 4));
                    // A final copy of the index for the click listener, which opens that image
                    // full size in Diary_img_view.
                    final int m = i;
                    img_profile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Diary_view.this, Diary_img_view.class);
                            intent.putExtra("img_name",imgs_array[m]);
                            startActivity(intent);
                        }
                    });
                    // Thumbnails go into line_container_img, while the audio rows below go into
                    // line_container.
                    line_container_img.addView(view);
                }
            }

            // The same "null" marker means no audio. Otherwise the field holds comma-separated
            // file names, and Play_Dialog resolves each one under the note's date folder.
            if (!arrayList_note.get(position).getAudio().equals("null")) {
                line_container.setVisibility(View.VISIBLE);
                String[] audios_array = arrayList_note.get(position).getAudio().split(",");
                for (int i = 0; i < audios_array.length; i++) {
                    View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_diary_audio_view, line_container, false);
                    RelativeLayout relativeLayout = view.findViewById(R.id.rel_top);
                    CustomTextViewBold txt_audio_file_name = view.findViewById(R.id.txt_audio_file_name);
                    txt_audio_file_name.setText(audios_array[i]);
                    final int m = i;

                    relativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Play_Dialog(Diary_view.this, audios_array[m], m);

                        }
                    });
                    line_container.addView(view);
                }

            }

            // The pager needs the page added to the container and returned as the key that
            // isViewFromObject compares.
            container.addView(linearLayout);
            return linearLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int i, Object obj) {
            container.removeView((View) obj);
        }

        @Override
        public int getItemPosition(Object obj) {
            // POSITION_NONE marks every page as stale, so notifyDataSetChanged after editing
            // destroys all pages and rebuilds them from the reloaded list.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }
    }


}
