/*
 * Inflates the given layout into itself and keeps the puzzle_watermark_text view for setText.
 * getBitmap renders the whole view, children included, into a new ARGB_8888 bitmap for saving.
 */
package com.vallelia.watermark.camera.puzzle.view.watermark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xuanyuwhcm.bdsyapp.R;

/**
 * A watermark laid over the collage: its layout's text line, and a picture of it for saving.
 */
public class PuzzleWaterMarkBaseView extends FrameLayout {
    public TextView textView;

    public PuzzleWaterMarkBaseView(Context context, int layoutId) {
        super(context);
        // attachToRoot true makes the inflated layout a child of this frame, so findViewById below
        // can find the text inside it. A layout without that id leaves textView null.
        LayoutInflater.from(context).inflate(layoutId, this, true);
        textView = findViewById(R.id.puzzle_watermark_text);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public Bitmap getBitmap() {
        // Uses the laid-out size, so call it only after layout. A width or height of zero makes
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
