/*
 * Base for watermark views that also act as a BitmapSource. getBitmap renders whatever the view
 * currently draws, background included, into a new ARGB_8888 bitmap of the view's size.
 */
package com.vallelia.watermark.camera.view.watermark

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.databinding.ViewDataBinding
import com.vallelia.watermark.camera.base.BaseObservableBean
import com.vallelia.watermark.camera.base.BaseVMView
import app.lib.core.common.view.capture.BitmapSource

abstract class WaterMarkBaseVMView<B : BaseObservableBean, DB : ViewDataBinding> : BaseVMView<B, DB>,
    BitmapSource {
    /**
     * @return 返回该view转化的一个Bitmap, 包含背景
     */
    override fun getBitmap(): Bitmap {

        // createBitmap throws IllegalArgumentException when width or height is 0, so this only
        // works once the view has been laid out.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.translate(scrollX.toFloat(), scrollY.toFloat())
        draw(canvas)

        return bitmap
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
