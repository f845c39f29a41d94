package app.map.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebViewClient;

/** The map web view's client; holds the map settings and the JS updater. */
public final class MapWebViewClient extends WebViewClient {
    /** The settings file: js_url (where new JS is fetched), js_version, auth_code, cache_version. */
    public static final String CONFIG = "amap_js";

    public final SharedPreferences jsConfig;
    public final JsUpdater jsUpdater;

    public MapWebViewClient(Context context) {
        this.jsConfig = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        this.jsUpdater = new JsUpdater(context, jsConfig);
    }
}
