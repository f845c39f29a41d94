/*
 * The map engine behind the AMap facade: its views, camera, overlays, my-location layer,
 * listeners, style and JS version. It uses AMap API types throughout. getRenderer exposes the
 * JsMapRenderer that turns calls into scripts for the web view.
 */
package app.map.core;

import android.location.Location;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;

/** What the AMap facade asks of the map engine. */
public interface MapDelegate {
    View getMapView();

    View getWebView();

    UiSettings getUiSettings();

    void destroy();

    CameraPosition getCameraPosition();

    void requestRedraw();

    JsMapRenderer getRenderer();

    void setLocationSource(LocationSource locationSource);

    Location getMyLocation();

    /**
     * moveCamera and animateCamera are the two modes of one CameraUpdate, matching the move flag
     * of JsMapRenderer.updateCamera; PinchDetector sends its zoomBy steps through moveCamera.
     */
    void moveCamera(CameraUpdate update);

    void animateCamera(CameraUpdate update);

    float getZoomLimit();

    void setZoomLimit(float maxZoom);

    void setMinZoomLevel(float zoomValue);

    float getMinZoomLevel();

    void setLimitBounds(LatLngBounds bounds);

    Projection getProjection();

    void setCustomStylePath(String path);

    void applyCustomStyle();

    void setMapStyle(int resId);

    int getMapType();

    Marker addMarker(MarkerOptions markerOptions);

    ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> markerOptionsList, boolean zoomToFit);

    Polyline addPolyline(PolylineOptions polylineOptions);

    Circle addCircle(CircleOptions circleOptions);

    Polygon addPolygon(PolygonOptions polygonOptions);

    MyLocationStyle getMyLocationStyle();

    void setMyLocationStyle(MyLocationStyle myLocationStyle);

    void runOnMainThread(Runnable runnable);

    void setOnMyLocationChangeListener(AMap.OnMyLocationChangeListener listener);

    void setMyLocationEnabled(boolean enabled);

    void setOnMapClickListener(AMap.OnMapClickListener listener);

    void setOnMapLongClickListener(AMap.OnMapLongClickListener listener);

    void setOnMapTouchListener(AMap.OnMapTouchListener listener);

    void setOnCameraChangeListener(AMap.OnCameraChangeListener listener);

    void setOnMarkerClickListener(AMap.OnMarkerClickListener listener);

    void setOnMarkerDragListener(AMap.OnMarkerDragListener listener);

    void setOnInfoWindowClickListener(AMap.OnInfoWindowClickListener listener);

    void setInfoWindowAdapter(AMap.InfoWindowAdapter adapter);

    void setOnMapReadyListener(AMap.OnMapReadyListener listener);

    void showTraffic(boolean visible);

    void showMapLabel(boolean visible);

    void showMapBuilding(boolean visible);

    void clearMap();

    void setOnPolylineClickListener(AMap.OnPolylineClickListener listener);

    boolean onTouchEvent(MotionEvent motionEvent);

    /**
     * AuthThread passes js_version, auth_code and configs_version from the amap_js settings, which
     * default to "1", "" and 0.
     */
    void updateJsVersion(String version, String authCode, int configsVersion);

    String getApprovalText();

    String getApprovalNumber();
}
