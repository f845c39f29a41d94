/*
 * Extends CameraView only to stop it intercepting touch events: onInterceptTouchEvent always
 * returns false, so touches go on to its child views.
 */
package com.vallelia.watermark.camera.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.otaliastudios.cameraview.CameraView

class MyVideoCameraView : CameraView {


    constructor(context: Context) : this(context, null) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }
}
