package app.map.core;

import android.content.Context;
import android.util.Log;

/** Coded debug log and stored settings. */
public final class CommonUtils {
    public static void log(int code, String message) {
        Log.d(SdkUtils.TAG, code + " " + message);
    }

    /** The value stored under key in the settings file, or def. */
    public static Object getPreference(Context context, String file, String key, Object def) {
        Object value = context.getSharedPreferences(file, Context.MODE_PRIVATE).getAll().get(key);
        return value != null ? value : def;
    }
}
