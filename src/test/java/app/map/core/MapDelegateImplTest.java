/*
 * Drives MapDelegateImpl against a RecordingWebView that keeps every script and reload instead of
 * rendering. Each test asserts on the exact JavaScript calls made for overlays, styles, camera
 * zoom limits, pinches, touch and location listeners, cross-thread redraws and JS updates; the
 * last test checks FileCacheIndex's scan. setUp waits for the delegate's startup work and clears
 * the scripts, so each test counts from index 0.
 */
package app.map.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebViewClient;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.IAMapWebView;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapDelegateImplTest {

    /** The web view: records the scripts and reloads asked of it. */
    static final class RecordingWebView implements IAMapWebView {
        final List<String> scripts = new ArrayList<>();
        int reloads;

        @Override
        public void addAMapJavascriptInterface(Object object, String name) {
        }

        @Override
        public void setWebViewClient(WebViewClient client) {
        }

        /**
         * synchronized because calls arrive from the auth thread, the shared pool and the
         * renderer's handler thread as well as from the test thread.
         */
        @Override
        public synchronized void evaluateJavascript(String script) {
            scripts.add(script);
        }

        @Override
        public synchronized void reload() {
            reloads++;
        }
    }

    Context context;
    RecordingWebView web;
    MapDelegateImpl map;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        web = new RecordingWebView();
        map = new MapDelegateImpl(web, context);
        // the auth thread's JS update: no js_url set, so its download fails and nothing reloads
        map.authThread.join();
        // Waiting on a no-op submitted to the shared executor is how these tests let earlier
        // queued work finish before asserting.
        ThreadPool.getInstance().executor.submit(() -> { }).get();
        assertEquals(0, web.reloads);
        // Cleared so each test's first script is at index 0.
        web.scripts.clear();
    }

    @Test
    public void overlaysReachTheRenderer() {
        Marker marker = map.addMarker(new MarkerOptions().position(new LatLng(30.5, 120.25)));
        map.addPolyline(new PolylineOptions());
        map.addCircle(new CircleOptions());
        map.addPolygon(new PolygonOptions());
        map.clearMap();

        // Four adds and one clear give five scripts, one per call, in call order.
        assertEquals(5, web.scripts.size());
        // A marker script carries the marker's id and JSON of its position and the default icon.
        // The other overlays' ids begin with their type and an underscore.
        assertEquals("addOverlay(\"" + marker.getId() + "\",{\"position\":{\"latitude\":30.5,\"longitude\":120.25},\"icon\":\"marker_default\"})", web.scripts.get(0));
        assertTrue(web.scripts.get(1).startsWith("addOverlay(\"POLYLINE_"));
        assertTrue(web.scripts.get(2).startsWith("addOverlay(\"CIRCLE_"));
        assertTrue(web.scripts.get(3).startsWith("addOverlay(\"POLYGON_"));
        assertEquals("clearOverlays(null)", web.scripts.get(4));
        // clearMap also empties the bridge's own overlay collection, not just the page.
        assertTrue(map.engineBridge.overlays.isEmpty());
    }

    @Test
    public void theCustomStylePathSetIsTheOneApplied() {
        map.setCustomStylePath("/sdcard/style.data");
        map.applyCustomStyle();
        // The last script carries the path passed to setCustomStylePath.
        assertEquals("clearOverlays([\"/sdcard/style.data\",null])", web.scripts.get(web.scripts.size() - 1));
    }

    @Test
    public void moveCameraKeepsWithinTheZoomLimits() {
        // setMinZoomLevel sends the script at index 0, so the checks start at index 1.
        map.setMinZoomLevel(5f);
        map.setZoomLimit(25f);
        // A limit above 20 is capped at 20.
        assertEquals(20f, map.getZoomLimit(), 0f);
        // Zooms outside the range are clamped: 2 becomes 5 and 30 becomes 20.
        map.moveCamera(CameraUpdateFactory.zoomTo(2f));
        map.moveCamera(CameraUpdateFactory.zoomTo(30f));
        // A limit below the minimum is raised to it, which gives a range of 5 to 5.
        map.setZoomLimit(4f);
        // zoomBy 1 from 20 asks for 21, which the new range clamps to 5. animateCamera is clamped
        // the same way as moveCamera.
        map.animateCamera(CameraUpdateFactory.zoomBy(1f));

        assertEquals("setZoomRange(5.0,20.0)", web.scripts.get(1));
        assertEquals("moveCamera(null,5.0)", web.scripts.get(2));
        assertEquals("moveCamera(null,20.0)", web.scripts.get(3));
        assertEquals("setZoomRange(5.0,5.0)", web.scripts.get(4));
        assertEquals("animateCamera(null,5.0)", web.scripts.get(5));
    }

    /**
     * Both pointers keep default coordinates except the second's x, so the first sits at the
     * origin and the finger span equals span.
     */
    static MotionEvent twoFingers(int action, float span) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        props[1].id = 1;
        coords[1].x = span;
        return MotionEvent.obtain(0, 0, action, 2, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    @Test
    public void pinchingTwiceAsWideZoomsInOneLevel() {
        // The action code carries pointer index 1 in its index bits, marking the second finger
        // going down at span 100.
        map.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100f));
        map.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 200f));
        // Doubling the span from 100 to 200 yields a single camera move, to zoom 11. The
        // pointer-down itself sends no script.
        assertEquals(List.of("moveCamera(null,11.0)"), web.scripts);
    }

    @Test
    public void listenersFire() {
        List<Object> heard = new ArrayList<>();
        map.setOnMapTouchListener(heard::add);
        map.setOnMyLocationChangeListener(heard::add);
        LocationSource.OnLocationChangedListener[] active = new LocationSource.OnLocationChangedListener[1];
        map.setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener listener) {
                active[0] = listener;
            }

            @Override
            public void deactivate() {
                active[0] = null;
            }
        });

        // A single-finger down at (10, 10) reaches the touch listener, and onTouchEvent returns
        // false for it.
        MotionEvent down = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertFalse(map.onTouchEvent(down));
        // Enabling my-location activates the location source, which stores its listener in active.
        map.setMyLocationEnabled(true);
        Location fix = new Location("gps");
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        // The fix reaches the change listener and becomes getMyLocation. It is also sent as
        // setMyLocation, with its latitude and longitude first.
        active[0].onLocationChanged(fix);

        assertSame(down, heard.get(0));
        assertSame(fix, heard.get(1));
        assertSame(fix, map.getMyLocation());
        assertTrue(web.scripts.get(0).startsWith("setMyLocation(31.2,121.5,"));
        // Disabling deactivates the source and sends removeMyLocation().
        map.setMyLocationEnabled(false);
        assertNull(active[0]);
        assertEquals("removeMyLocation()", web.scripts.get(1));
    }

    @Test
    public void redrawFromAnotherThreadReachesTheWebView() throws Exception {
        // requestRedraw is called off the main thread. Idling the main looper and then the
        // renderer's looper lets the posted work run, which ends in exactly one render().
        Thread worker = new Thread(map::requestRedraw);
        worker.start();
        worker.join();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shadowOf(map.renderer.handlerThread.getLooper()).idle();
        assertEquals(List.of("render()"), web.scripts);
    }

    @Test
    public void newJsVersionIsFetchedFromTheSettingAndReloads() throws Exception {
        // The JS comes from a file URI in the cache dir, which updateJsVersion reads through the
        // js_url setting in MapWebViewClient.CONFIG.
        File js = new File(context.getCacheDir(), "amap.js");
        try (FileOutputStream out = new FileOutputStream(js)) {
            out.write("var map;".getBytes());
        }
        context.getSharedPreferences(MapWebViewClient.CONFIG, Context.MODE_PRIVATE).edit().putString("js_url", js.toURI().toString()).commit();
        // The update copies the script into filesDir/jsmap/amap.js and reloads the web view once.
        map.updateJsVersion("2.1", "auth", 3);
        ThreadPool.getInstance().executor.submit(() -> { }).get();
        assertEquals(1, web.reloads);
        assertEquals("var map;", new String(java.nio.file.Files.readAllBytes(new File(context.getFilesDir(), "jsmap/amap.js").toPath())));

        // The same version again leaves reloads at 1, so a repeat call does not reload.
        map.updateJsVersion("2.1", "auth", 3);
        ThreadPool.getInstance().executor.submit(() -> { }).get();
        assertEquals(1, web.reloads);
    }

    @Test
    public void fileCacheIndexCountsFilesAndNamesThemByKey() throws Exception {
        File dir = new File(context.getCacheDir(), "tiles");
        dir.mkdirs();
        // The name is cdu_ plus the key's first three characters plus the String.hashCode of the
        // rest. "def".hashCode() is 100*961 + 101*31 + 102 = 99333, giving cdu_abc99333.
        String name = FileCacheIndex.cacheFileName("abcdef");
        assertEquals("cdu_abc" + "def".hashCode(), name);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(new byte[100]);
        }
        // Files named with cdu_ are counted and not_cached is not. The 100-byte file and the empty
        // cdu_other make 2 files totalling 100 bytes.
        new File(dir, "cdu_other").createNewFile();
        new File(dir, "not_cached").createNewFile();

        FileCacheIndex index = new FileCacheIndex(dir, 1 << 20, 10);
        // The counts are read only after waiting on the shared executor, as in setUp.
        ThreadPool.getInstance().executor.submit(() -> { }).get();
        assertEquals(2, index.fileCount.get());
        assertEquals(100, index.totalSize.get());
        assertEquals(new File(dir, name), index.fileFor("abcdef"));
        // fileFor returns null for a key whose file is not on disk.
        assertNull(index.fileFor("abcxyz"));
    }
}
