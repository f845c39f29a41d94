package app.helper;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import java.util.List;

/**
 * The app's merged static helper: visibility setters for the data-bound layouts, the
 * point-in-polygon test of the puzzle frames and text measuring for TextDrawable.
 */
public final class ViewHelpers {

    private ViewHelpers() {
    }

    /** GONE when hide is true, else VISIBLE. */
    public static void setGoneIf(View view, Boolean hide) {
        view.setVisibility(Boolean.TRUE.equals(hide) ? View.GONE : View.VISIBLE);
    }

    /** INVISIBLE when hide is true, else VISIBLE. */
    public static void setInvisibleIf(View view, Boolean hide) {
        view.setVisibility(Boolean.TRUE.equals(hide) ? View.INVISIBLE : View.VISIBLE);
    }

    /** Ray casting: whether the point lies inside the polygon. */
    public static boolean isInsidePolygon(List<PointF> polygon, PointF point) {
        boolean inside = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            PointF a = polygon.get(i);
            PointF b = polygon.get(j);
            if ((a.y > point.y) != (b.y > point.y)
                    && point.x < (b.x - a.x) * (point.y - a.y) / (b.y - a.y) + a.x) {
                inside = !inside;
            }
        }
        return inside;
    }

    /** The {width, height} that TextDrawable.draw gives the lines of text. */
    public static int[] measureLines(Paint paint, String text, String[] lines) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int textHeight = bounds.height();
        paint.getTextBounds("m", 0, 1, bounds);
        int lineHeight = (int) (bounds.height() * 0.5 + textHeight);
        int maxWidth = 0;
        for (String line : lines) {
            maxWidth = Math.max(maxWidth, (int) (paint.measureText(line, 0, line.length()) + 0.5));
        }
        return new int[]{maxWidth, (lines.length - 1) * lineHeight + textHeight};
    }
}
