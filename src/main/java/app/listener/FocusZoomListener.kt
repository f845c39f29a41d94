/*
 * Maps camera gestures onto camera control. A pinch scales the zoom ratio. A tap starts autofocus
 * at that spot and places and animates a focus indicator there, and handleFocusResult later gives
 * the indicator a success or failure image and schedules its hiding. Double tap and long press do
 * nothing.
 */
package app.listener

import android.graphics.Point
import android.view.View
import android.widget.RelativeLayout
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.FocusMeteringResult
import androidx.camera.core.ZoomState
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import app.gesture.CameraGestureCallbacks
import com.google.common.util.concurrent.ListenableFuture
import com.vallelia.watermark.camera.activity.MainActivity
import com.vallelia.watermark.camera.view.FocusImageView
import java.util.concurrent.TimeUnit

class FocusZoomListener(
    private val zoomData: LiveData<ZoomState>,
    private val activity: MainActivity
) : CameraGestureCallbacks.GestureListener {

    override fun onZoom(scale: Float) {
        // Zoom is relative, so a ratio of 2.0 and a scale of 1.1 request 2.2; nothing happens
        // until the zoom state has a value.
        zoomData.value?.let {
            val currentZoomRatio = it.zoomRatio
            activity.cameraControl!!.setZoomRatio(currentZoomRatio * scale)
        }
    }

    override fun onDoubleTap(x: Float, y: Float) {}

    override fun onLongPress(x: Float, y: Float) {}

    override fun onTap(x: Float, y: Float) {
        val meteringPoint = activity.requireBinding().viewFinder.meteringPointFactory.createPoint(x, y)
        // The action uses autofocus only and is cancelled automatically 3 seconds after it starts.
        val meteringAction = FocusMeteringAction.Builder(meteringPoint, FocusMeteringAction.FLAG_AF)
            .setAutoCancelDuration(3, TimeUnit.SECONDS)
            .build()

        // 在点击位置显示对焦框
        activity.requireBinding().focusView.run {
            val measurePoint: Point = Point(x.toInt(), y.toInt())
            if (focusingImg == -1 || successImg == -1 || failedImg == -1) {
                throw RuntimeException("focus image is null")
            }
            val params = layoutParams as RelativeLayout.LayoutParams
            // Centres the indicator on the tap: a tap at (500, 800) with a 100×100 view gives a
            // left margin of 450 and a top margin of 750. The cast needs a RelativeLayout parent.
            params.topMargin = measurePoint.y - measuredHeight / 2
            params.leftMargin = measurePoint.x - measuredWidth / 2
            setLayoutParams(params)
            visibility = View.VISIBLE
            setImageResource(focusingImg)
            startAnimation(focusAnimation)
        }

        val future = activity.cameraControl!!.startFocusAndMetering(meteringAction)
        // The main executor is needed because handleFocusResult changes views.
        future.addListener({ handleFocusResult(future, activity) }, ContextCompat.getMainExecutor(activity))
    }

    companion object {
        private fun handleFocusResult(
            future: ListenableFuture<FocusMeteringResult>,
            activity: MainActivity
        ) {
            try {
                // The listener runs only after the future completes, so get() returns at once; a
                // failed or cancelled focus throws here and is only logged.
                val result: FocusMeteringResult = future.get()
                if (result.isFocusSuccessful()) {
                    activity.requireBinding().focusView.run {
                        setImageResource(successImg)
                        // Clearing pending callbacks first stops a previous tap's delayed step
                        // from acting on this result.
                        delayHandler.removeCallbacksAndMessages(null)
                        delayHandler.postDelayed({ FocusImageView.afterFocusSuccess(this) }, 1000L)
                    }
                } else {
                    activity.requireBinding().focusView.run {
                        setImageResource(failedImg)
                        delayHandler.removeCallbacksAndMessages(null)
                        delayHandler.postDelayed({ FocusImageView.afterFocusFailure(this) }, 1000L)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
