// Stand-in for the AMap web map SDK: a camera change, as plain values (zoom NaN keeps the zoom, plus zoomDelta).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    public LatLng target;
    public float zoom = Float.NaN;
    public float zoomDelta;
    public LatLngBounds bounds;
    public int padding;
}
