package app.map.core;

import com.amap.api.maps.model.LatLng;

/** Where the camera is and the zoom range it may use. */
public final class CameraState {
    public LatLng target;
    public float zoom = 10f;
    public float bearing;
    public float tilt;
    public float minZoom = 3f;
    public float maxZoom = 20f;
}
