package app.map.core;

import android.util.Log;

/** The map engine's log and version compare. */
public final class SdkUtils {
    static final String TAG = "AMapJs";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logError(Throwable e) {
        Log.e(TAG, "error", e);
    }

    /** Compares dotted versions part by part; a missing version is the lowest. */
    public static int compareVersion(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
