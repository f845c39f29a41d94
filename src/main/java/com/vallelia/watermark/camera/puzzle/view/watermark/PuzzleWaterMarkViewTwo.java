/*
 * Sets the text once, at construction, to the current day as year.month.day separated by dots, in
 * the default locale. The text does not change afterwards.
 */
package com.vallelia.watermark.camera.puzzle.view.watermark;

import android.content.Context;

import com.xuanyuwhcm.bdsyapp.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The watermark with today's date. */
public class PuzzleWaterMarkViewTwo extends PuzzleWaterMarkBaseView {
    public PuzzleWaterMarkViewTwo(Context context) {
        super(context, R.layout.puzzle_weater_mark_two);
        setText(new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date()));
    }
}
