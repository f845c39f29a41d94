package app.map.core;

import android.content.Context;
import android.view.View;

import com.amap.api.maps.AMap;

/** The info window's adapter (the app's or the default one) and the map view that shows it. */
public final class InfoWindowManager {
    public final Context context;
    public View mapView;
    public final AMap.InfoWindowAdapter defaultAdapter = new AMap.InfoWindowAdapter() {
    };
    public AMap.InfoWindowAdapter adapter = defaultAdapter;
    public boolean usingDefaultAdapter = true;
    public View currentView;

    public InfoWindowManager(Context context) {
        this.context = context;
    }
}
