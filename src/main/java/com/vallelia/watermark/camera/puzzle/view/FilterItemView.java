/*
 * Image view that, after the normal image drawing, paints its held bitmap stretched over the whole
 * measured area, optionally through a color-matrix filter. onMeasure sizes the target rectangle,
 * the setters store the bitmap, and setColorMatrix builds the filter that onDraw applies.
 */
package com.vallelia.watermark.camera.puzzle.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class FilterItemView extends androidx.appcompat.widget.AppCompatImageView {

    public Paint paint;
    public Bitmap bitmap;
    public RectF rect = new RectF();
    public int width = 0;
    public int height = 0;

    public ColorMatrix colorMatrix;
    public ColorMatrixColorFilter colorFilter;

    public FilterItemView(Context context) {
        this(context, null);
    }


    public FilterItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.bitmap == null) {
            return;
        }
        // reset clears the previous filter and every flag, so anti-aliasing has to be set again on
        // each draw.
        paint.reset();
        paint.setAntiAlias(true);
        // The test is on colorMatrix rather than colorFilter, so setColorMatrix(null) alone is
        // enough to draw without a filter.
        if (colorMatrix != null) {
            paint.setColorFilter(colorFilter);
        }
        canvas.drawBitmap(this.bitmap, null, rect, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        // The rect spans from the origin to the sizes the parent offered, so onDraw stretches the
        // bitmap to fill them whatever its own aspect ratio.
        rect.left = 0;
        rect.top = 0;
        rect.bottom = height;
        rect.right = width;

    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Also kept in this field so onDraw can draw it straight into rect.
        this.bitmap = bm;
    }

    /**
     * A resource is decoded only while no bitmap is held; once one is held, later ids are not
     * decoded and the held bitmap is set again.
     */
    public void setImageRid(int resId) {
        if (bitmap == null) {
            this.bitmap = BitmapFactory.decodeResource(getResources(), resId);
        }
        super.setImageBitmap(this.bitmap);
    }

    /**
     * floats is a 4x5 color matrix given row by row as 20 values. Passing null drops the matrix
     * but requests no redraw, so the change shows only when something else redraws the view.
     */
    public void setColorMatrix(float[] floats) {
        if (floats != null) {
            colorMatrix = new ColorMatrix();
            colorMatrix.set(floats);
            colorFilter = new ColorMatrixColorFilter(colorMatrix);
            invalidate();
        } else {
            colorMatrix = null;
        }
    }
}
