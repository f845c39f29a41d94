/*
 * Turns two-finger moves into camera zoom steps sent to the map delegate. PinchDetector reads each
 * touch event and keeps the last finger span. While a pinch lasts, it calls the delegate's
 * moveCamera with a zoomBy update.
 */
package app.map.core;

import android.content.Context;
import android.view.MotionEvent;

import com.amap.api.maps.CameraUpdateFactory;
import com.autonavi.amap.mapcore.AmapDelegateListenerManager;

/** The map's touch gestures: a two-finger pinch zooms the camera. */
public final class GestureHandler {
    public final MapDelegateImpl delegate;
    public final AmapDelegateListenerManager listenerManager;
    public final OverlayEngine engine;
    public boolean handleGesture = true;
    public final PinchDetector detector = new PinchDetector();

    public GestureHandler(MapDelegateImpl delegate, Context context, AmapDelegateListenerManager listenerManager, OverlayEngine engine) {
        this.delegate = delegate;
        this.listenerManager = listenerManager;
        this.engine = engine;
    }

    /** state 0: no pinch yet, 1: pinching; each doubling of the finger span zooms in one level. */
    public final class PinchDetector {
        public int state;
        private float lastSpan;

        public void onTouchEvent(MotionEvent event) {
            // Fewer than two fingers, or any non-move event during a pinch, ends the pinch. A
            // two-finger event while state is 0 only records the span below.
            if (event.getPointerCount() < 2 || (event.getActionMasked() != MotionEvent.ACTION_MOVE && state != 0)) {
                state = 0;
                return;
            }
            float span = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
            if (state == 1 && lastSpan > 0 && span > 0) {
                // The zoom change is log2 of the span ratio: 100 to 200 px zooms in by 1, and 100
                // to 50 px zooms out by 1. The steps add up to log2(last span / first span).
                delegate.moveCamera(CameraUpdateFactory.zoomBy((float) (Math.log(span / lastSpan) / Math.log(2))));
            }
            state = 1;
            lastSpan = span;
        }
    }
}
