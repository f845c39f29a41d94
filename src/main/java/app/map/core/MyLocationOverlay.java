/*
 * Forwards the my-location dot to the JS renderer of the MapDelegateImpl it holds, fetching the
 * renderer from that host afresh on each of the three calls.
 */
package app.map.core;

import android.location.Location;

import com.amap.api.maps.model.MyLocationStyle;

/** The my-location dot, drawn by the JS renderer. */
public final class MyLocationOverlay {
    public final MapDelegateImpl host;
    public final LocationIconConfig config;
    public MyLocationStyle style;

    public MyLocationOverlay(MapDelegateImpl host, LocationIconConfig config) {
        this.host = host;
        this.config = config;
    }

    public void setStyle(MyLocationStyle style) {
        this.style = style;
        host.getRenderer().callJs("setMyLocationStyle", style);
    }

    public void setLocation(Location location) {
        // Only latitude, longitude and accuracy are taken from the Location, and the same config
        // object goes out with every update.
        host.getRenderer().callJs("setMyLocation", location.getLatitude(), location.getLongitude(), location.getAccuracy(), config);
    }

    public void remove() {
        host.getRenderer().callJs("removeMyLocation");
    }
}
