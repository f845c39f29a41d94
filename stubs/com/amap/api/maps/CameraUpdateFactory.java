// Stand-in for the AMap web map SDK: builds camera changes.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        CameraUpdate update = new CameraUpdate();
        update.bounds = bounds;
        update.padding = padding;
        return update;
    }

    public static CameraUpdate zoomTo(float zoom) {
        CameraUpdate update = new CameraUpdate();
        update.zoom = zoom;
        return update;
    }

    public static CameraUpdate zoomBy(float delta) {
        CameraUpdate update = new CameraUpdate();
        update.zoomDelta = delta;
        return update;
    }
}
