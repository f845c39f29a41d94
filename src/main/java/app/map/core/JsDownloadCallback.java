/*
 * Finishes a JS download started by JsDownloadTask. It reports the result to an AMapCallback and,
 * on success, records the new version in the updater's settings.
 */
package app.map.core;

import com.amap.api.maps.AMapCallback;

/** Takes a download's outcome: a stored new version answers TRUE, a failure FALSE. */
public final class JsDownloadCallback {
    public final JsUpdater updater;
    public final int configsVersion;
    public final AMapCallback callback;

    public JsDownloadCallback(JsUpdater updater, int configsVersion, AMapCallback callback) {
        this.updater = updater;
        this.configsVersion = configsVersion;
        this.callback = callback;
    }

    public void onDownloaded(String version) {
        // commit writes at once, so cache_version, which JsUpdater.loadFileCacheVersion reads,
        // names the new file before the callback hears TRUE.
        updater.config.edit().putString("cache_version", version).putInt("configs_version", configsVersion).commit();
        callback.onCallback(Boolean.TRUE);
    }

    public void onFailed(Throwable e) {
        ErrorLogger.log(e, "JsDownloadTask", "download");
        callback.onCallback(Boolean.FALSE);
    }
}
