/*
 * Downloads the map JS over a URLConnection, with the auth code as the Authorization header, and
 * saves it under the app's files directory. On success the given version goes to the
 * JsDownloadCallback; any throwable goes to its onFailed. With the callback null, the outcome is
 * dropped.
 */
package app.map.core;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/** Fetches a new map JS from the js_url setting into files/jsmap/amap.js. */
public final class JsDownloadTask implements Runnable {
    public final Context context;
    public final String authCode;
    public final String version;
    public JsDownloadCallback callback;
    public URLConnection request;

    public JsDownloadTask(Context context, JsDownloadCallback callback, String authCode, String version) {
        this.context = context;
        this.callback = callback;
        this.authCode = authCode;
        this.version = version;
    }

    @Override
    public void run() {
        try {
            // The address is read from the amap_js settings on each run, not passed to the
            // constructor.
            String url = context.getSharedPreferences(MapWebViewClient.CONFIG, Context.MODE_PRIVATE).getString("js_url", "");
            request = new URL(url).openConnection();
            request.setRequestProperty("Authorization", authCode);
            File file = new File(context.getFilesDir(), "jsmap/amap.js");
            // Creates files/jsmap if it is absent, so the FileOutputStream can open the file; an
            // existing amap.js is overwritten.
            file.getParentFile().mkdirs();
            try (InputStream in = request.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            // Both streams are closed by now, so the file is complete. The field is read once, so
            // the null check and the call use the same reference.
            JsDownloadCallback cb = callback;
            if (cb != null) {
                cb.onDownloaded(version);
            }
        } catch (Throwable e) {
            JsDownloadCallback cb = callback;
            if (cb != null) {
                cb.onFailed(e);
            }
        }
    }
}
