package app.map.core;

import android.content.SharedPreferences;

import com.amap.api.maps.model.MarkerOptions;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** Keeps the overlays by id and hands each change to the JS renderer. */
public final class OverlayEngine {
    static final String DEFAULT_MARKER_ICON = "marker_default";
    public final MapDelegateImpl delegate;
    public final JsMapRenderer renderer;
    public final SharedPreferences jsConfig;
    public final Map<String, Object> overlays = new LinkedHashMap<>();
    public InfoWindowManager infoWindowManager;
    private final AtomicInteger nextId = new AtomicInteger();

    public OverlayEngine(MapDelegateImpl delegate, JsMapRenderer renderer, SharedPreferences jsConfig) {
        this.delegate = delegate;
        this.renderer = renderer;
        this.jsConfig = jsConfig;
    }

    /** Removes every overlay; stylePaths, when given, restyle the map as it clears. */
    public synchronized void resetOverlays(String[] stylePaths) {
        overlays.clear();
        renderer.callJs("clearOverlays", (Object) stylePaths);
    }

    /** The path is kept as the first of the style paths that applyCustomStyle hands on. */
    public void setCustomStylePath(String path) {
        delegate.myLocationLayer.stylePaths[0] = path;
        renderer.callJs("setCustomStylePath", path);
    }

    /** A marker with no icon gets the default one. */
    public void prepareMarker(MarkerOptions options) {
        if (options.icon == null) {
            options.icon = DEFAULT_MARKER_ICON;
        }
    }

    public String generateId(String kind) {
        return kind + "_" + nextId.incrementAndGet();
    }

    public synchronized void addOverlay(String id, Object overlay, Object options) {
        overlays.put(id, overlay);
        renderer.callJs("addOverlay", id, options);
    }
}
