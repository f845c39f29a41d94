package app.map.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/** Knows the JS versions at hand (in the assets, in the file cache) and the running download. */
public final class JsUpdater {
    public final Context downloadContext;
    public final SharedPreferences config;
    public boolean stopped;
    public String assetsJsVersion;
    public String fileCacheVersion;
    public JsDownloadTask downloadTask;

    public JsUpdater(Context context, SharedPreferences config) {
        this.downloadContext = context;
        this.config = config;
    }

    /** The first line of assets/jsmap/version, or null when the assets hold no JS map. */
    public void loadAssetsVersion() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(downloadContext.getAssets().open("jsmap/version")))) {
            assetsJsVersion = reader.readLine();
        } catch (Exception e) {
            assetsJsVersion = null;
        }
    }

    public void loadFileCacheVersion() {
        fileCacheVersion = config.getString("cache_version", null);
    }
}
