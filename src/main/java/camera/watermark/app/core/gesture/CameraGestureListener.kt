/*
 * Feeds every touch to a ScaleGestureDetector and, unless a pinch is under way, to a
 * GestureDetector. Their events become calls on zoomCallback: a scale factor for pinches, and
 * coordinates for single taps, double taps and long presses. While zoomCallback is null, each
 * gesture is still detected but dropped.
 */
package camera.watermark.app.core.gesture

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import app.gesture.CameraGestureCallbacks

/**
 * 相机预览的触摸监听：双指缩放、单击对焦、双击、长按，交给 zoomCallback
 */
class CameraGestureListener(context: Context) : View.OnTouchListener {
    var zoomCallback: CameraGestureCallbacks.GestureListener? = null

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // scaleFactor is the change since the previous scale event, e.g. 1.1 for a ten percent
            // spread, not the total since the pinch began.
            zoomCallback?.onZoom(detector.scaleFactor)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            zoomCallback?.onTap(e.x, e.y)
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            zoomCallback?.onDoubleTap(e.x, e.y)
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            zoomCallback?.onLongPress(e.x, e.y)
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        // Touches that belong to a pinch are kept out of tap and long-press detection.
        if (!scaleDetector.isInProgress) {
            gestureDetector.onTouchEvent(event)
        }
        // Returning true consumes every event, so the view's own touch handling never runs.
        return true
    }
}
