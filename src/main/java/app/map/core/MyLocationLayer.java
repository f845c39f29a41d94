/*
 * State of the map's my-location layer: the location source, the dot overlay, an enabled flag and
 * style paths. Fixes arrive through locationListener. It stores the latest fix, moves the overlay
 * when one exists and passes the fix to each OnMyLocationChangeListener in the listener manager.
 */
package app.map.core;

import android.location.Location;

import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.autonavi.amap.mapcore.AmapDelegateListenerManager;

import java.util.List;

/** The my-location layer: its source of fixes, the last fix, the dot and its listeners. */
public final class MyLocationLayer {
    public final MapDelegateImpl host;
    public final AmapDelegateListenerManager listenerManager;
    public LocationSource locationSource;
    public MyLocationOverlay overlay;
    public boolean enabled;
    public String[] stylePaths = new String[2];
    public final LocationListener locationListener = new LocationListener();

    public MyLocationLayer(MapDelegateImpl host, AmapDelegateListenerManager listenerManager) {
        this.host = host;
        this.listenerManager = listenerManager;
    }

    /** Takes the source's fixes: keeps the last, moves the dot and tells the listeners. */
    public final class LocationListener implements LocationSource.OnLocationChangedListener {
        public Location lastLocation;

        @Override
        public void onLocationChanged(Location location) {
            lastLocation = location;
            if (overlay != null) {
                overlay.setLocation(location);
            }
            // Listeners are keyed by the hashCode of the listener interface's class; null means
            // the manager returned no list.
            List listeners = listenerManager.getListenerList(AMap.OnMyLocationChangeListener.class.hashCode());
            if (listeners != null) {
                // The list's monitor is held during the loop, so code that changes the list under
                // the same lock cannot alter it mid-iteration.
                synchronized (listeners) {
                    for (Object listener : listeners) {
                        ((AMap.OnMyLocationChangeListener) listener).onMyLocationChange(location);
                    }
                }
            }
        }
    }
}
