// Stand-in for the vertical seek bar (com.lukelorusso.verticalseekbar): a plain vertical bar,
// 0 at the bottom, maxValue at the top, dragged with a finger.
package com.lukelorusso.verticalseekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class VerticalSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var onProgressChangeListener: ((Int) -> Unit)? = null
    var onReleaseListener: ((Int) -> Unit)? = null

    var maxValue: Int = 100
        set(value) {
            field = value
            progress = progress
        }

    var progress: Int = 50
        set(value) {
            field = value.coerceIn(0, maxValue)
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (height == 0) return false
        progress = (maxValue * (1f - event.y / height)).toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> onProgressChangeListener?.invoke(progress)
            MotionEvent.ACTION_UP -> onReleaseListener?.invoke(progress)
        }
        return true
    }

    /**
     * This stub draws fixed grey and yellow shapes and reads none of the XML styling attributes
     * that the library's VerticalSeekBar applies to its bar and thumb.
     */
    override fun onDraw(canvas: Canvas) {
        val x = width / 2f
        val y = if (maxValue == 0) height.toFloat() else height * (1f - progress.toFloat() / maxValue)
        paint.color = Color.LTGRAY
        paint.strokeWidth = width / 6f
        canvas.drawLine(x, 0f, x, height.toFloat(), paint)
        paint.color = Color.YELLOW
        canvas.drawLine(x, y, x, height.toFloat(), paint)
        canvas.drawCircle(x, y, width / 3f, paint)
    }
}
