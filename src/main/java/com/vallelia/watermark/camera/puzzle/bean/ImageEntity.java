/*
 * Pairs a sticker bitmap with the page position held in the inherited x and y. MyPhotoView uses
 * that position as the bitmap's top-left corner.
 */
package com.vallelia.watermark.camera.puzzle.bean;

import android.graphics.Bitmap;

/**
 * A sticker image over the collage.
 */
public class ImageEntity extends MultiTouchEntity {
    public Bitmap bitmap;

    public ImageEntity(Bitmap bitmap, float x, float y) {
        this.bitmap = bitmap;
        this.x = x;
        this.y = y;
    }
}
