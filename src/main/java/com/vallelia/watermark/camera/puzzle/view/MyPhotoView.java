/*
 * Draws each sticker in entities in list order, so later ones lie on top, at its x and y with no
 * paint. DetailActivityCallback removes entries from this list and invalidates the view so it
 * redraws.
 */
package com.vallelia.watermark.camera.puzzle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.vallelia.watermark.camera.puzzle.bean.ImageEntity;
import com.vallelia.watermark.camera.puzzle.bean.MultiTouchEntity;

import java.util.ArrayList;

/**
 * The layer over the collage that draws the stickers placed on it.
 */
public class MyPhotoView extends View {
    public ArrayList<MultiTouchEntity> entities = new ArrayList<>();

    public MyPhotoView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (MultiTouchEntity entity : entities) {
            // The cast requires every entity to be an ImageEntity; any other MultiTouchEntity
            // throws ClassCastException.
            ImageEntity image = (ImageEntity) entity;
            canvas.drawBitmap(image.bitmap, image.x, image.y, null);
        }
    }
}
