package app.map.core;

import android.os.Handler;
import android.os.HandlerThread;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.IAMapWebView;
import com.google.gson.Gson;

/** Java to JS: each call becomes a script handed to the web view; redraws are queued on its own thread. */
public final class JsMapRenderer {
    private static final Gson GSON = new Gson();
    public final IAMapWebView webView;
    public final boolean jsFromAssets;
    public final HandlerThread handlerThread;
    public final Handler handler;
    private float minZoom = 3f;
    private float maxZoom = 20f;

    public JsMapRenderer(IAMapWebView webView, boolean jsFromAssets) {
        this.webView = webView;
        this.jsFromAssets = jsFromAssets;
        this.handlerThread = new HandlerThread("JsMapRenderer");
        this.handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
    }

    /** Hands fn(args...) to the web view, each argument as JSON. */
    public void callJs(String fn, Object... args) {
        StringBuilder script = new StringBuilder(fn).append('(');
        for (int i = 0; i < args.length; i++) {
            script.append(i > 0 ? "," : "").append(GSON.toJson(args[i]));
        }
        if (webView != null) {
            webView.evaluateJavascript(script.append(')').toString());
        }
    }

    private final Runnable renderTask = () -> callJs("render");

    /** Requests one redraw; requests made before it runs are merged into it. */
    public void render() {
        handler.removeCallbacks(renderTask);
        handler.post(renderTask);
    }

    /** Loads the page again, so a new JS takes over. */
    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    /** Moves at once (move) or animates; the zoom is kept within the zoom range. */
    public void updateCamera(CameraUpdate update, boolean move, float currentZoom) {
        if (update.bounds != null) {
            callJs(move ? "fitBounds" : "animateFitBounds", update.bounds.northeast, update.bounds.southwest, update.padding);
            return;
        }
        float zoom = Float.isNaN(update.zoom) ? currentZoom + update.zoomDelta : update.zoom;
        callJs(move ? "moveCamera" : "animateCamera", update.target, Math.max(minZoom, Math.min(maxZoom, zoom)));
    }

    public void setZoomRange(float minZoom, float maxZoom) {
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        callJs("setZoomRange", minZoom, maxZoom);
    }
}
