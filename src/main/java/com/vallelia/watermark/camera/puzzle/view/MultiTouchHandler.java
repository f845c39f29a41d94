/*
 * Turns touch events into 2D transforms kept in two matrices that change together. matrix works in
 * touch coordinates, and scaledMatrix works in coordinates multiplied by scaleFactor, so its
 * translations and pivots are scaled by that factor. One finger moves the image; two fingers more
 * than 10 pixels apart scale it about their midpoint and, when enabled, rotate it. A finger going
 * down saves both matrices, and each move restores those snapshots and applies the whole change
 * since then, so errors do not build up between events. All of the state except the raw pointer
 * coordinates can be written to and restored from a Parcel.
 */
package com.vallelia.watermark.camera.puzzle.view;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.MotionEvent;

/**
 * 处理缩放，平移，旋转
 */
public class MultiTouchHandler implements Parcelable {
    public Matrix matrix;
    public Matrix savedMatrix;
    /**
     * 0 is idle, 1 is a one-finger drag, and 2 is a two-finger scale or rotate.
     */
    public int mode;
    public PointF downPoint;
    public PointF midPoint;
    /**
     * The finger spacing when the second pointer went down, used as the base for scale ratios.
     */
    public float oldSpacing;
    public float oldRotation;
    public float rotation;
    /**
     * Set when a second pointer goes down and cleared on down or up; the rotation branch only
     * checks that it is non-null.
     */
    public float[] pointerCoords;
    public boolean rotateEnabled;
    public boolean scaleEnabled;
    public boolean translateXEnabled;
    public boolean translateYEnabled;
    /**
     * Multiplier from matrix coordinates to scaledMatrix coordinates; 1 keeps the two equal.
     */
    public float scaleFactor;
    public Matrix scaledMatrix;
    public Matrix savedScaledMatrix;
    /**
     * The limit, plus or minus, on translation along the one axis that still moves when the other
     * axis is locked.
     */
    public float boundary;
    /**
     * translation as it was at finger-down; each move adds the distance from the down point to it.
     */
    public PointF lastTranslation;
    public PointF translation;

    public MultiTouchHandler() {
        matrix = new Matrix();
        savedMatrix = new Matrix();
        mode = 0;
        downPoint = new PointF();
        midPoint = new PointF();
        oldSpacing = 1f;
        oldRotation = 0f;
        rotation = 0f;
        pointerCoords = null;
        rotateEnabled = false;
        scaleEnabled = true;
        translateXEnabled = true;
        translateYEnabled = true;
        scaleFactor = 1f;
        scaledMatrix = new Matrix();
        savedScaledMatrix = new Matrix();
        boundary = -1f;
        lastTranslation = new PointF(0f, 0f);
        translation = new PointF(0f, 0f);
    }

    /**
     * Averages the first two pointers: (100,200) and (300,400) give (200,300). The event must
     * carry at least two pointers.
     */
    public final void computeMidPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * The angle of the line from pointer 1 to pointer 0 in degrees, from -180 to 180 as atan2
     * returns it.
     */
    public final float computeRotation(MotionEvent event) {
        double deltaX = event.getX(0) - event.getX(1);
        double deltaY = event.getY(0) - event.getY(1);
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }

    /**
     * The saved copies are set too, so a gesture under way continues from the new matrices instead
     * of restoring the old ones on its next move.
     */
    public void setMatrices(Matrix nextMatrix, Matrix nextScaledMatrix) {
        this.matrix.set(nextMatrix);
        this.savedMatrix.set(nextMatrix);
        this.scaledMatrix.set(nextScaledMatrix);
        this.savedScaledMatrix.set(nextScaledMatrix);
    }

    /**
     * Straight-line distance between the first two pointers: gaps of 30 and 40 give 50.
     */
    public final float computeSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public void onTouchEvent(MotionEvent event) {

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // Snapshots both matrices and the translation, so each move applies its total
                // offset from this point.
                savedMatrix.set(matrix);

                savedScaledMatrix.set(scaledMatrix);
                downPoint.set(event.getX(), event.getY());
                lastTranslation.set(translation.x, translation.y);
                mode = 1;
                pointerCoords = null;
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                // Lifting either finger ends the gesture; if one finger is still down, its moves
                // do nothing until a finger goes down again.
                mode = 0;
                pointerCoords = null;
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                oldSpacing = computeSpacing(event);
                // Fingers 10 pixels apart or closer do not start a pinch, so the mode stays as it
                // was. This also keeps the scale ratio's base above 10, away from zero.
                if (oldSpacing > 10f) {
                    savedMatrix.set(matrix);
                    savedScaledMatrix.set(scaledMatrix);
                    computeMidPoint(midPoint, event);
                    mode = 2;
                }
                pointerCoords = new float[4];
                pointerCoords[0] = event.getX(0);
                pointerCoords[1] = event.getX(1);
                pointerCoords[2] = event.getY(0);
                pointerCoords[3] = event.getY(1);
                // The rotation baseline is recorded even when no pinch starts.
                oldRotation = computeRotation(event);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (mode == 1) {
                    matrix.set(savedMatrix);
                    scaledMatrix.set(savedScaledMatrix);
                    translation.set(lastTranslation.x, lastTranslation.y);
                    // Offsets are measured from the down point, not from the previous event: down
                    // at (100,100) and now at (130,90) give (30,-10).
                    float moveX = event.getX() - downPoint.x;
                    float moveY = event.getY() - downPoint.y;
                    translation.x += moveX;
                    translation.y += moveY;
                    float translateY = 0;
                    if (!translateXEnabled) {
                        // horizontal movement is off: keep y inside the boundary
                        if (translation.y > boundary) {
                            // The overshoot is taken off the move: boundary 50, lastTranslation.y
                            // 40 and moveY 20 give translation.y 60, so moveY becomes 10 and
                            // translation.y becomes 50.
                            moveY -= translation.y - boundary;
                            translation.y = boundary;
                        } else if (translation.y < -boundary) {
                            moveY -= translation.y + boundary;
                            translation.y = -boundary;
                        }
                        // Zeroing moveX keeps the x position fixed, although translation.x still
                        // holds the full drag.
                        moveX = 0;
                    }
                    if (!translateYEnabled) {
                        // vertical movement is off: keep x inside the boundary
                        if (translation.x > boundary) {
                            moveX -= translation.x - boundary;
                            translation.x = boundary;
                        } else if (translation.x < -boundary) {
                            moveX -= translation.x + boundary;
                            translation.x = -boundary;
                        }
                    } else {
                        // translateY stays 0 unless vertical movement is on, so the matrices move
                        // only along the enabled axes.
                        translateY = moveY;
                    }
                    matrix.postTranslate(moveX, translateY);
                    // scaledMatrix moves by the same offset times scaleFactor: with a factor of 2,
                    // (30,-10) becomes (60,-20).
                    this.scaledMatrix.postTranslate(moveX * this.scaleFactor, translateY * this.scaleFactor);
                    return;
                }
                if (mode == 2) {
                    // Each move starts from the matrices saved at pointer-down, so neither the
                    // scale nor the rotation compounds.
                    this.matrix.set(this.savedMatrix);
                    this.scaledMatrix.set(this.savedScaledMatrix);
                    if (scaleEnabled) {
                        float spacing = this.computeSpacing(event);
                        // At 10 pixels or less the move keeps the snapshot, so no scaling shows.
                        if (spacing > 10.0F) {
                            // The ratio to the pointer-down spacing: 50 at pointer-down and 100
                            // now give 2, with midPoint as the pivot.
                            float scale = spacing / this.oldSpacing;
                            this.matrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
                            this.scaledMatrix.postScale(scale, scale, this.midPoint.x * this.scaleFactor, this.midPoint.y * this.scaleFactor);
                        }
                    }

                    // Exactly two pointers are required, because computeRotation reads only
                    // indexes 0 and 1.
                    if (rotateEnabled && this.pointerCoords != null && event.getPointerCount() == 2) {
                        this.rotation = this.computeRotation(event);
                        // This overwrites midPoint, so rotation pivots on the current midpoint.
                        // With rotation on, later scaling also pivots there instead of at the
                        // pointer-down midpoint.
                        this.computeMidPoint(this.midPoint, event);
                        // The change since pointer-down: a baseline of 30 and 45 now rotate by 15
                        // degrees.
                        float deltaRotation = this.rotation - this.oldRotation;
                        this.matrix.postRotate(deltaRotation, this.midPoint.x, this.midPoint.y);
                        this.scaledMatrix.postRotate(deltaRotation, this.midPoint.x * this.scaleFactor, this.midPoint.y * this.scaleFactor);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the reads in the private Parcel constructor. Matrices go
        // as their 9 values, the four enable flags go as one array, and pointerCoords is not
        // written.
        float[] payload = new float[9];
        matrix.getValues(payload);
        dest.writeFloatArray(payload);
        payload = new float[9];
        savedMatrix.getValues(payload);
        dest.writeFloatArray(payload);
        dest.writeInt(mode);
        dest.writeParcelable(downPoint, flags);
        dest.writeParcelable(midPoint, flags);
        dest.writeFloat(oldSpacing);
        dest.writeFloat(oldRotation);
        dest.writeFloat(rotation);
        boolean[] enabledFlags = new boolean[4];
        enabledFlags[0] = rotateEnabled;
        enabledFlags[1] = scaleEnabled;
        enabledFlags[2] = translateXEnabled;
        enabledFlags[3] = translateYEnabled;
        dest.writeBooleanArray(enabledFlags);
        dest.writeFloat(scaleFactor);
        payload = new float[9];
        scaledMatrix.getValues(payload);
        dest.writeFloatArray(payload);
        payload = new float[9];
        savedScaledMatrix.getValues(payload);
        dest.writeFloatArray(payload);
        dest.writeFloat(boundary);
        dest.writeParcelable(lastTranslation, flags);
        dest.writeParcelable(translation, flags);
    }

    public static final Creator<MultiTouchHandler> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new MultiTouchHandler(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return new MultiTouchHandler[size];
        }
    };

    /**
     * Starts from the same defaults as the public constructor, then reads the fields back in
     * writeToParcel's order. pointerCoords stays null, so after a restore, rotation waits for a
     * new second pointer to go down.
     */
    private MultiTouchHandler(Parcel parcel) {
        matrix = new Matrix();
        savedMatrix = new Matrix();
        mode = 0;
        downPoint = new PointF();
        midPoint = new PointF();
        oldSpacing = 1f;
        oldRotation = 0f;
        rotation = 0f;
        pointerCoords = null;
        rotateEnabled = false;
        scaleEnabled = true;
        translateXEnabled = true;
        translateYEnabled = true;
        scaleFactor = 1f;
        scaledMatrix = new Matrix();
        savedScaledMatrix = new Matrix();
        boundary = -1f;
        lastTranslation = new PointF(0f, 0f);
        translation = new PointF(0f, 0f);

        float[] payload = new float[9];
        parcel.readFloatArray(payload);
        matrix = new Matrix();
        matrix.setValues(payload);
        payload = new float[9];
        parcel.readFloatArray(payload);
        savedMatrix = new Matrix();
        savedMatrix.setValues(payload);
        mode = parcel.readInt();
        downPoint = parcel.readParcelable(PointF.class.getClassLoader());
        midPoint = parcel.readParcelable(PointF.class.getClassLoader());
        oldSpacing = parcel.readFloat();
        oldRotation = parcel.readFloat();
        rotation = parcel.readFloat();
        boolean[] enabledFlags = new boolean[4];
        parcel.readBooleanArray(enabledFlags);
        rotateEnabled = enabledFlags[0];
        scaleEnabled = enabledFlags[1];
        translateXEnabled = enabledFlags[2];
        translateYEnabled = enabledFlags[3];
        scaleFactor = parcel.readFloat();
        payload = new float[9];
        parcel.readFloatArray(payload);
        scaledMatrix = new Matrix();
        scaledMatrix.setValues(payload);
        payload = new float[9];
        parcel.readFloatArray(payload);
        savedScaledMatrix = new Matrix();
        savedScaledMatrix.setValues(payload);
        boundary = parcel.readFloat();
        lastTranslation = parcel.readParcelable(PointF.class.getClassLoader());
        translation = parcel.readParcelable(PointF.class.getClassLoader());
    }
}
