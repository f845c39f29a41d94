package app.map.core;

import android.content.Context;

/** The map type (1 normal) and the custom style in use. */
public final class MapStyleController {
    public final MapDelegateImpl delegate;
    public final Context context;
    public final JsMapRenderer renderer;
    public int mapType = 1;
    public Object customStyle;

    public MapStyleController(MapDelegateImpl delegate, Context context, JsMapRenderer renderer) {
        this.delegate = delegate;
        this.context = context;
        this.renderer = renderer;
    }
}
