package com.vallelia.watermark.camera.puzzle.view.watermark;

import android.content.Context;

import com.xuanyuwhcm.bdsyapp.R;

/** The watermark with the user's own text. */
public class PuzzleWaterMarkViewOne extends PuzzleWaterMarkBaseView {
    public PuzzleWaterMarkViewOne(Context context) {
        super(context, R.layout.puzzle_weater_mark_one);
    }
}
