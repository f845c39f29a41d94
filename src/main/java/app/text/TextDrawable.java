/*
 * Drawable that renders multi-line black text, each line centred horizontally on the bounds. Its
 * intrinsic size comes from `ViewHelpers.measureLines` and is recomputed whenever the text size
 * changes. `draw` derives the line spacing from measured glyph bounds and lifts the block when the
 * text contains lowercase descenders.
 */
package app.text;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import app.helper.ViewHelpers;

public class TextDrawable extends Drawable {
    public Paint paint;
    public String text;
    public int textColor = Color.BLACK;
    public float textSize = 18f;
    public Typeface typeface = Typeface.DEFAULT;
    public int width;
    public int height;
    public String[] lines;


    /**
     * `split` drops trailing empty strings, so a trailing newline adds no empty last line.
     * `measure` runs last because it needs the fully configured paint.
     */
    public TextDrawable(final float textSize, @NonNull String text) {
        this.text = text;
        lines = text.split("\n");
        this.textColor = Color.BLACK;
        this.textSize = textSize;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(this.textSize);
        paint.setTypeface(typeface);

        measure();
    }

    /**
     * Reads the width from index 0 and the height from index 1 of the measured pair.
     */
    public final void measure() {
        int[] wh = ViewHelpers.measureLines(paint, text, lines);
        width = wh[0];
        height = wh[1];
    }

    /**
     * Re-measures so the intrinsic size follows the new size, then requests a redraw.
     */
    public void setTextSize(final float textSize) {
        this.textSize = textSize;
        paint.setTextSize(this.textSize);
        measure();
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        Paint paint = this.paint;
        int cntX = bounds.centerX();
        int cntY = bounds.centerY();
        String text = this.text;
        String[] lines = this.lines;

        Rect textBounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        int textHeight = textBounds.height();
        paint.getTextBounds("m", 0, 1, textBounds);
        int descentShift = (int)(textBounds.height() * 0.5);
        // The spacing is half the height of "m" plus the height of the whole text. For example,
        // with a text height of 40 and an "m" height of 20, `descentShift` is 10, `lineHeight` is
        // 50, and three lines give a `totalHeight` of 2*50+40 = 140.
        int lineHeight = (int)(textBounds.height() * 0.5 + textHeight);
        int totalHeight = (lines.length - 1) * lineHeight + textHeight;

        int maxWidth = 0;
        for (String line : lines) {
            int lineWidth = (int)(paint.measureText(line, 0, line.length()) + 0.5);
            if (lineWidth > maxWidth) {
                maxWidth = lineWidth;
            }
        }

        // 1: text has descenders, 2: ascenders only, 0: neither
        int glyphKind = 2;
        // This is the first baseline. With `cntY` 100 and the numbers above, it is 100 - 70 + 40 =
        // 70.
        int startY = cntY - totalHeight / 2 + textHeight;
        boolean hasDescender = false;
        boolean hasAscender = false;
        // Checks only lowercase Latin letters. Any of q, y, p, g or j marks a descender, and t, d,
        // f, h, k, l or b marks an ascender.
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch != 'q' && ch != 'y' && ch != 'p' && ch != 'g' && ch != 'j') {
                if (ch == 't' || ch == 'd' || ch == 'f' || ch == 'h' || ch == 'k' || ch == 'l'
                        || ch == 'b') {
                    hasAscender = true;
                }
            } else {
                hasDescender = true;
            }
        }
        if (hasDescender) {
            glyphKind = 1;
        } else if (!hasAscender) {
            glyphKind = 0;
        }
        // Only the descender case moves the text, for example 70 - 10 = 60. Kinds 0 and 2 draw at
        // the same position.
        if (glyphKind == 1) {
            startY -= descentShift;
        }

        // With centre alignment, `cntX` is the middle of each line.
        for(String line: lines) {
            canvas.drawText(line, cntX, startY, paint);
            startY += lineHeight;
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return height;

    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getOpacity() {
        // Anti-aliased text only partly covers its bounds, so the drawable reports itself as
        // translucent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and colour filter go on the paint shared by every later draw.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }
}
