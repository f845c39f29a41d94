package app.helper;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.List;

/**
 * The app's merged static helper: safe-parcel field reading for the app/common creators,
 * visibility setters for the data-bound layouts, the point-in-polygon test of the puzzle frames,
 * text measuring for TextDrawable and a null check.
 * A field header is one int: the field id in its low 16 bits and the size in its high 16 bits,
 * or 0xFFFF there and the size in the next int.
 */
public final class FileTypes {

    private static final int OBJECT_HEADER = 0x4F45;

    private FileTypes() {
    }

    private static int size(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : parcel.readInt();
    }

    private static void check(Parcel parcel, int header, int wanted) {
        int size = size(parcel, header);
        if (size != wanted) {
            throw new IllegalStateException("Expected size " + wanted + " got " + size + " (0x" + Integer.toHexString(size) + ")");
        }
    }

    /** Reads the object header and returns the position where the object ends. */
    public static int G1(Parcel parcel) {
        int header = parcel.readInt();
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if ((char) header != OBJECT_HEADER) {
            throw new IllegalStateException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new IllegalStateException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static void k0(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalStateException("Overread allowed size end=" + end);
        }
    }

    public static void u1(Parcel parcel, int header) {
        int size = size(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static int n1(Parcel parcel, int header) {
        check(parcel, header, 4);
        return parcel.readInt();
    }

    public static long o1(Parcel parcel, int header) {
        check(parcel, header, 8);
        return parcel.readLong();
    }

    public static boolean l1(Parcel parcel, int header) {
        check(parcel, header, 4);
        return parcel.readInt() != 0;
    }

    public static IBinder m1(Parcel parcel, int header) {
        int size = size(parcel, header);
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        IBinder binder = parcel.readStrongBinder();
        parcel.setDataPosition(start + size);
        return binder;
    }

    public static String Z(Parcel parcel, int header) {
        int size = size(parcel, header);
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        String value = parcel.readString();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static Bundle S(Parcel parcel, int header) {
        int size = size(parcel, header);
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        Bundle value = parcel.readBundle();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static int[] U(Parcel parcel, int header) {
        int size = size(parcel, header);
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        int[] value = parcel.createIntArray();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static <T extends Parcelable> T V(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = size(parcel, header);
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    public static <T> T[] b0(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = size(parcel, header);
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        T[] value = parcel.createTypedArray(creator);
        parcel.setDataPosition(start + size);
        return value;
    }

    public static <T> T A(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /** GONE when hide is true, else VISIBLE. */
    public static void m(View view, Boolean hide) {
        view.setVisibility(Boolean.TRUE.equals(hide) ? View.GONE : View.VISIBLE);
    }

    /** INVISIBLE when hide is true, else VISIBLE. */
    public static void n(View view, Boolean hide) {
        view.setVisibility(Boolean.TRUE.equals(hide) ? View.INVISIBLE : View.VISIBLE);
    }

    /** Ray casting: whether the point lies inside the polygon. */
    public static boolean Q(List<PointF> polygon, PointF point) {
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
    public static int[] r0(Paint paint, String text, String[] lines) {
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
