/*
 * Callbacks for gestures on the camera preview: a relative zoom factor, and x, y positions for
 * taps and long presses.
 */
package app.gesture

/**
 * 相机预览上的手势回调
 */
interface CameraGestureCallbacks {
    interface GestureListener {
        /** scale 为相对当前缩放的比例 */
        fun onZoom(scale: Float)
        fun onTap(x: Float, y: Float)
        fun onDoubleTap(x: Float, y: Float)
        fun onLongPress(x: Float, y: Float)
    }
}
