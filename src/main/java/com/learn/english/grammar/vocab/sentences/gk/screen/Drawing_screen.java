/*
 * Lets the user draw freehand strokes, undo and redo them, and save the result as a PNG. onCreate
 * creates MyView at screen size, sets up the shared mPaint, and wires the undo and redo buttons to
 * the view and the save button to SaveBitmap. MyView turns touch events into Path objects, keeps
 * finished ones with their colors and repaints them in onDraw. Saving renders the whole
 * frameLayout into a bitmap, writes it to a file and to the MediaStore, and returns the file path
 * with result code 55.
 */
package com.learn.english.grammar.vocab.sentences.gk.screen;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomTextViewBold;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Drawing_screen extends AppCompatActivity {

    /**
     * mPaint is shared: onCreate configures it, and MyView changes its color for every path it
     * draws.
     */
    private Paint mPaint, mPaint1;
    private MyView mView;
    private Paint mBitmapPaint;
    private Bitmap mBitmap = null;
    private FrameLayout frameLayout;
    private android.widget.ImageView undoButton;
    private android.widget.ImageView redoButton;
    private CustomTextViewBold txt_save;
    /**
     * Color of new strokes; each stroke stores it when the finger lifts.
     */
    int currentColor = Color.BLACK;

    public static ArrayList<Path> mPaths;
    private static final String COLOR_PREFERENCE_KEY = "color";

    public Drawing_screen() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawing_screen);
        txt_save = findViewById(R.id.txt_save);
        undoButton = findViewById(R.id.imageView1);
        redoButton = findViewById(R.id.img_remove);
        frameLayout = findViewById(R.id.frameLayout);

        DisplayMetrics metrics = getBaseContext().getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        System.out.println(" width " + String.valueOf(width));
        System.out.println(" height " + String.valueOf(height));


        // MyView gets the screen size in pixels and is added to frameLayout below; saving renders
        // frameLayout.
        mView = new MyView(this, width, height);
        mView.setDrawingCacheEnabled(true);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // A stroke width of 4 px applies to every stroke, since one Paint draws them all.
        mPaint.setStrokeWidth(4);

        undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.onClickUndo();
            }
        });

        redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.onClickRedo();

            }
        });

        frameLayout.addView(mView);

        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveBitmap(createBitmapFromLayout(), Drawing_screen.this);
            }
        });
    }


    /**
     * Writes the bitmap twice: once as a file named IMG_ plus the current time in milliseconds, in
     * an app-named folder on external storage, and once through a new MediaStore entry. PNG is
     * lossless, so the quality value 80 has no effect. On success it returns the file's absolute
     * path under "file_path" with result code 55 and closes. Any exception is logged and shows a
     * failure toast, and the activity stays open.
     */
    public void SaveBitmap(Bitmap bitmap, Context context) {

        File folder = new File(Environment.getExternalStorageDirectory(), Drawing_screen.this.getString(R.string.app_name));
        // mkdirs also creates missing parent folders; its result is not checked, so a failure
        // surfaces as the FileOutputStream exception below.
        if (!folder.exists())
            folder.mkdirs();

        File file = new File(folder + "/", "IMG_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
            ContentValues image = new ContentValues();
            image.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            image.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            // Adds the image to MediaStore so gallery apps list it; MediaStore keeps its own copy.
            OutputStream gallery = context.getContentResolver().openOutputStream(context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image));
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, gallery);
            gallery.close();
            Toast.makeText(context, "Image Saved Successfully", Toast.LENGTH_SHORT).show();
            stream.close();

            Intent intent = new Intent();
            intent.putExtra("file_path", file.getAbsolutePath());
            setResult(55, intent);
            finish();

        } catch (Exception e) {
            Log.e("SAVE_IMAGE", e.getMessage(), e);
            Toast.makeText(context, "Image Not Saved", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Renders frameLayout and its children, including the strokes in MyView, into a new bitmap of
     * the layout's measured size. At 1080x1920 with 4 bytes per ARGB_8888 pixel, that is 8,294,400
     * bytes. Layout must have run first, since createBitmap rejects a zero width or height.
     */
    public Bitmap createBitmapFromLayout() {
        int width = frameLayout.getMeasuredWidth();
        int height = frameLayout.getMeasuredHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        frameLayout.draw(canvas);
        return bitmap;
    }

    /**
     * Each finished stroke is kept in mPaths, with its color in colorsMap. Undone strokes
     * wait in undonePaths until redone.
     */
    public class MyView extends View implements View.OnTouchListener {

        private Map<Path, Integer> colorsMap = new HashMap<>();
        private Canvas mCanvas;
        private Path mPath;
        private float mX, mY;
        /**
         * With a tolerance of 0 every move event passes the check, so every sampled point extends
         * the stroke.
         */
        private static final float TOUCH_TOLERANCE = 0;
        /**
         * This instance list, not the activity's static mPaths, is the one that drawing, undo and
         * redo use.
         */
        private ArrayList<Path> mPaths;
        /**
         * Cleared when a new stroke starts, so redo can only restore strokes undone since the last
         * drawing.
         */
        private ArrayList<Path> undonePaths = new ArrayList<Path>();
        int penColor = currentColor;


        public MyView(Context c, int width, int height) {
            super(c);

            mPaths = new ArrayList<Path>();

            // A bitmap of the given size is made and scaled down to 100x100; mCanvas draws into
            // that small bitmap, which onDraw paints at the top-left corner.
            mBitmap = Bitmap.createScaledBitmap(Bitmap.createBitmap(width,
                    height, Bitmap.Config.ARGB_8888), 100, 100, false);
            mCanvas = new Canvas(mBitmap);
            mPath = new Path();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);

            for (Path p : mPaths) {
                // The color is unboxed from the map, so every path in mPaths needs an entry.
                // Undo leaves entries in place, so redone paths still find their color.
                mPaint.setColor(colorsMap.get(p));
                canvas.drawPath(p, mPaint);
            }
            // The stroke in progress is drawn last, in the current color, so it appears above the
            // finished ones.
            mPaint.setColor(currentColor);
            canvas.drawPath(mPath, mPaint);
        }

        private void touch_start(float x, float y) {
            mPath.reset();
            mPath.moveTo(x, y);
            mX = x;
            mY = y;
            undonePaths.clear();
        }

        private void touch_move(float x, float y) {
            float dx = Math.abs(x - mX);
            float dy = Math.abs(y - mY);
            if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                mX = x;
                mY = y;
            }
        }

        private void touch_up() {
            mPath.lineTo(mX, mY);
            // commit the path to our offscreen
            mCanvas.drawPath(mPath, mPaint);
            // kill this so we don't double draw
            mPath = new Path();
            mPath.reset();
            mPaths.add(mPath);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();

            switch (event.getAction()) {
                // A new touch starts a fresh stroke at the finger and discards any redo history.
                case MotionEvent.ACTION_DOWN:
                    undonePaths.clear();
                    mPath.reset();
                    mPath.moveTo(x, y);
                    mX = x;
                    mY = y;
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = Math.abs(x - mX);
                    float dy = Math.abs(y - mY);
                    if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                        // Smooths the stroke by curving through the previous point to the
                        // midpoint. Going from (10,10) to a touch at (20,30) adds
                        // quadTo(10,10,15,20), and the second half waits for the next event or for
                        // the finishing line.
                        mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                        mX = x;
                        mY = y;
                    }
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    // Ends the stroke at the last recorded point and stores it with its color. A
                    // new empty Path then takes over, so later touches never change the stored
                    // one.
                    mPath.lineTo(mX, mY);
                    mPaths.add(mPath);
                    colorsMap.put(mPath, currentColor);
                    mPath = new Path();
                    mPath.reset();
                    invalidate();
                    break;
            }
            // Returning true claims the whole gesture, so move and up events keep coming to this
            // view.
            return true;
        }

        private Paint createPen(int color) {
            mPaint1 = new Paint();
            mPaint1.setColor(color);

            mPaint1.setAntiAlias(true);
            mPaint1.setDither(true);

            mPaint1.setStyle(Paint.Style.STROKE);
            mPaint1.setStrokeJoin(Paint.Join.ROUND);
            mPaint1.setStrokeCap(Paint.Cap.ROUND);

            return mPaint1;
        }

        /**
         * Moves the most recently undone stroke back onto mPaths; does nothing when no stroke is
         * waiting to be redone.
         */
        public void onClickRedo() {
            if (undonePaths.size() > 0) {
                mPaths.add(undonePaths.remove(undonePaths.size() - 1));
                mView.invalidate();

            }
        }

        /**
         * mView is this same view, so mView.mPaths is this list. The last stroke moves to
         * undonePaths, and the redraw leaves it out.
         */
        public void onClickUndo() {
            if (mPaths.size() > 0) {
                undonePaths.add(mView.mPaths.remove(mView.mPaths.size() - 1));
                mView.invalidate();

            }

        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    }

}
