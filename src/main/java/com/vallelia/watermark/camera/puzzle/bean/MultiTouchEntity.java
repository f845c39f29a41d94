package com.vallelia.watermark.camera.puzzle.bean;

/**
 * Something placed over the collage in MyPhotoView, at x, y of the page.
 */
public class MultiTouchEntity {
    public float x;
    public float y;
}
