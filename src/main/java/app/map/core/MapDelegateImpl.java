/*
 * Connects the public map API to a map engine that runs as JavaScript inside a WebView. The
 * constructor builds the JS renderer, the overlay engine on top of it, the camera state holder and
 * the JS callback object, then hands them to the gesture, location, style and info-window helpers.
 * Camera and zoom calls read cameraHolder.state and forward to the renderer, overlays go through
 * the overlay engine under generated ids, and listeners go into the shared listener manager.
 * Redraws and posted runnables reach the main thread via mainHandler, and the flag set by destroy
 * makes the handler and several setters do nothing.
 */
package app.map.core;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.col.jmsl.bu;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapCallback;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.IAMapWebView;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.amap.mapcore.AMapJSCallBack;
import com.autonavi.amap.mapcore.AmapDelegateListenerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class MapDelegateImpl implements MapDelegate {

    /**
     * context
     */
    public final Context context;

    /**
     * 地图的UIView，放一个WebView
     */
    public bu viewWrapper;

    /**
     * 异步认证线程
     */
    public Thread authThread;

    /**
     * 承载地图的WebView
     */
    public final IAMapWebView webView;

    /**
     * consume JS callbacks triggered by engine;
     */
    public final AMapJSCallBack jsCallBack;

    /**
     * Java调用地图JS引擎的桥
     */
    public final JsMapRenderer renderer;

    /**
     * 相机状态：中心点、缩放级别、旋转角度、倾斜角度及缩放范围
     */
    public final CameraStateHolder cameraHolder;

    /**
     * 地图坐标系转换工具，拿屏幕点转经纬度、拿经纬度点转成屏幕点
     */
    public Projection projection;

    /**
     * UI Setting
     */
    public UiSettings uiSettings;

    /**
     * WebView客户端，持有JS更新器
     */
    public final MapWebViewClient webClient;

    /**
     * 手势操作事件
     */
    public GestureHandler gestureHandler;

    /**
     * 地图事件监听管理
     */
    public AmapDelegateListenerManager listenerManager = new AmapDelegateListenerManager();

    /**
     *  操作地图JS引擎，实现Marker/Polyline/Polygon/Circle的添加
     */
    public final OverlayEngine engineBridge;

    /**
     * 地图的Information Window
     */
    public InfoWindowManager infoWindowManager;

    /**
     * 定位蓝点相关的控制类
     */
    public MyLocationLayer myLocationLayer;

    /**
     * 切换地图样式
     */
    public MapStyleController styleController;

    /**
     * 认证线程是否已启动
     */
    public boolean authStarted = false;

    /**
     * true：表示地图已被释放
     */
    public boolean destroyed = false;

    /**
     * Construction order matters: the overlay engine needs the renderer and the WebView client's
     * JS config, the camera holder needs the overlay engine, and the JS callback, map view and
     * gesture handler need both. Moving a step earlier would pass a still-null final field.
     */
    public MapDelegateImpl(IAMapWebView webView, Context context) {
        if (DebugConfig.enabled) {
            SdkUtils.log("JAVA对象初始化:");
        }

        // Only the application context is kept, so the delegate does not hold on to the Context
        // passed in.
        this.context = context.getApplicationContext();
        this.webView = webView;

        // DisplayConfig.density is static, so each new delegate overwrites the value every other
        // instance reads.
        DisplayConfig.density = this.context.getResources().getDisplayMetrics().density;

        // WebView客户端
        this.webClient = new MapWebViewClient(this.context);

        // 启动异步认证线程
        if (authThread == null) {
            this.authThread = new AuthThread(this.context, this);

            if (!authStarted) {
                // If starting the thread throws, the error is logged, authStarted stays false and
                // construction goes on without the thread running.
                try {
                    this.authThread.setName("AuthThread");
                    this.authThread.start();
                    authStarted = true;
                } catch (Throwable e) {
                    e.printStackTrace();
                    SdkUtils.logError(e);
                }
            }
        }

        // JS Java交互Bridge
        this.renderer = new JsMapRenderer(this.webView, MapsInitializer.isContainsJsMapAssets());

        // jsConfig comes from the WebView client built above, so that client must exist before
        // this line.
        this.engineBridge = new OverlayEngine(this, this.renderer, this.webClient.jsConfig);
        this.cameraHolder = new CameraStateHolder(this, this.engineBridge);

        // JS回调
        this.jsCallBack = new AMapJSCallBack(this.context, listenerManager, engineBridge, cameraHolder, renderer);

        // With a null WebView nothing is registered, yet the renderer and every helper are still
        // built around it.
        if (this.webView != null) {
            // The engine's JavaScript reaches jsCallBack under the name amapjs.
            this.webView.addAMapJavascriptInterface(this.jsCallBack, "amapjs");
            this.webView.setWebViewClient(this.webClient);
        }

        // 地图视图
        this.viewWrapper = new bu(this.context, this, engineBridge);

        /*
           infoWindowManager 负责添加并渲染各种overlay的infoWindow
           且 viewWrapper 和 infoWindowManager 相互引用了
         */
        this.infoWindowManager = new InfoWindowManager(this.context);

        bu mapView = this.viewWrapper;
        // The link is set while holding the manager's monitor, the same one setInfoWindowAdapter
        // locks, so an adapter change cannot interleave with it.
        synchronized (this.infoWindowManager) {
            this.infoWindowManager.mapView = mapView;
            if (mapView != null) {
                mapView.j = this.infoWindowManager;
            }
        }

        // The overlay engine gets the same manager instance that the view holds.
        this.engineBridge.infoWindowManager = this.infoWindowManager;
        this.uiSettings = new UiSettings(new UiSettingsDelegate(this));

        this.projection = new Projection(new ProjectionDelegate(this, this.renderer));

        // 定位蓝点相关的功能
        this.myLocationLayer = new MyLocationLayer(this, listenerManager);

        // 地图样式切换
        this.styleController = new MapStyleController(this, this.context, this.renderer);

        // Built last because it takes the overlay engine and listener manager; onTouchEvent reads
        // it and its detector directly.
        this.gestureHandler = new GestureHandler(this, this.context, listenerManager, engineBridge);

        if (DebugConfig.enabled) {
            SdkUtils.log("JAVA对象初始化完成:");
        }
    }

    /**
     * Like the other field initializers, this runs before the constructor body. It handles only
     * RENDER_AMAP, which requestRedraw sends from other threads, and drops every message after
     * destroy. Runnables posted by runOnMainThread bypass handleMessage, so the destroyed check
     * does not apply to them.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (destroyed) {
                return;
            }
            switch (msg.what) {
                case RENDER_AMAP:
                    MapDelegateImpl.this.requestRedraw();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public final static int RENDER_AMAP = 1;

    @Override
    public View getMapView() {
        return this.viewWrapper;
    }

    /**
     * Null when the WebView implementation is not an Android View.
     */
    @Override
    public View getWebView() {
        View webView = null;
        if(this.webView instanceof  View) {
            webView = (View)this.webView;
        }
        return webView;
    }

    @Override
    public UiSettings getUiSettings() {
        return this.uiSettings;
    }

    /**
     * The flag is set first so that RENDER_AMAP messages still queued on mainHandler, and later
     * setter calls, do nothing. Overlays are then cleared, the renderer's pending handler work is
     * removed and its thread is stopped before the engine is told to destroy the map.
     */
    @Override
    public void destroy() {
        destroyed = true;

        this.engineBridge.resetOverlays(null);

        JsMapRenderer renderer = this.renderer;
        Handler handler = renderer.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        HandlerThread handlerThread = renderer.handlerThread;
        if (handlerThread != null) {
            handlerThread.quit();
        }
        renderer.callJs("destroyMap");
    }

    @Override
    public CameraPosition getCameraPosition() {
        CameraState state = this.cameraHolder.state;
        return CameraPosition.builder().target(state.target).zoom(state.zoom).bearing(state.bearing).tilt(state.tilt).build();
    }

    /**
     * On the main thread the renderer draws at once. From any other thread only a RENDER_AMAP
     * message is queued, so the draw happens later on the main thread and is skipped if destroy
     * runs first.
     */
    @Override
    public void requestRedraw() {
        if (this.renderer != null) {
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                this.renderer.render();
            } else {
                mainHandler.sendEmptyMessage(RENDER_AMAP);
            }
        }
    }

    @Override
    public JsMapRenderer getRenderer() {
        return this.renderer;
    }

    /**
     * Ignored after destroy. Only swaps the source: the old one is deactivated, but the new one is
     * not activated here, since setMyLocationEnabled(true) does that.
     */
    @Override
    public void setLocationSource(LocationSource locationSource) {
        if (destroyed) {
            return;
        }
        MyLocationLayer layer = this.myLocationLayer;
        try {
            if (layer.locationSource != null) {
                layer.locationSource.deactivate();
            }
            layer.locationSource = locationSource;
        } catch (Throwable e) {
            ErrorLogger.log(e, "MyLocationLayer", "setLocationSource");
            e.printStackTrace();
            SdkUtils.logError(e);
        }
    }

    /**
     * Null until a location source is set; after that it is the last location kept by the layer's
     * listener, the same listener setMyLocationEnabled passes to activate.
     */
    @Override
    public Location getMyLocation() {
        MyLocationLayer layer = this.myLocationLayer;
        return layer != null && layer.locationSource != null ? layer.locationListener.lastLocation : null;
    }

    /**
     * The second argument is true here and false in animateCamera, the only difference between the
     * two; the current zoom is passed along with the update.
     */
    @Override
    public void moveCamera(CameraUpdate update) {
        if (this.renderer != null) {
            this.renderer.updateCamera(update, true, this.cameraHolder.state.zoom);
        }
    }

    @Override
    public void animateCamera(CameraUpdate update) {
        if (this.renderer != null) {
            this.renderer.updateCamera(update, false, this.cameraHolder.state.zoom);
        }
    }

    @Override
    public float getZoomLimit() {
        return this.cameraHolder.state.maxZoom;
    }

    /**
     * Worked case: with minZoom 10, a request of 25 becomes 20 and a request of 5 becomes 10,
     * after which the renderer receives the range 10 to 10.
     */
    @Override
    public void setZoomLimit(float maxZoom) {
        CameraState state = this.cameraHolder.state;
        // 缩放级别限制在3到20之间，且不小于最小缩放级别
        if (maxZoom > 20.0F) {
            maxZoom = 20.0F;
        }
        if (maxZoom < 3.0F) {
            maxZoom = 3.0F;
        }
        float minZoom = state.minZoom;
        state.maxZoom = maxZoom < minZoom ? minZoom : maxZoom;

        // Both ends are resent after every change, so the renderer always gets the pair the holder
        // now stores.
        this.renderer.setZoomRange(this.cameraHolder.state.minZoom, this.cameraHolder.state.maxZoom);
    }

    /**
     * Sets the minimum zoom. With maxZoom 15, a request of 18 becomes 15,
     * and a request of 1 becomes 3.
     */
    @Override
    public void setMinZoomLevel(float zoomValue) {
        CameraState state = this.cameraHolder.state;
        // 缩放级别限制在3到20之间，且不大于最大缩放级别
        if (zoomValue < 3.0F) {
            zoomValue = 3.0F;
        }
        if (zoomValue > 20.0F) {
            zoomValue = 20.0F;
        }
        float maxZoom = state.maxZoom;
        state.minZoom = zoomValue > maxZoom ? maxZoom : zoomValue;

        this.renderer.setZoomRange(this.cameraHolder.state.minZoom, this.cameraHolder.state.maxZoom);
    }

    /**
     * Returns the minimum zoom, the same value setMinZoomLevel writes.
     */
    @Override
    public float getMinZoomLevel() {
        return this.cameraHolder.state.minZoom;
    }

    /**
     * A null bounds is ignored; otherwise the northeast and southwest corners go to the engine in
     * that order.
     */
    @Override
    public void setLimitBounds(LatLngBounds bounds) {
        if (bounds != null) {
            LatLng northeast = bounds.northeast;
            LatLng southwest = bounds.southwest;
            this.renderer.callJs("setLimitBounds", northeast, southwest);
        }
    }

    @Override
    public Projection getProjection() {
        return this.projection;
    }

    @Override
    public void setCustomStylePath(String path) {
        this.engineBridge.setCustomStylePath(path);
    }

    /**
     * Resets overlays, passing the location layer's style paths when either of the first two
     * entries is set and null otherwise; stylePaths must have at least two entries.
     */
    @Override
    public void applyCustomStyle() {
        MyLocationLayer layer = this.myLocationLayer;

        if (layer != null) {
            String[] strPath = this.myLocationLayer.stylePaths;
            if (strPath[0] != null || strPath[1] != null) {
                this.engineBridge.resetOverlays(this.myLocationLayer.stylePaths);
            } else {
                this.engineBridge.resetOverlays(null);
            }
        } else {
            this.engineBridge.resetOverlays(null);
        }

    }

    /**
     * Does nothing when the type is unchanged. Switching clears customStyle, which lets
     * getApprovalText return text again, and sends the new type with an empty style string.
     */
    @Override
    public void setMapStyle(int resId) {
        MapStyleController controller = this.styleController;
        if (controller != null && controller.mapType != resId) {
            controller.mapType = resId;
            controller.customStyle = null;
            controller.renderer.callJs("setMapStyle", resId, "");
        }
    }

    @Override
    public int getMapType() {
        // Reports 1 when no style controller exists.
        return (this.styleController != null) ? this.styleController.mapType : 1;
    }

    /**
     * Null options give null and add nothing. The id is generated after prepareMarker has filled
     * in the clone, and that same id is given to the Marker and used to register it with the
     * overlay engine.
     */
    @Override
    public Marker addMarker(MarkerOptions markerOptions) {
        if (markerOptions == null) {
            return null;
        }

        // The Marker and overlay use the clone, which prepareMarker completes.
        MarkerOptions finalOption = markerOptions.clone();
        this.engineBridge.prepareMarker(finalOption);

        String id = this. engineBridge.generateId("MARKER");

        Marker marker = new Marker(this.engineBridge, finalOption, id);
        this.engineBridge.addOverlay(id, marker, finalOption);

        return marker;
    }

    /**
     * Null entries are skipped, and only entries with a position widen the bounds. With zoomToFit
     * and at least one marker added, the camera animates to those bounds with 50 as padding. Any
     * exception, including a null list, returns null, while markers added before it stay on the
     * map.
     */
    @Override
    public ArrayList<Marker> addMarkers(final ArrayList<MarkerOptions> markerOptionsList, final boolean zoomToFit) {
        try {
            ArrayList<Marker> markers = new ArrayList<Marker>();
            LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
            for (int i = 0; i < markerOptionsList.size(); i++) {
                MarkerOptions markerOption = markerOptionsList.get(i);
                if (markerOptionsList.get(i) == null) {
                    continue;
                }
                Marker marker = addMarker(markerOption);
                markers.add(marker);
                if (markerOption.getPosition() != null) {
                    boundsBuilder.include(markerOption.getPosition());
                }
            }
            if (zoomToFit) {
                if (markers.size() > 0) {
                    animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 50));
                }
            }
            return markers;
        } catch (Throwable e) {
            SdkUtils.logError(e);
            return null;
        }
    }

    /**
     * Unlike addMarker there is no null check, so null options throw from clone. The id is
     * prefixed POLYLINE, and circles and polygons follow the same pattern with CIRCLE and POLYGON.
     */
    @Override
    public Polyline addPolyline(PolylineOptions polylineOptions) {
        PolylineOptions finalOption = polylineOptions.clone();

        String id = this. engineBridge.generateId("POLYLINE");

        Polyline polyline = new Polyline(this.engineBridge, finalOption, id);

        this.engineBridge.addOverlay(id, polyline, finalOption);

        return polyline;
    }

    @Override
    public Circle addCircle(CircleOptions circleOptions) {
        CircleOptions finalOption = circleOptions.clone();

        String id = this.engineBridge.generateId("CIRCLE");

        Circle circle = new Circle(this.engineBridge, finalOption, id);

        this.engineBridge.addOverlay(id, circle, finalOption);

        return circle;
    }

    @Override
    public Polygon addPolygon(PolygonOptions polygonOptions) {
        PolygonOptions finalOption = polygonOptions.clone();

        String id = this.engineBridge.generateId("POLYGON");

        Polygon polygon = new Polygon(this.engineBridge, finalOption, id);

        this.engineBridge.addOverlay(id, polygon, finalOption);

        return polygon;
    }


    /**
     * Null until an overlay exists. setMyLocationStyle creates one, and so does
     * setMyLocationEnabled(true) when a source is set; disabling removes it again.
     */
    @Override
    public MyLocationStyle getMyLocationStyle() {
        MyLocationLayer mylocation = this.myLocationLayer;
        if (mylocation != null) {
            MyLocationOverlay overlay = mylocation.overlay;
            if (overlay != null) {
                return overlay.style;
            }
        }

        return null;
    }

    /**
     * Creates the overlay with the default icon config when it is absent, so a style can be set
     * before location is enabled, even if no source is ever set.
     */
    @Override
    public void setMyLocationStyle(MyLocationStyle myLocationStyle) {
        if (destroyed) {
            return;
        }
        MyLocationLayer layer = this.myLocationLayer;
        try {
            if (layer.overlay == null) {
                layer.overlay = new MyLocationOverlay(layer.host, LocationIconConfig.defaultConfig);
            }
            if (layer.overlay != null) {
                layer.overlay.setStyle(myLocationStyle);
            }
        } catch (Throwable e) {
            SdkUtils.logError(e);
        }
    }

    /**
     * Runs the runnable inline on the main thread and posts it otherwise; a null runnable is
     * ignored.
     */
    @Override
    public void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Each listener type is stored under the hash code of its AMap interface class, the same key
     * onTouchEvent uses to fetch touch listeners.
     */
    @Override
    public void setOnMyLocationChangeListener(AMap.OnMyLocationChangeListener onMyLocationChangeListener) {
        if (this.listenerManager != null) {
            this.listenerManager.setListener(AMap.OnMyLocationChangeListener.class.hashCode(), onMyLocationChangeListener);
        }
    }

    /**
     * Without a location source only the enabled flag changes. Enabling activates the source with
     * the layer's listener, which getMyLocation reads, and creates the overlay if it is missing.
     * Disabling removes the overlay before deactivating the source. Every call with true activates
     * again.
     */
    @Override
    public void setMyLocationEnabled(boolean enabled) {
        if (destroyed) {
            return;
        }

        MyLocationLayer layer = this.myLocationLayer;
        try {
            if (layer.locationSource != null) {
                if (enabled) {
                    layer.locationSource.activate(layer.locationListener);
                    if (layer.overlay == null) {
                        layer.overlay = new MyLocationOverlay(layer.host, LocationIconConfig.defaultConfig);
                    }
                } else {
                    if (layer.overlay != null) {
                        layer.overlay.remove();
                        layer.overlay = null;
                    }
                    layer.locationSource.deactivate();
                }
            }
            layer.enabled = enabled;
        } catch (Throwable e) {
            ErrorLogger.log(e, "MyLocationLayer", "setMyLocationEnabled");
            e.printStackTrace();
            SdkUtils.logError(e);
        }
    }

    @Override
    public void setOnMapClickListener(AMap.OnMapClickListener onMapClickListener) {
        if (this.listenerManager != null) {
            this.listenerManager.setListener(AMap.OnMapClickListener.class.hashCode(), onMapClickListener);
        }
    }

    @Override
    public void setOnMapLongClickListener(AMap.OnMapLongClickListener onMapLongClickListener) {
        if (this.listenerManager != null) {
            this.listenerManager.setListener(AMap.OnMapLongClickListener.class.hashCode(), onMapLongClickListener);
        }
    }

    @Override
    public void setOnMapTouchListener(AMap.OnMapTouchListener onMapTouchListener) {
        if (this.listenerManager != null) {
            this.listenerManager.setListener(AMap.OnMapTouchListener.class.hashCode(), onMapTouchListener);
        }
    }

    @Override
    public void setOnCameraChangeListener(AMap.OnCameraChangeListener onCameraChangeListener) {
        if (this.listenerManager != null) {
            this.listenerManager.setListener(AMap.OnCameraChangeListener.class.hashCode(), onCameraChangeListener);
        }
    }

    @Override
    public void setOnMarkerClickListener(AMap.OnMarkerClickListener onMarkerClickListener) {
        if (this.listenerManager != null) {
            this.listenerManager.setListener(AMap.OnMarkerClickListener.class.hashCode(), onMarkerClickListener);
        }
    }

    @Override
    public void setOnMarkerDragListener(AMap.OnMarkerDragListener onMarkerDragListener) {
        if (this.listenerManager != null) {
            this.listenerManager.setListener(AMap.OnMarkerDragListener.class.hashCode(), onMarkerDragListener);
        }
    }

    @Override
    public void setOnInfoWindowClickListener(AMap.OnInfoWindowClickListener onInfoWindowClickListener) {
        if (this.listenerManager != null) {
            this.listenerManager.setListener(AMap.OnInfoWindowClickListener.class.hashCode(), onInfoWindowClickListener);
        }
    }

    /**
     * Ignored after destroy. currentView is cleared on every call, and usingDefaultAdapter records
     * which branch was taken; all of it happens under the lock the constructor held while linking
     * the view.
     */
    @Override
    public void setInfoWindowAdapter(AMap.InfoWindowAdapter infoWindowAdapter) {
        if (destroyed) {
            return;
        }
        InfoWindowManager manager = this.infoWindowManager;
        if (manager != null) {
            synchronized (manager) {
                manager.adapter = infoWindowAdapter;
                manager.currentView = null;
                // 未设置适配器时回退到默认适配器
                if (infoWindowAdapter == null) {
                    manager.adapter = manager.defaultAdapter;
                    manager.usingDefaultAdapter = true;
                } else {
                    manager.usingDefaultAdapter = false;
                }
                if (manager.mapView != null) {
                    ((bu) manager.mapView).a();
                }
            }
        }
    }

    @Override
    public void setOnMapReadyListener(AMap.OnMapReadyListener onMapReadyListener) {
        if (this.listenerManager != null) {
            this.listenerManager.setListener(AMap.OnMapReadyListener.class.hashCode(), onMapReadyListener);
        }
    }

    /**
     * Each of the three show calls passes the flag straight to the engine and keeps no local copy,
     * so there is nothing here to read it back from.
     */
    @Override
    public void showTraffic(boolean visible) {
        this.renderer.callJs("showTraffic", visible);
    }

    @Override
    public void showMapLabel(boolean visible) {
        this.renderer.callJs("showMapLabel", visible);
    }

    @Override
    public void showMapBuilding(boolean visible) {
        this.renderer.callJs("showMapBuilding", visible);
    }

    /**
     * Clears overlays the same way destroy does, but leaves the map usable because the destroyed
     * flag is untouched.
     */
    @Override
    public void clearMap() {
        this.engineBridge.resetOverlays(null);
    }

    @Override
    public void setOnPolylineClickListener(AMap.OnPolylineClickListener onPolylineClickListener) {
        if (this.listenerManager != null) {
            this.listenerManager.setListener(AMap.OnPolylineClickListener.class.hashCode(), onPolylineClickListener);
        }
    }

    /**
     * The action is masked to its low byte, so the pointer index is dropped: 0x105 (second finger
     * down) becomes 5, which neither resets nor re-enables gesture handling. DOWN resets the
     * detector state to 0 and enables it, UP enables it, and any other action keeps the current
     * handleGesture value.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        GestureHandler handler = this.gestureHandler;
        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                handler.handleGesture = true;
            }
        } else {
            handler.detector.state = 0;
            handler.handleGesture = true;
        }
        // Detector errors are printed and swallowed so that touch listeners still run.
        if (handler.handleGesture) {
            try {
                handler.detector.onTouchEvent(motionEvent);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        try {
            List listenerList = handler.listenerManager.getListenerList(AMap.OnMapTouchListener.class.hashCode());
            if (listenerList != null && listenerList.size() > 0) {
                // Iterates under the list's own lock. A listener that throws ends the loop, so the
                // remaining listeners miss this event, and the error is logged.
                synchronized (listenerList) {
                    for (AMap.OnMapTouchListener listener : (List<AMap.OnMapTouchListener>) listenerList) {
                        listener.onTouch(motionEvent);
                    }
                }
            }
        } catch (Throwable e) {
            try {
                ErrorLogger.log(e, "AMapGesture", "onTouchHandler");
                e.printStackTrace();
            } catch (Throwable e1) {
            }
        }
        // Always false, whatever the detector or listeners did.
        return false;
    }

    /**
     * The callback reloads the renderer only when given true. It gets false at once if the updater
     * is stopped, no version is given, or the version is not newer than both the bundled and
     * cached JS; otherwise the callback is handed to a new download task's JsDownloadCallback
     * instead.
     */
    @Override
    public void updateJsVersion(String strVersion, String strAuthCode, final int configsVersion) {
        MapWebViewClient webClient = this.webClient;
        if (webClient != null) {
            AMapCallback callback = new AMapCallback() {
                @Override
                public void onCallback(Object obj) {
                    if ((boolean) obj) {
                        // 新版本JS下载完成后重新加载
                        renderer.reload();
                    }
                }
            };
            JsUpdater updater = webClient.jsUpdater;
            if (updater.stopped) {
                callback.onCallback(Boolean.FALSE);
            } else if (strVersion == null) {
                callback.onCallback(Boolean.FALSE);
            } else {
                // Both stored versions are reloaded first so the comparison uses current values.
                updater.loadAssetsVersion();
                updater.loadFileCacheVersion();
                int assetsCompare = SdkUtils.compareVersion(strVersion, updater.assetsJsVersion);
                int cacheCompare = SdkUtils.compareVersion(strVersion, updater.fileCacheVersion);
                // 仅当新版本同时高于内置版本和缓存版本时才更新
                boolean needUpdate;
                if (assetsCompare > 0 && cacheCompare > 0) {
                    needUpdate = true;
                } else {
                    needUpdate = false;
                }
                if (DebugConfig.enabled) {
                    CommonUtils.log(111, "updateJsVersion  version " + strVersion + " assetsJsVersion " + updater.assetsJsVersion + " fileCacheVersion " + updater.fileCacheVersion);
                    CommonUtils.log(111, "updateJsVersion needUpdate ".concat(String.valueOf(needUpdate)));
                }
                if (needUpdate) {
                    JsDownloadTask oldTask = updater.downloadTask;
                    // The previous task loses its callback and request before a new task replaces
                    // it in the updater.
                    if (oldTask != null) {
                        oldTask.callback = null;
                        if (oldTask.request != null) {
                            oldTask.request = null;
                        }
                    }
                    if (DebugConfig.enabled) {
                        CommonUtils.log(111, "start download new js version ".concat(String.valueOf(strAuthCode)));
                        CommonUtils.log(111, "clean js cache reason ".concat(String.valueOf(configsVersion)));
                    }
                    // The new task is stored in the updater before it is queued, so the next call
                    // can detach it as above.
                    JsDownloadTask task = updater.downloadTask = new JsDownloadTask(updater.downloadContext, new JsDownloadCallback(updater, configsVersion, callback), strAuthCode, strVersion);
                    ExecutorService executor = ThreadPool.getInstance().executor;
                    // Without an executor the task never runs and the callback is never called.
                    if (executor != null) {
                        try {
                            executor.execute(task);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    callback.onCallback(Boolean.FALSE);
                }
            }
        }
    }

    /**
     * Returns null while a custom style is set. Otherwise it reports once per process, guarded by
     * a static flag that is set only after a report that did not throw, then returns the stored mc
     * value under approval_number or a fixed fallback string.
     */
    @Override
    public String getApprovalText() {
        String strApprovalText = null;
        if (this.styleController != null && this.styleController.customStyle == null) {
            if (!StatisticsReporter.approvalTextReported) {
                try {
                    HashMap hashMap = new HashMap();
                    hashMap.put("amap_3dmap_bzmapreview", 1);
                    StatisticsReporter.report(context, "O031", StatisticsReporter.toJson(hashMap));
                    StatisticsReporter.approvalTextReported = true;
                } catch (Throwable throwable) {
                }
            }
            strApprovalText = (String) CommonUtils.getPreference(this.context, "approval_number", "mc", "");
            if (!TextUtils.isEmpty(strApprovalText)) {
                return strApprovalText;
            }
            return "GS(2019)6379号";
        }

        return null;
    }

    /**
     * Works like getApprovalText but does not depend on the style. It reads the si value and never
     * returns null or empty, because the fixed string covers a missing preference.
     */
    @Override
    public String getApprovalNumber () {
        String strApprovalNumber = "";

        if (!StatisticsReporter.approvalNumberReported) {
            try {
                HashMap hashMap = new HashMap();
                hashMap.put("amap_3dmap_wxmapreview", 1);
                StatisticsReporter.report(this.context, "O032", StatisticsReporter.toJson(hashMap));
                StatisticsReporter.approvalNumberReported = true;
            } catch (Throwable throwable) {
            }
        }

        strApprovalNumber = (String) CommonUtils.getPreference(this.context, "approval_number", "si", "");
        if (!TextUtils.isEmpty(strApprovalNumber)) {
            return strApprovalNumber;
        }

        return "GS(2020)617号";
    }

}
