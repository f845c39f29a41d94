/*
 * Builds one collage cell from a PathState whose bounds and corner points are fractions of the
 * page. The constructor turns them into view pixels and a clip path, then refresh fits the photo
 * and gives MultiTouchHandler two matrices: one for the screen and one scale times larger for the
 * saved page. onDraw clips to the polygon and draws with the screen matrix, while drawImage draws
 * the saved copy with the scaled one. transform and setFilter change the photo in place, and
 * transform keeps both matrices in step.
 */
package com.vallelia.watermark.camera.puzzle.view;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.vallelia.watermark.camera.puzzle.bean.FilterEntity;

import app.puzzle.path.PathState;

import java.util.ArrayList;
import java.util.List;

/**
 * One cell of the collage: shows its photo center-cropped inside the cell's polygon. One finger
 * moves the photo, two pinch it (MultiTouchHandler); a long press starts dragging it onto another
 * cell. scaledMatrix of the handler draws the same photo on the saved page, scale times larger.
 */
public class FrameImageView extends View {

    public interface OnImageClickListener {
    }

    public PathState photoItem;
    /**
     * May be null. onDraw and refresh then skip the photo.
     */
    public Bitmap image;
    /** The cell's corners in this view's pixels. */
    public List<PointF> polygon = new ArrayList<>();
    public MultiTouchHandler touchHandler = new MultiTouchHandler();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public Path clip = new Path();
    /**
     * The cell's size in pixels: the page size times the cell's bounds, rounded down at each edge.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * The ratio from this view's pixels to the saved page's pixels. refresh, drawImage and
     * transform all multiply by it.
     */
    public float scale;
    public GestureDetector gestureDetector;

    public FrameImageView(Context context, PathState photoItem, Bitmap image, int pageWidth, int pageHeight, float scale) {
        super(context);
        this.photoItem = photoItem;
        this.image = image;
        this.scale = scale;
        // Bounds are fractions of the page. With a page 1000 wide and bounds left 0.5, right 1.0,
        // left is 500 and viewWidth is 1000 - 500 = 500.
        int left = (int) (pageWidth * photoItem.bounds.left);
        int top = (int) (pageHeight * photoItem.bounds.top);
        viewWidth = (int) (pageWidth * photoItem.bounds.right) - left;
        viewHeight = (int) (pageHeight * photoItem.bounds.bottom) - top;
        for (PointF p : photoItem.points) {
            // Each corner moves from page fractions into this view's pixels. For example, (0.75,
            // 0.5) on a 1000 by 800 page, with left 500 and top 0, becomes (250, 400).
            PointF q = new PointF(p.x * pageWidth - left, p.y * pageHeight - top);
            // The first corner starts the path and each later one adds an edge, so clip traces the
            // corners in list order.
            if (polygon.isEmpty()) {
                clip.moveTo(q.x, q.y);
            } else {
                clip.lineTo(q.x, q.y);
            }
            polygon.add(q);
        }
        // Closing joins the last corner back to the first. With no points the path stays empty,
        // and clipping to it hides the whole photo.
        clip.close();
        touchHandler.scaleFactor = scale;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                // The drag's local state is this view itself and the clip data is empty, so a drop
                // target learns the source cell from the drag event's local state.
                startDragAndDrop(ClipData.newPlainText("", ""), new DragShadowBuilder(FrameImageView.this), FrameImageView.this, 0);
            }
        });
        // Called last, once the size is known, so a cell made with a photo starts center-cropped.
        refresh();
    }

    public PathState getPhotoItem() {
        return photoItem;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    /** Fits the photo to the cell again, center-cropped, and redraws. */
    public void refresh() {
        // With no photo, the matrices are left as they were and only a redraw is requested.
        if (image != null) {
            // Taking the larger ratio makes the photo cover the cell. A 1000 by 1000 photo in a
            // 500 by 400 cell gives s = max(0.5, 0.4) = 0.5, which makes it 500 by 500. The shift
            // of (0, -50) then centers it, cutting 50 pixels at the top and at the bottom.
            float s = Math.max((float) viewWidth / image.getWidth(), (float) viewHeight / image.getHeight());
            Matrix m = new Matrix();
            m.setScale(s, s);
            m.postTranslate((viewWidth - image.getWidth() * s) / 2, (viewHeight - image.getHeight() * s) / 2);
            // The saved-page matrix is the screen matrix followed by a scale by scale, so both
            // place the photo at the same spot of the cell.
            Matrix scaled = new Matrix(m);
            scaled.postScale(scale, scale);
            touchHandler.setMatrices(m, scaled);
        }
        invalidate();
    }

    public void setFilter(FilterEntity filter) {
        // A null filter, or one with no matrix, removes any color filter and shows the photo
        // unchanged. Otherwise floats is read as the 4x5 matrix that ColorMatrixColorFilter takes.
        paint.setColorFilter(filter == null || filter.floats == null ? null : new ColorMatrixColorFilter(filter.floats));
        invalidate();
    }

    /** Draws the photo on the saved page, whose canvas starts at this cell's scaled corner. */
    public void drawImage(Canvas canvas) {
        Path scaledClip = new Path();
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        // Scales the clip about the origin, to match a canvas already moved to the cell's corner
        // on the saved page.
        clip.transform(m, scaledClip);
        canvas.clipPath(scaledClip);
        canvas.drawBitmap(image, touchHandler.scaledMatrix, paint);
    }

    /**
     * Applies the new scale about the view's origin, then the shift. The scaled matrix gets the
     * same scale but a shift multiplied by this.scale, which keeps it equal to the screen matrix
     * followed by a scale by this.scale. With this.scale 2, a shift of 10 view pixels moves the
     * saved photo 20 page pixels.
     */
    public void transform(float dX, float dY, float scale) {
        touchHandler.matrix.postScale(scale, scale);
        touchHandler.matrix.postTranslate(dX, dY);
        touchHandler.scaledMatrix.postScale(scale, scale);
        touchHandler.scaledMatrix.postTranslate(dX * this.scale, dY * this.scale);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image != null) {
            canvas.clipPath(clip);
            canvas.drawBitmap(image, touchHandler.matrix, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both the gesture detector and the touch handler see every event, so a long press can
        // start a drag while the handler moves the photo. Returning true keeps the rest of the
        // gesture coming to this view.
        gestureDetector.onTouchEvent(event);
        touchHandler.onTouchEvent(event);
        invalidate();
        return true;
    }
}
