// Stand-in for the AMap web map SDK: the listener and adapter types of AMap that the map delegate takes.
package com.amap.api.maps;

import android.location.Location;
import android.view.MotionEvent;

public final class AMap {
    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapClickListener {
    }

    public interface OnMapLongClickListener {
    }

    public interface OnCameraChangeListener {
    }

    public interface OnMarkerClickListener {
    }

    public interface OnMarkerDragListener {
    }

    public interface OnInfoWindowClickListener {
    }

    public interface InfoWindowAdapter {
    }

    public interface OnMapReadyListener {
    }

    public interface OnPolylineClickListener {
    }
}
