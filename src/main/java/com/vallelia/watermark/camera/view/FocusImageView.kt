/*
 * Holds the drawable ids for the focusing, success and failed states. It also holds an animation
 * that shrinks the frame from 1.3 times its size to its own size about its center in 300 ms, and a
 * handler for delayed work.
 */
package com.vallelia.watermark.camera.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.appcompat.widget.AppCompatImageView
import com.xuanyuwhcm.bdsyapp.R

/**
 * 点击对焦时显示的对焦框
 */
class FocusImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    var focusingImg: Int = R.drawable.focus_focusing
    var successImg: Int = R.drawable.focus_success
    var failedImg: Int = R.drawable.focus_failed

    /** 对焦框出现时由大到小 */
    val focusAnimation: Animation = ScaleAnimation(1.3f, 1f, 1.3f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        duration = 300
    }

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread, whichever thread
     * posts it.
     */
    val delayHandler = Handler(Looper.getMainLooper())

    companion object {
        // @JvmStatic lets Java callers use these as static methods of FocusImageView. Success and
        // failure end the same way: GONE hides the view and takes it out of layout.
        @JvmStatic
        fun afterFocusSuccess(view: FocusImageView) {
            view.visibility = View.GONE
        }

        @JvmStatic
        fun afterFocusFailure(view: FocusImageView) {
            view.visibility = View.GONE
        }
    }
}
