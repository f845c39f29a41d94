package app.map.core;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.Map;

/** Usage events; with no statistics server they go to the log. */
public final class StatisticsReporter {
    public static boolean approvalTextReported;
    public static boolean approvalNumberReported;

    public static void report(Context context, String code, String json) {
        Log.i(SdkUtils.TAG, "statistics " + code + " " + json);
    }

    public static String toJson(Map map) {
        return new JSONObject(map).toString();
    }
}
