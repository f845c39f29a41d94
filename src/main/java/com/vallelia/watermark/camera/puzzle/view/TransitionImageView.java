package com.vallelia.watermark.camera.puzzle.view;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The background image view of a template layout.
 */
public class TransitionImageView extends AppCompatImageView {
    public TransitionImageView(Context context) {
        super(context);
    }
}
