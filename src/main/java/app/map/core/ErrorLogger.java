package app.map.core;

import android.util.Log;

/** Logs an error with the class and method it happened in. */
public final class ErrorLogger {
    public static void log(Throwable e, String className, String method) {
        Log.e(SdkUtils.TAG, className + "." + method, e);
    }
}
