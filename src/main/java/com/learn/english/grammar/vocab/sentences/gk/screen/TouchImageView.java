/*
 * Draws its bitmap through one Matrix. fitImage resets that matrix to a centred fit whenever the
 * bitmap or the view size changes, and scale tracks zoom relative to that fit. Each touch goes
 * first to a ScaleGestureDetector, whose pinches scale about the fingers' focus, while
 * single-finger moves translate by the distance from the last point. After every change,
 * fixTranslation maps the image bounds through the matrix and shifts them, so a side smaller than
 * the view stays centred and a larger side always covers it.
 */
package com.learn.english.grammar.vocab.sentences.gk.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that shows its image fitted to the view, zooms it with a pinch and pans it with a
 * drag, through the image matrix.
 */
public class TouchImageView extends ImageView
{
    /**
     * A ceiling relative to the fitted size, not to the bitmap's own pixels.
     */
    private static final float MAX_SCALE = 4f;
    private final Matrix matrix = new Matrix();
    private final PointF last = new PointF();
    private ScaleGestureDetector scaleDetector;
    /**
     * Zoom since the last fit: 1 means fitted, and onScale keeps it between 1 and MAX_SCALE.
     */
    private float scale = 1f;

    public TouchImageView(Context context)
    {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    private void init(Context context)
    {
        // With MATRIX the view draws using the matrix given to setImageMatrix, which every method
        // here depends on.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener()
        {
            @Override
            public boolean onScale(ScaleGestureDetector detector)
            {
                // The scale stays between the fitted size (1) and MAX_SCALE times it.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                // For example, at scale 3 a gesture factor of 2 is cut to 4/3, so scale ends at
                // exactly 4; at scale 1 a factor of 0.5 is raised to 1.
                scale *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Scaling about the focus can pull an edge into the view, so the position is
                // corrected straight away.
                fixTranslation();
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm)
    {
        super.setImageBitmap(bm);
        // Every new bitmap is refitted, and any earlier zoom is dropped.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // A bitmap set before layout is skipped by fitImage because the width is 0, and it is
        // fitted here once the size is known.
        fitImage();
    }

    private void fitImage()
    {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || getHeight() == 0)
        {
            return;
        }
        // CENTER keeps the aspect ratio: a 200 x 120 image in a 360 x 640 view scales by 1.8 to
        // 360 x 216 and is placed (640 - 216) / 2 = 212 pixels down.
        matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        scale = 1f;
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // The detector sees every event first so it can track pointers, and isInProgress below
        // then tells a pinch from a pan.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // No pan happens during a pinch or with two fingers, but last is still updated, so
                // the next single-finger move does not jump.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1)
                {
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    fixTranslation();
                }
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Go on panning from the finger that stays down.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(index), event.getY(index));
                break;
        }
        // Returning true keeps the rest of the gesture coming here; super is not called, so the
        // view's own click handling does not run.
        return true;
    }

    /**
     * Centres the image along a side where it is smaller than the view, and otherwise keeps its
     * edges from moving inside the view.
     */
    private void fixTranslation()
    {
        Drawable d = getDrawable();
        if (d == null)
        {
            return;
        }
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // After mapRect, r holds where the bitmap's bounds are drawn now, in view pixels.
        matrix.mapRect(r);
        matrix.postTranslate(offset(r.left, r.right, getWidth()), offset(r.top, r.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    /**
     * Gives the shift along one axis for an image span from start to end in a view of length size.
     * For example, span 0..216 in 640 gives (640 - 216 - 0) / 2 = 212, which centres it; span
     * 50..800 in 360 gives -50; span -600..100 gives 360 - 100 = 260.
     */
    private static float offset(float start, float end, float size)
    {
        if (end - start <= size)
        {
            return (size - end - start) / 2;
        }
        if (start > 0)
        {
            return -start;
        }
        if (end < size)
        {
            return size - end;
        }
        return 0;
    }
}
