/*
 * Edits one diary entry: a note, a background color from a fixed palette, voice clips recorded
 * into a per-date folder on external storage, and gallery images copied into that same folder.
 * onCreate picks a fresh entry when there is no "date" extra, or loads an existing one from intent
 * extras, then wires the buttons. The done button and the back arrow join the current state into a
 * Diary_model, which is inserted or updated through DatabaseHelper_two. Audio rows rely on two
 * parallel lists, file names and playing flags, both indexed by the audio_pos value the row was
 * built with. Deleted rows leave "xxx" in their slot, so later indices stay valid. Recording runs
 * record then stop, and stopping calls Add_audio for the name that startRecording appended.
 */
package com.learn.english.grammar.vocab.sentences.gk.screen;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper_two;
import com.learn.english.grammar.vocab.sentences.gk.Model.Diary_model;
import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomLight;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomTextViewBold;
import com.learn.english.grammar.vocab.sentences.gk.Utils.LightEdittext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Listens for clicks itself only for the recorder's record and stop buttons, which audio_init
 * points at this activity.
 */
public class Diary_write extends AppCompatActivity implements View.OnClickListener {

    private DatabaseHelper_two databaseHelper;
    private RelativeLayout rel_audio;
    private LinearLayout line_record, line_img_select, line_bg_color, line_container, line_container_img;
    private CustomTextViewBold txt_header, img_done;
    private LinearLayout linearLayoutRecorder;
    /**
     * Non-null only between startRecording and stopRecording; stopRecording uses that to tell
     * whether a clip is in progress.
     */
    private MediaRecorder mRecorder;
    private ImageView imageViewRecord, imageViewStop, imageViewPlay, img_close, img_back;
    private Chronometer chronometer;
    /**
     * Folder for the entry's files, built from the external storage root, the app name and date.
     * It ends in a slash, so a bare file name can be appended directly.
     */
    private String mypath;
    private RelativeLayout rel_bg;
    /**
     * Entry date text, shown in the header and used as the folder name; a new entry takes today's
     * date, an edited one the "date" extra.
     */
    private String date = "";
    /**
     * Playing flag per audio row, parallel to arrayList_file_name: index i belongs to the row
     * tagged i. It is set when play starts and cleared on stop or completion, which also ends that
     * row's seek-bar update loop.
     */
    private ArrayList<Boolean> arrayList_bt;
    /**
     * Audio file names relative to mypath, in row order. Deleted rows are overwritten with "xxx"
     * rather than removed, so the indices of later rows and their flags keep matching.
     */
    private ArrayList<String> arrayList_file_name;
    /**
     * Full paths of the images picked from the gallery, not of their copies, saved comma-joined
     * with the entry.
     */
    private ArrayList<String> arrayList_img_name;
    private LightEdittext edit_note;
    private ArrayList<String> arrayList_color;
    /**
     * Index into arrayList_color; the color tap advances and wraps it, and the saved entry stores
     * the string at this index.
     */
    private int colorIndex = 0;
    /**
     * Request code shared by the permission request and its result callback, so the callback can
     * recognise its own answer.
     */
    private int RECORD_AUDIO_REQUEST_CODE = 123;

    /**
     * Inflates one image row into line_container_img for the given path. Tapping the thumbnail
     * opens Diary_img_view with that path, and the delete area removes the row and the path from
     * arrayList_img_name. img_pos counts the rows added and goes back to 0 once every image has
     * been deleted.
     */
    private void Add_img(String imagePath) {
        final View itemView = ((LayoutInflater) Diary_write.this.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_diary_img, line_container, false);
        ImageView img_profile = itemView.findViewById(R.id.img_profile);

        // decodeFile returns null when the path is missing or not an image; that row shows no
        // thumbnail.
        final Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        // The thumbnail is half the bitmap's size on each axis, e.g. a 4000x3000 image gives
        // 2000x1500.
        if (bitmap != null) img_profile.setImageBitmap(ThumbnailUtils.extractThumbnail(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2));

        img_profile.setTag(img_pos);
        img_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Diary_write.this, Diary_img_view.class);
                intent.putExtra("img_name", imagePath);
                startActivity(intent);
            }
        });

        LinearLayout line_delete = itemView.findViewById(R.id.line_delete);
        line_delete.setVisibility(View.VISIBLE);
        line_delete.setTag(img_pos);
        line_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
                line_container_img.removeView(itemView);
                Log.d("HHHHH", pos + "//" + arrayList_img_name.size());
                // Removal is by value, so if the same path was picked twice, only its first entry
                // is removed.
                arrayList_img_name.remove(imagePath);

                if (arrayList_img_name.size() == 0) {
                    img_pos = 0;
                }
            }
        });

        line_container_img.addView(itemView);
        img_pos++;
        Log.d("HHHHH", "****" + img_pos);
    }

    /**
     * Looks up the DATA column, which holds the file path, for a content Uri and returns it from
     * the first row; the activity manages the cursor. It expects the query to return at least one
     * row with that column.
     */
    public String getPath(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        startManagingCursor(cursor);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result of the gallery picker, which the line_img_select tap starts with request code
            // 5.
            case 5:
                if (resultCode == RESULT_OK) {
                    if (data != null) {

                        Uri selectedImage = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};

                        // The picker's content Uri is turned into a file path through the DATA
                        // column; that path is what the entry stores and what Add_img decodes.
                        Cursor cursor = getContentResolver().query(selectedImage,
                                filePathColumn, null, null, null);
                        cursor.moveToFirst();

                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String imagePath = cursor.getString(columnIndex);
                        cursor.close();

                        arrayList_img_name.add(imagePath);

                        // The last path segment is the name the copy keeps, e.g. a picked
                        // /x/y/pic.jpg is copied as pic.jpg into the entry's folder.
                        String[] pathParts = imagePath.split("/");

                        File sdCard = Environment.getExternalStorageDirectory();
                        // Same folder as mypath; mkdirs creates it and any missing parents before
                        // the copy.
                        File directory = new File(sdCard.getAbsolutePath() + "/" + getString(R.string.app_name) + "/" + date + "/");
                        if (!directory.exists()) {
                            directory.mkdirs();
                        }
                        File toSave = new File(sdCard.getAbsolutePath() + "/" + getString(R.string.app_name) + "/" + date + "/" + pathParts[pathParts.length - 1]);
                        File from = new File(imagePath);
                        Log.d("JJJJ", from.getAbsolutePath() + "///" + pathParts[pathParts.length - 1]);
                        // copyFile reports its outcome only through a toast, so the path is stored
                        // and the row is added whether or not the copy succeeded.
                        copyFile(from, toSave);

                        Add_img(imagePath);

                    }

                }

        }
    }
    /**
     * Copies the bytes of from into to in 1024-byte chunks until read returns no more data,
     * overwriting to. A missing source only shows a toast, and exceptions are caught and shown as
     * toasts, so the caller never sees a failure.
     */
    private void copyFile(File from,File to) {
        try {
            if(from.exists()) {
                InputStream inStream = new FileInputStream(from);
                OutputStream outStream = new FileOutputStream(to);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inStream.read(buffer)) > 0) {
                    outStream.write(buffer, 0, length);
                }
                inStream.close();
                outStream.close();
                Toast.makeText(this, "sucess", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(this, "fail", Toast.LENGTH_SHORT).show();

            }

        } catch (NullPointerException e){
            e.printStackTrace();
            Toast.makeText(this, "null", Toast.LENGTH_SHORT).show();

        }catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "exe", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Counts of rows added so far. audio_pos is also the index of the name Add_audio shows next,
     * so a name must be appended to arrayList_file_name before each Add_audio call.
     */
    private int audio_pos = 0, img_pos = 0;
    /** Every audio row's player and the handler of their seek-bar updates; onDestroy lets them go. */
    private final ArrayList<MediaPlayer> players = new ArrayList<>();
    private final Handler seekHandler = new Handler();

    /**
     * Builds the row for arrayList_file_name.get(audio_pos) and gives it its own prepared
     * MediaPlayer. Rename, play/stop and delete are hooked to the row's index, kept as the tag of
     * its name view. Both callers append the name and a false flag first; audio_pos then advances,
     * so the next call shows the next name.
     */
    private void Add_audio() {

        Log.d("JJJJJ", audio_pos + "");
        final View itemView = ((LayoutInflater) Diary_write.this.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_diary_audio, line_container, false);
        ImageView img_play = itemView.findViewById(R.id.img_play);
        CustomLight txt_counter = itemView.findViewById(R.id.txt_counter);
        CustomLight txt_edit = itemView.findViewById(R.id.txt_edit);

        SeekBar seekbar_1 = itemView.findViewById(R.id.seekbar_1);

        final CustomLight txt_audio_file_name = itemView.findViewById(R.id.txt_audio_file_name);
        txt_audio_file_name.setText(arrayList_file_name.get(audio_pos));
        txt_audio_file_name.setTag(audio_pos);
        txt_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is read from the tag, so the rename writes back into the matching list
                // slot.
                Change_Dialog((int) txt_audio_file_name.getTag(), Diary_write.this, mypath, txt_audio_file_name, txt_audio_file_name.getText().toString());
            }
        });
        final MediaPlayer player = new MediaPlayer();
        players.add(player);
        try {
            // Preparing synchronously here gives the duration for the seek bar and counter before
            // anything plays.
            player.setDataSource(mypath + arrayList_file_name.get(audio_pos));
            player.prepare();

            seekbar_1.setMax(player.getDuration());
            seekbar_1.setProgress(player.getCurrentPosition());

            // The counter shows minutes and unpadded seconds, e.g. 125000 ms gives 125 s, shown as
            // "   2:5".
            long seconds = player.getDuration() / 1000;
            long minuts = (seconds / 60);
            seconds = (seconds % 60);
            txt_counter.setText("   " + minuts + ":" + (int) seconds);

            img_play.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onClick(View view) {
                    int pos = (int) txt_audio_file_name.getTag();

                    Log.d("HHHHH", mypath + "===" + txt_audio_file_name.getTag());
                    // A tap plays only when the row is idle and has a name; any other tap stops
                    // it. The flag is set before startPlaying because its update loop checks the
                    // flag to keep running.
                    if (!arrayList_bt.get(pos) && arrayList_file_name.get(pos) != null) {
                        arrayList_bt.set(pos, true);
                        startPlaying(pos, player, seekbar_1, img_play, txt_counter);
                    } else {
                        stopPlaying(pos, player, img_play);
                    }

                }
            });
        } catch (IOException e) {
            // If prepare fails, the row is still added, but its play button gets no listener.
            Log.e("LOG_TAG", "prepare() failed");
        }

        LinearLayout line_delete = itemView.findViewById(R.id.line_delete);
        line_delete.setTag(false);
        line_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) txt_audio_file_name.getTag();
                Log.d("JJJJJ", (boolean) view.getTag() + "////" + audio_pos + "///" + pos + "////" + arrayList_bt.get(pos));
                // A playing row cannot be deleted. Otherwise its name becomes "xxx", which all
                // four save paths skip, and its view is removed while the list sizes stay
                // unchanged.
                if (!arrayList_bt.get(pos)) {
                    arrayList_bt.set(pos, false);
                    arrayList_file_name.set(pos, "xxx");
                    if (arrayList_bt.size() == 0) {
                        audio_pos = 0;
                    }
                    line_container.removeView(itemView);
                } else {
                    Toast.makeText(Diary_write.this, "Record Playing", Toast.LENGTH_SHORT).show();
                }

            }
        });

        line_container.addView(itemView);
        audio_pos++;
    }


    /**
     * Creates the empty lists and fills the color palette, so it must run before anything adds
     * names or flags, and it discards any existing entries.
     */
    private void init_lists() {

        arrayList_bt = new ArrayList<>();
        arrayList_file_name = new ArrayList<>();
        arrayList_img_name = new ArrayList<>();
        arrayList_color = new ArrayList<>();

        // Palette order fixes what colorIndex means. init_second matches the saved color string
        // against these entries, so the text must equal what was stored.
        arrayList_color.add("#b2beae");
        arrayList_color.add("#a8f2d7");
        arrayList_color.add("#c8c5ff");
        arrayList_color.add("#f5cdcd");
        arrayList_color.add("#f5eecd");
        arrayList_color.add("#c0f8c4");
    }

    /**
     * Sets up a new entry: the first palette color, and today's date in "dd-MMM-yyyy" for the
     * header and folder, with mypath built from that date. The default locale is used, so the
     * month abbreviation follows the device language.
     */
    private void init_first() {
        databaseHelper = DatabaseHelper_two.getInstance(this);
        rel_audio = findViewById(R.id.rel_audio);
        line_record = findViewById(R.id.line_record);
        line_img_select = findViewById(R.id.line_img_select);
        line_bg_color = findViewById(R.id.line_bg_color);
        txt_header = findViewById(R.id.txt_header);
        line_container = findViewById(R.id.line_container);
        line_container_img = findViewById(R.id.line_container_img);
        edit_note = findViewById(R.id.edit_note);
        rel_bg = findViewById(R.id.rel_bg);

        img_done = findViewById(R.id.img_done);

        init_lists();

        rel_bg.setBackgroundColor(Color.parseColor(arrayList_color.get(colorIndex)));

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        date = simpleDateFormat.format(new Date());


        txt_header.setText(date);


        mypath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "/" + date + "/";
    }

    String[] audioNames;

    /**
     * Sets up an entry opened for editing from intent extras: date, note, bg_color and the
     * comma-joined audio_name and img_name, where the string "null" marks no files. audio_name and
     * img_name must not be null, because equals is called on them. Files are looked up in the
     * folder named after the given date, not today's.
     */
    private void init_second() {

        String myDate = getIntent().getStringExtra("date");
        getIntent().getIntExtra("pos", 1);
        String note = getIntent().getStringExtra("note");
        String audio_name = getIntent().getStringExtra("audio_name");
        String img_name = getIntent().getStringExtra("img_name");
        String bg_color = getIntent().getStringExtra("bg_color");

        date = myDate;

        databaseHelper = DatabaseHelper_two.getInstance(this);
        rel_audio = findViewById(R.id.rel_audio);
        line_record = findViewById(R.id.line_record);
        line_img_select = findViewById(R.id.line_img_select);
        line_bg_color = findViewById(R.id.line_bg_color);
        txt_header = findViewById(R.id.txt_header);
        line_container = findViewById(R.id.line_container);
        line_container_img = findViewById(R.id.line_container_img);
        edit_note = findViewById(R.id.edit_note);
        rel_bg = findViewById(R.id.rel_bg);

        img_done = findViewById(R.id.img_done);

        init_lists();

        // Keeps the last palette index whose string equals bg_color. With no match, colorIndex
        // stays as it was, which is 0 on a fresh activity.
        for (int j = 0; j < arrayList_color.size(); j++) {
            if (arrayList_color.get(j).equals(bg_color)) {
                colorIndex = j;
                Log.d("GGGGGG", arrayList_color.get(j) + "/////" + bg_color);
            }
        }
        rel_bg.setBackgroundColor(Color.parseColor(arrayList_color.get(colorIndex)));

        File sdCard = Environment.getExternalStorageDirectory();
        txt_header.setText(date);


        mypath = sdCard.getAbsolutePath() + "/" + getString(R.string.app_name) + "/" + date + "/";

        edit_note.setText(note);

        Log.d("MMMM", audio_name);
        // The lists are already empty from init_lists, so audio_pos stays in step as each name is
        // appended and then shown.
        arrayList_file_name.clear();

        if (!audio_name.equals("null")) {

            // For "a.mp3,b.mp3," split gives two names. Each one gets a false flag, its name, then
            // its row, so Add_audio finds it at audio_pos.
            String names[] = audio_name.split(",");
            audioNames = new String[names.length];
            for (int j = 0; j < names.length; j++) {
                arrayList_bt.add(false);
                arrayList_file_name.add(names[j]);
                audioNames[j] = names[j];
                Add_audio();
            }

        }


        arrayList_img_name.clear();

        // Each stored path goes back into arrayList_img_name before its row is built, so saving
        // again keeps it.
        if (!(img_name.equals("null"))) {
            String names[] = img_name.split(",");
            for (int j = 0; j < names.length; j++) {
                arrayList_img_name.add(names[j]);
                Add_img(names[j]);
            }
        }


    }

    /**
     * Shows a dialog for renaming the audio file old inside path. Submit renames the file on disk
     * and updates arrayList_file_name at index. If a file with the new name already exists, the
     * dialog stays open and shows a toast instead.
     */
    private void Change_Dialog(final int index, final Activity activity_from, final String path, final CustomLight textView, final String old) {
        final Dialog dialog = new Dialog(activity_from);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only a successful submit or the close icon dismisses it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_change_name);


        final EditText edit_name = dialog.findViewById(R.id.edit_name);

        TextView txt_submit = dialog.findViewById(R.id.txt_submit);

        edit_name.setText(old);

        txt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                textView.setText(edit_name.getText());
                File file = new File(path + "/" + edit_name.getText().toString());
                if (file.exists()) {
                    Toast.makeText(activity_from, "It already exists", Toast.LENGTH_SHORT).show();
                } else {
                    // rename works inside the same folder. The list slot is then updated, so saves
                    // and later re-prepares in stopPlaying or on completion use the new name.
                    Diary_write.this.rename(new File(path), old, edit_name.getText().toString());
                    arrayList_file_name.set(index,edit_name.getText().toString());
                    dialog.dismiss();
                }
            }
        });

        ImageView img_close = dialog.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_write);
        final String myDate = getIntent().getStringExtra("date");
        if (myDate == null) {
            init_first();
        } else {
            init_second();
        }

        // Done: a new entry needs a non-empty note and is inserted with the current date and time.
        // An edited entry is always updated by its "id" extra, even with an empty note.
        img_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (myDate == null) {
                    if (!edit_note.getText().toString().equals("")) {

                        Diary_model diary_model = new Diary_model();
                        diary_model.setNote(edit_note.getText().toString());
                        diary_model.setBg_color(arrayList_color.get(colorIndex));

                        if (arrayList_file_name.size() != 0) {
                            // Audio names are joined with a trailing comma, e.g. "a.mp3,b.mp3,".
                            // split(",") drops the trailing empty field when the value is read
                            // back. If every entry is "xxx", "null" is stored.
                            StringBuilder sb = new StringBuilder();
                            for (int j = 0; j < arrayList_file_name.size(); j++) {
                                if (!arrayList_file_name.get(j).equals("xxx")) {
                                    sb.append(arrayList_file_name.get(j));
                                    sb.append(",");
                                }
                            }
                            diary_model.setAudio(sb.length() == 0 ? "null" : sb.toString());
                        } else {
                            diary_model.setAudio("null");
                        }

                        // Image paths are joined the same way, each followed by a comma, with
                        // "null" when the list is empty.
                        if (arrayList_img_name.size() != 0) {
                            StringBuilder sb_image = new StringBuilder();
                            for (int j = 0; j < arrayList_img_name.size(); j++) {
                                sb_image.append(arrayList_img_name.get(j));
                                sb_image.append(",");
                            }
                            diary_model.setImg_name(sb_image.toString());
                        } else {
                            diary_model.setImg_name("null");
                        }

                        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
                        // Same "dd-MMM-yyyy" pattern that init_first uses for the folder name.
                        diary_model.setDate(format.format(new Date()));

                        // Time is the short weekday, a comma, then the 12-hour clock with its
                        // AM/PM marker.
                        format = new SimpleDateFormat("EEE,hh:mm a", Locale.getDefault());
                        diary_model.setTime(format.format(new Date()));


                        databaseHelper.insert_diary_data(diary_model);
                        finish();

                    } else {
                        Toast.makeText(Diary_write.this, "Note is empty,Write anything", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    // Falls back to id 1 when the extra is missing.
                    int id = getIntent().getIntExtra("id", 1);

                    Diary_model diary_model = new Diary_model();
                    diary_model.setNote(edit_note.getText().toString());
                    diary_model.setBg_color(arrayList_color.get(colorIndex));


                    if (arrayList_file_name.size() != 0) {
                        StringBuilder sb = new StringBuilder();
                        for (int j = 0; j < arrayList_file_name.size(); j++) {
                            if (!arrayList_file_name.get(j).equals("xxx")) {
                                sb.append(arrayList_file_name.get(j));
                                sb.append(",");
                            }
                        }
                        diary_model.setAudio(sb.length() == 0 ? "null" : sb.toString());
                    } else {
                        diary_model.setAudio("null");
                    }

                    if (arrayList_img_name.size() != 0) {
                        StringBuilder sb_image = new StringBuilder();
                        for (int j = 0; j < arrayList_img_name.size(); j++) {
                            sb_image.append(arrayList_img_name.get(j));
                            sb_image.append(",");
                        }
                        diary_model.setImg_name(sb_image.toString());
                    } else {
                        diary_model.setImg_name("null");
                    }

                    // The edited entry keeps the date it was opened with; only the time is
                    // refreshed.
                    diary_model.setDate(date);
                    SimpleDateFormat format = new SimpleDateFormat("EEE,hh:mm a", Locale.getDefault());
                    diary_model.setTime(format.format(new Date()));


                    databaseHelper.update_diary(id, diary_model);

                    finish();
                }

            }
        });

        // Cycles through the palette: from the last of the six colors, index 5, the increment
        // reaches 6, the list size, and wraps to 0.
        line_bg_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorIndex++;
                if (colorIndex == arrayList_color.size()) {
                    colorIndex = 0;
                }
                rel_bg.setBackgroundColor(Color.parseColor(arrayList_color.get(colorIndex)));
            }
        });

        line_img_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 23 and above the permission request is only started; the picker launches
                // at once without waiting for the answer.
                if (Build.VERSION.SDK_INT >= 23) {
                    getPermissionToRecordAudio();
                }
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(photoPickerIntent, 5);
            }
        });

        // Shows the recorder panel and wires its buttons; recording starts only when
        // imageViewRecord is tapped.
        line_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rel_audio.setVisibility(View.VISIBLE);
                audio_init();

            }
        });

        img_back = findViewById(R.id.img_back);
        // The back arrow saves like done, except that a new entry with an empty note is dropped
        // and the screen closes, instead of staying open with a toast.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myDate == null) {

                    if (!edit_note.getText().toString().equals("")) {

                        Diary_model diary_model = new Diary_model();
                        diary_model.setNote(edit_note.getText().toString());
                        diary_model.setBg_color(arrayList_color.get(colorIndex));
                        if (arrayList_file_name.size() != 0) {
                            StringBuilder sb = new StringBuilder();
                            for (int j = 0; j < arrayList_file_name.size(); j++) {
                                if (!arrayList_file_name.get(j).equals("xxx")) {
                                    sb.append(arrayList_file_name.get(j));
                                    sb.append(",");
                                }
                            }
                            diary_model.setAudio(sb.length() == 0 ? "null" : sb.toString());
                        } else {
                            diary_model.setAudio("null");
                        }

                        if (arrayList_img_name.size() != 0) {
                            StringBuilder sb_image = new StringBuilder();
                            for (int j = 0; j < arrayList_img_name.size(); j++) {
                                sb_image.append(arrayList_img_name.get(j));
                                sb_image.append(",");
                            }
                            diary_model.setImg_name(sb_image.toString());
                        } else {
                            diary_model.setImg_name("null");
                        }

                        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
                        diary_model.setDate(format.format(new Date()));

                        format = new SimpleDateFormat("EEE,hh:mm a", Locale.getDefault());
                        diary_model.setTime(format.format(new Date()));


                        databaseHelper.insert_diary_data(diary_model);
                        finish();
                    } else {
                        finish();
                    }
                } else {

                    int id = getIntent().getIntExtra("id", 1);

                    Diary_model diary_model = new Diary_model();
                    diary_model.setNote(edit_note.getText().toString());
                    diary_model.setBg_color(arrayList_color.get(colorIndex));


                    if (arrayList_file_name.size() != 0) {
                        StringBuilder sb = new StringBuilder();
                        for (int j = 0; j < arrayList_file_name.size(); j++) {
                            if (!arrayList_file_name.get(j).equals("xxx")) {
                                sb.append(arrayList_file_name.get(j));
                                sb.append(",");
                            }
                        }
                        diary_model.setAudio(sb.length() == 0 ? "null" : sb.toString());
                    } else {
                        diary_model.setAudio("null");
                    }

                    if (arrayList_img_name.size() != 0) {
                        StringBuilder sb_image = new StringBuilder();
                        for (int j = 0; j < arrayList_img_name.size(); j++) {
                            sb_image.append(arrayList_img_name.get(j));
                            sb_image.append(",");
                        }
                        diary_model.setImg_name(sb_image.toString());
                    } else {
                        diary_model.setImg_name("null");
                    }

                    diary_model.setDate(date);
                    SimpleDateFormat format = new SimpleDateFormat("EEE,hh:mm a", Locale.getDefault());
                    diary_model.setTime(format.format(new Date()));


                    databaseHelper.update_diary(id, diary_model);

                    finish();
                }


            }
        });


    }


    /**
     * Looks up the recorder panel's views and points record and stop at this activity's onClick.
     * It runs on every record-panel tap, so the lookups and listeners are set again each time.
     * Closing the panel also stops a recording in progress, which keeps that clip as a new row.
     */
    private void audio_init() {

        if (Build.VERSION.SDK_INT >= 23) {
            getPermissionToRecordAudio();
        }

        img_close = findViewById(R.id.img_close);
        linearLayoutRecorder = findViewById(R.id.linearLayoutRecorder);
        chronometer = findViewById(R.id.chronometerTimer);
        // Resets the timer display to zero before any recording.
        chronometer.setBase(SystemClock.elapsedRealtime());
        imageViewRecord = findViewById(R.id.imageViewRecord);
        imageViewStop = findViewById(R.id.imageViewStop);
        imageViewPlay = findViewById(R.id.imageViewPlay);

        imageViewRecord.setOnClickListener(this);
        imageViewStop.setOnClickListener(this);
        imageViewPlay.setOnClickListener(this);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rel_audio.setVisibility(View.GONE);

                stopRecording();
            }
        });
    }

    /**
     * Requests audio, read-storage and write-storage permissions together if any one of them is
     * missing. The answer arrives in onRequestPermissionsResult under RECORD_AUDIO_REQUEST_CODE.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void getPermissionToRecordAudio() {

        // Always check for permission (even if permission has already been granted)
        // since the user can revoke permissions at any time through Settings
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // The permission is NOT already granted.
            // This will show the standard permission request dialog UI
            requestPermissions(new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    RECORD_AUDIO_REQUEST_CODE);
        }
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == RECORD_AUDIO_REQUEST_CODE) {
            // Anything but exactly three results, all granted, counts as a denial and closes the
            // screen, including an empty result array.
            if (grantResults.length != 3 || (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED || grantResults[2] != PackageManager.PERMISSION_GRANTED)) {
                // Permission request was denied.
                Toast.makeText(this, "You must give permissions to use this app. App is exiting.", Toast.LENGTH_SHORT)
                        .show();
                finish();

            }

        }

    }

    /**
     * Handles only the recorder's record and stop buttons. The button swap runs before the
     * recorder calls, so the stop button shows as soon as recording begins.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View view) {

        if (view == imageViewRecord) {

            prepareforRecording();
            startRecording();

        } else if (view == imageViewStop) {
            prepareforStop();
            stopRecording();

        }

    }

    /**
     * The system back key hides the recorder panel when it is open; otherwise it leaves without
     * saving, unlike img_back. Either way, a recording in progress is stopped and added as a row.
     */
    @Override
    public void onBackPressed() {
        if (rel_audio.getVisibility() == View.VISIBLE) {
            rel_audio.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
        stopRecording();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void prepareforStop() {
        // Animates the swap back to the record button. The annotation requires API 19 here, while
        // prepareforRecording checks the version itself.
        TransitionManager.beginDelayedTransition(linearLayoutRecorder);
        imageViewRecord.setVisibility(View.VISIBLE);
        imageViewStop.setVisibility(View.GONE);


    }

    private void prepareforRecording() {

        if (Build.VERSION.SDK_INT >= 19) {
            TransitionManager.beginDelayedTransition(linearLayoutRecorder);
        }
        imageViewRecord.setVisibility(View.GONE);
        imageViewStop.setVisibility(View.VISIBLE);

    }

    /**
     * Clears the row's playing flag, which ends its seek-bar update loop on the next tick, and
     * shows the play icon. Exceptions from stop, reset or prepare are only printed.
     */
    private void stopPlaying(int pos, MediaPlayer player, ImageView imageButton) {
        try {
            // reset leaves the player idle, so the same file is set and prepared again, as on
            // completion, for the next tap to play it from the start.
            player.stop();
            player.reset();
            arrayList_bt.set(pos, false);
            player.setDataSource(mypath + arrayList_file_name.get(pos));
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageButton.setImageResource(R.drawable.ic_play);
    }

    /**
     * Records from the microphone into the entry's folder, under a name made from the current time
     * in milliseconds. The name and a false flag are appended before recording starts, so the
     * Add_audio call in stopRecording finds them at audio_pos. The name ends in .mp3 while the
     * container is 3GPP with AMR-NB audio.
     */
    private void startRecording() {
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        File sdCard = Environment.getExternalStorageDirectory();
        File directory = new File(sdCard.getAbsolutePath() + "/" + getString(R.string.app_name) + "/" + date);
        if (!directory.exists()) {
            directory.mkdirs();
        }

        String fileName = String.valueOf(System.currentTimeMillis()) + ".mp3";

        arrayList_file_name.add(fileName);
        arrayList_bt.add(false);

        mRecorder.setOutputFile(directory.getAbsolutePath() + "/" + fileName);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        try {
            // If prepare throws, the error is only printed and the chronometer still starts.
            // mRecorder stays set, so stopRecording still adds the row.
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();


    }

    // Stopping Recording
    private void stopRecording() {

        // Does nothing unless startRecording has set mRecorder, so the close icon and the back key
        // can call it whether or not a clip is being recorded.
        if (mRecorder != null) {
            try {
                mRecorder.stop();

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Released even when stop failed, so the microphone is let go.
            mRecorder.release();
            mRecorder = null;


            chronometer.stop();
            rel_audio.setVisibility(View.GONE);
            // Adds the row for the name that startRecording appended.
            Add_audio();
        }

    }

    /**
     * Starts the prepared player for row pos and drives its UI: the pause icon, the seek bar
     * range, and a 100 ms update loop on seekHandler that runs while arrayList_bt at pos is true.
     * On completion the same file is prepared again, so the row can play again from the start.
     */
    private void startPlaying(final int pos, final MediaPlayer player, final SeekBar seekBar, final ImageView imageView, final CustomLight txtView_counter) {
        long seconds = player.getDuration() / 1000;
        long minuts = seconds / 60;
        seconds = seconds % 60;
        txtView_counter.setText("   " + minuts + ":" + (int) seconds);

        //showing the pause button
        imageView.setImageResource(R.drawable.ic_pause);
        seekBar.setMax(player.getDuration());
        seekBar.setProgress(player.getCurrentPosition());

        player.start();

        //making the seekbar work
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek; progress set by the update loop arrives with
                // fromUser false and is ignored.
                if (player != null && fromUser) {

                    long seconds = player.getDuration() / 1000;
                    long minuts = seconds / 60;
                    seconds = seconds % 60;
                    txtView_counter.setText("   " + minuts + ":" + (int) seconds);

                    player.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar sb) {
                Toast.makeText(Diary_write.this, "stop", Toast.LENGTH_SHORT).show();
            }
        });

        // seekHandler was created on the UI thread, so the posted updates run there too.
        // runOnUiThread, called from that thread, runs the first update at once.

        // updates the seekbar and counter every 100 ms while the record is playing
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (player != null) {


                    int mCurrentPosition = player.getCurrentPosition();
                    seekBar.setProgress(mCurrentPosition);


                    // Shows elapsed time, e.g. a position of 65432 ms is 65 s, shown as 1:5.
                    txtView_counter.setText("   " + (mCurrentPosition / 1000 / 60) + ":" + mCurrentPosition / 1000 % 60);


                }
                Log.d("KKKK", "ggg");
                 // The loop posts itself again while the flag is set. Once stopPlaying or
                 // completion clears the flag, the next tick removes the loop and puts the full
                 // duration back in the counter.
                 if(arrayList_bt.get(pos)){
                     seekHandler.postDelayed(this, 100);

                }else{

                    seekHandler.removeCallbacks(this);
                     int seconds_temp = player.getDuration() / 1000;
                     long minuts_temp = seconds_temp / 60;
                     seconds_temp = seconds_temp % 60;
                     txtView_counter.setText("   " + minuts_temp + ":" + seconds_temp);


                }
            }
        });
        //keeping track of the song being played
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                //if we have come to the end of the song, reset the seekbar and change button to another picture
                imageView.setImageResource(R.drawable.ic_play);
                // Clearing the flag ends the update loop; stop and reset return the player to
                // idle, so the same file can be set and prepared again.
                arrayList_bt.set(pos, false);
                player.stop();
                player.reset();
                try {
                    player.setDataSource(mypath + arrayList_file_name.get(pos));
                    player.prepare();

                    seekBar.setMax(player.getDuration());
                    seekBar.setProgress(player.getCurrentPosition());

                    long seconds = player.getDuration() / 1000;
                    long minuts = (seconds / 60);
                    seconds = (seconds % 60);
                    txtView_counter.setText("   " + minuts + ":" + (int) seconds);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    @Override
    public void onDestroy() {
        // Rows still playing stop with the screen: their seek-bar updates are dropped first, as
        // they read the player.
        seekHandler.removeCallbacksAndMessages(null);
        for (MediaPlayer player : players) {
            player.release();
        }
        super.onDestroy();
    }

    /**
     * Renames old_name to new_name inside folder, only when both the folder and the source file
     * exist; otherwise it does nothing and reports nothing.
     */
    private void rename(File folder, String old_name, String new_name) {
        if (folder.exists()) {
            File from_file = new File(folder, old_name);
            File to_file = new File(folder, new_name);

            if (from_file.exists())
                from_file.renameTo(to_file);

        }
    }

}
