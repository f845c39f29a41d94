/*
 * Hosts one watermark child view and picks its class from the bean's mode. It copies stored
 * location strings into beans that carry them and turns itself in quarter steps to follow the
 * device's orientation. setMode drives the work: it creates the orientation listener once,
 * replaces the child and records data and mode. It then hides the view, applies the current
 * orientation with force after 300 ms and shows the view again. setLocationInfo and refresh both
 * run setMode again, and getBitmap hands the request to the current child. The layout params must
 * be OverlayLayout or FrameLayout params.
 */
package com.vallelia.watermark.camera.view.watermark

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import com.vallelia.watermark.camera.bean.WaterMarkBaseBean
import com.vallelia.watermark.camera.bean.WaterMarkBeanDuty
import com.vallelia.watermark.camera.bean.WaterMarkBeanProject
import com.vallelia.watermark.camera.bean.WaterMarkBeanTime
import com.vallelia.watermark.camera.bean.WaterMarkEnumMode
import com.otaliastudios.cameraview.overlay.OverlayLayout

@BindingMethods(
    value = [BindingMethod(attribute = "mode", method = "setMode", type = WaterMarkView::class)]
)
class WaterMarkView : RelativeLayout {
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The child built by the last non-null setMode. setMode(null) does not clear it, so getBitmap
     * depends on its own mode and data checks.
     */
    @JvmField
    var contentView: WaterMarkBaseVMView<*, *>? = null
    @JvmField
    var mode: WaterMarkEnumMode? = null
    @JvmField
    var data: WaterMarkBaseBean? = null

    /**
     * These three fields hold the last values passed to setLocationInfo, with null already
     * replaced, and applyLocation copies them into beans.
     */
    @JvmField
    var location: String? = null
    @JvmField
    var altitude: String? = null
    @JvmField
    var longitude: String? = null

    /**
     * Created by the first setMode call, then enabled when the view is attached to a window and
     * disabled when it is detached.
     */
    @JvmField
    var orientationListener: OrientationEventListener? = null
    /**
     * The last angle in degrees from the listener. The delayed forced applyOrientation in setMode
     * reads it.
     */
    @JvmField
    var orientation = 0

    /**
     * This method rebuilds only when a value differs after null is replaced. A repeated identical
     * fix leaves the child alone.
     */
    fun setLocationInfo(location: String?, altitude: String?, longitude: String?) {
        // A null value is stored as "未知", so it is compared as that.
        if (this.location != (location ?: "未知")
            || this.altitude != (altitude ?: "未知")
            || this.longitude != (longitude ?: "未知")
        ) {
            this.location = location ?: "未知"
            this.altitude = altitude ?: "未知"
            this.longitude = longitude ?: "未知"

            // With no bean there is no child to rebuild. The values stay stored, and the next
            // setMode writes them into TIME, PROJECT or DUTY beans.
            if (data != null) {
                applyLocation()
                setMode(data)
            }
        }
    }

    /**
     * This method returns null while no bean is shown, including after setMode(null). Otherwise it
     * returns the current child's bitmap.
     */
    fun getBitmap(): Bitmap? {
        if (mode == null) {
            return null
        }

        if (data == null) {
            return null
        }

        contentView?.let {
            return it.getBitmap()
        }

        return null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        orientationListener?.disable()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        orientationListener?.enable()
    }

    fun setMode(data: WaterMarkBaseBean?) {
        if (orientationListener == null) {
            // The callback applies the angle without force, so the view only changes pose when the
            // angle enters a band that differs from the current rotation.
            orientationListener = object : OrientationEventListener(context) {
                override fun onOrientationChanged(degrees: Int) {
                    orientation = degrees
                    applyOrientation(degrees, false)
                }
            }
            orientationListener?.apply {
                // If the sensor cannot report, the listener stays off and orientation keeps its
                // value of 0. The forced apply then sets the upright pose.
                if (this.canDetectOrientation()) {
                    this.enable()
                } else {
                    this.disable()
                }
            }
        }

        // Children are removed before the null check, so setMode(null) leaves the view empty.
        removeAllViews()

        this.data = data
        mode = data?.mode

        if (data == null) {
            return
        }

        // Only the TIME, PROJECT and DUTY branches write location into the bean before the child
        // is built. BABY and CALENDAR do not, and any other mode falls back to the keep view.
        val view = when (data.mode) {
            WaterMarkEnumMode.TIME -> {
                applyLocation()
                WaterMarkTimeView(context)
            }

            WaterMarkEnumMode.PROJECT -> {
                applyLocation()
                WaterMarkProjectView(context)
            }

            WaterMarkEnumMode.DUTY -> {
                applyLocation()
                WaterMarkDutyView(context)
            }

            WaterMarkEnumMode.BABY -> {
                WaterMarkBabyView(context)
            }

            WaterMarkEnumMode.CALENDAR -> {
                WaterMarkCalendarView(context)
            }

            else -> {
                WaterMarkKeepView(context)
            }
        }

        addView(view)
        view.setData(data)

        contentView = view

        // The view stays hidden until the delayed block runs. The block reads width and height as
        // pivots and translations, applies the pose with force so it is set even when the rotation
        // already matches, and then shows the view.
        visibility = INVISIBLE

        postDelayed({
            applyOrientation(orientation, true)

            visibility = VISIBLE
        }, 300)
    }

    /**
     * This method does nothing until location has been set once. Time and duty beans get only
     * location, while project beans also get altitude and longitude.
     */
    fun applyLocation() {
        if (data == null || location == null) {
            return
        }

        when (data) {
            is WaterMarkBeanTime -> {
                (data as WaterMarkBeanTime).location = location
            }

            is WaterMarkBeanProject -> {
                (data as WaterMarkBeanProject).location = location
                (data as WaterMarkBeanProject).altitude = altitude
                (data as WaterMarkBeanProject).longitude = longitude
            }

            is WaterMarkBeanDuty -> {
                (data as WaterMarkBeanDuty).location = location
            }
        }
    }

    /** Shows the watermark upright, as while the style picker is open. */
    fun reset() = resetTransform()

    /** Rebuilds the shown watermark, so it takes the current time and the latest bean. */
    fun refresh() = setMode(data)

    /**
     * Clears translation and rotation only. Pivots and gravity keep their last values, so callers
     * that need them set them again.
     */
    fun resetTransform() {
        this.setTranslationX(0f)
        this.setTranslationY(0f)
        this.setRotation(0f)
    }

    /**
     * ORIENTATION_UNKNOWN is reported when the device lies flat. The pose is only
     * updated within 10° of 0, 90, 180 or 270. Angles between those bands keep the last pose, so
     * small wobbles near a boundary do not flip the view.
     */
    fun applyOrientation(orientation: Int, force: Boolean) {
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return
        }

        // Resolved only when a branch below actually updates the layout
        val layoutParams by lazy {
            if (this.getLayoutParams() is OverlayLayout.LayoutParams) {
                (this.getLayoutParams() as OverlayLayout.LayoutParams)
            } else {
                (this.getLayoutParams() as FrameLayout.LayoutParams)
            }
        }

        // Angles 351 to 359 and 0 to 9 select the upright pose. For example, 355 resets the view,
        // while 45 falls through every branch and changes nothing.
        if (orientation > 350 || orientation < 10) {
            if (this.rotation != 0f || force) {
                resetTransform()
                this.pivotX = 0f
                this.pivotY = 0f
                layoutParams.gravity = Gravity.START or Gravity.BOTTOM
                this.setLayoutParams(layoutParams)
            }
        } else if (orientation in 81..99) {
            // Rotating 270 degrees about the bottom-right corner swings the box a full width below
            // the pivot. translationY of minus width lifts it back into the bottom-right corner.
            if (this.rotation != 270f || force) {
                resetTransform()
                this.pivotX = width.toFloat()
                this.pivotY = height.toFloat()
                layoutParams.gravity = Gravity.END or Gravity.BOTTOM
                this.setLayoutParams(layoutParams)
                this.setRotation(270f)
                this.setTranslationY(-width.toFloat())
            }
        } else if (orientation in 171..189) {
            // Rotating 180 degrees about the top-right corner moves the box one width right and
            // one height up. The two translations bring it back over its original rectangle,
            // upside down at the top-right.
            if (this.rotation != 180f || force) {
                resetTransform()
                this.pivotX = width.toFloat()
                this.pivotY = 0f
                layoutParams.gravity = Gravity.END or Gravity.TOP
                this.setLayoutParams(layoutParams)
                this.setRotation(180f)
                this.setTranslationX(-width.toFloat())
                this.setTranslationY(height.toFloat())
            }
        } else if (orientation in 261..279) {
            // Rotating 90 degrees about the top-left corner swings the box one height to the left
            // of the pivot. translationX of height shifts it back to start at the left edge.
            if (this.rotation != 90f || force) {
                resetTransform()
                this.pivotX = 0f
                this.pivotY = 0f
                layoutParams.gravity = Gravity.START or Gravity.TOP
                this.setLayoutParams(layoutParams)
                this.setRotation(90f)
                this.setTranslationX(height.toFloat())
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // While a finger is down, the parent is asked not to intercept, so this view keeps
                // receiving the gesture. The request is released on up or cancel.
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    fun applyBottomMargin() {
        val layoutParams = if (this.getLayoutParams() is OverlayLayout.LayoutParams) {
            (this.getLayoutParams() as OverlayLayout.LayoutParams)
        } else {
            (this.getLayoutParams() as FrameLayout.LayoutParams)
        }

        // Converts 170 dp to pixels, rounding to nearest. For example, at density 3 the sum is
        // 510.5, which truncates to 510 px.
        layoutParams.bottomMargin = (170f * context.resources.displayMetrics.density + 0.5f).toInt()
        this.setLayoutParams(layoutParams)
    }

    fun clearBottomMargin() {
        val layoutParams = if (this.getLayoutParams() is OverlayLayout.LayoutParams) {
            (this.getLayoutParams() as OverlayLayout.LayoutParams)
        } else {
            (this.getLayoutParams() as FrameLayout.LayoutParams)
        }

        // Undoes applyBottomMargin, and it needs the same kind of layout params.
        layoutParams.bottomMargin = 0
        this.setLayoutParams(layoutParams)
    }
}
