/*
 * Turns a captured camera frame into a saved JPEG file with an optional watermark stamped in one
 * corner, working off the main thread. start launches a fresh IO coroutine that builds the saver
 * and calls save. save decodes the first plane's bytes, rotates them and mirrors them when asked,
 * caps both sides at 1920 pixels, draws the rotated watermark into a corner picked from its view
 * rotation, then compresses to about 2 MB and writes the file. The result reaches the listener
 * through onSuccess or onFailure, called on the IO thread.
 */
package app.watermark

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.media.Image
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 将拍照得到的Image旋转、镜像、缩放并叠加水印后保存为JPEG
 */
class WatermarkImageSaver(
        /**
         * 图片数据
         */
        private val image: Image,
        /**
         * 是否需要水平翻转
         */
        private val isReversedHorizontal: Boolean,
        /**
         * 图片所需要旋转的度数
         */
        private val rotationDegrees: Int,
        /**
         * 水印图片 可为null
         */
        private val waterMaskBit: Bitmap?,
        /**
         * 水印图标旋转的角度
         */
        private val waterMarkViewRotation: Float,
        /**
         * 拍照出来的图片存放的地址
         */
        private val path: String,
        /**
         * 保存图片结果的回调
         */
        private val listener: ActionCallback) {

    companion object {
        /** 在IO线程中保存 */
        fun start(path: String, waterMarkViewRotation: Float, image: Image, waterMaskBit: Bitmap?,
                  isReversedHorizontal: Boolean, rotationDegrees: Int, listener: ActionCallback) {
            // Each call makes its own scope and drops the Job, so the caller can neither await nor
            // cancel the save.
            CoroutineScope(Dispatchers.IO).launch {
                WatermarkImageSaver(image, isReversedHorizontal, rotationDegrees, waterMaskBit, waterMarkViewRotation, path, listener).save()
            }
        }
    }

    suspend fun save() {
        try {
            // The whole encoded picture is expected in the first plane; if decoding fails,
            // BitmapFactory returns null and the first use of bitmap throws into the outer catch.
            val buffer = image.planes[0].buffer
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            //从该字节数组中创建位图
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            var rotatedBitmap: Bitmap? = null
            //根据图片旋转度数对其进行旋转
            if (isReversedHorizontal) {
                // Rotation comes first and the flip second, so the mirror runs along the rotated
                // picture's horizontal axis.
                val matrix = Matrix()
                matrix.postRotate(rotationDegrees.toFloat())
                val tempBit = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                // The RGB_565 target drops alpha and lowers colour depth; source and destination
                // rects are the same size, so the mirrored copy is drawn 1:1.
                rotatedBitmap = Bitmap.createBitmap(tempBit.width, tempBit.height, Bitmap.Config.RGB_565)
                val canvas = Canvas(rotatedBitmap);
                val mirrorMatrix = Matrix();
                //镜像
                mirrorMatrix.postScale(-1f, 1f);
                // createBitmap shifts the flipped bounds back to the origin, so the result keeps
                // tempBit's width and height.
                val mirroredBitmap = Bitmap.createBitmap(tempBit, 0, 0, tempBit.width, tempBit.height, mirrorMatrix, true);
                canvas.drawBitmap(mirroredBitmap, Rect(0, 0, mirroredBitmap.width, mirroredBitmap.height), Rect(0, 0, tempBit.width, tempBit.height), null)

            } else {
                val matrix = Matrix()
                matrix.postRotate(rotationDegrees.toFloat())
                // At 90 or 270 degrees, width and height swap, e.g. 4000x3000 becomes 3000x4000.
                rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }
            //宽高限制在1920以内，避免过大
            val scale = 1f
                    .coerceAtMost(1920f / rotatedBitmap!!.width)
                    .coerceAtMost(1920f / rotatedBitmap!!.height)
            // Example: a 3000x4000 photo gives min(1, 0.64, 0.48) = 0.48 and becomes 1440x1920;
            // photos with both sides at or under 1920 keep scale 1 and are never enlarged.
            if (scale != 1f) {
                val matrix = Matrix()
                matrix.postScale(scale, scale)
                rotatedBitmap = Bitmap.createBitmap(rotatedBitmap, 0, 0, rotatedBitmap.width, rotatedBitmap.height, matrix, true)
            }
            // Without a watermark, the scaled photo goes straight to compression.
            if (waterMaskBit != null && rotatedBitmap != null) {
                //水印按视图角度旋转
                val tempWaterMaskBit = if (waterMarkViewRotation!=0f) {
                    val degress = waterMarkViewRotation.toInt()
                    val matrix = Matrix()
                    matrix.postRotate(degress.toFloat())
                    Bitmap.createBitmap(waterMaskBit, 0, 0, waterMaskBit.width, waterMaskBit.height, matrix, true)
                } else {
                    waterMaskBit
                }
                //按水印旋转角度决定水印贴在哪个角，距边界10dp
                when (waterMarkViewRotation) {
                    180f -> {
                        //右上角
                        var top = (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                        // A watermark wider than the photo minus the margin gives a negative start
                        // and is clipped at the left edge.
                        var start = rotatedBitmap.width - tempWaterMaskBit.width - (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                        // The photo is drawn first at the origin on an ARGB_8888 copy of the same
                        // size, so the watermark lands on top of it.
                        val resb = Bitmap.createBitmap(rotatedBitmap.width, rotatedBitmap.height, Bitmap.Config.ARGB_8888)
                        val resCanvas = Canvas(resb)
                        val paint = null
                        resCanvas.drawBitmap(rotatedBitmap, 0f, 0f, paint)
                        resCanvas.drawBitmap(tempWaterMaskBit,start.toFloat(),top.toFloat() , paint)
                        resCanvas.save()
                        resCanvas.restore()
                        rotatedBitmap = resb
                    }
                    90f -> {
                        //左上角，适配各种屏幕,10dp作为距离边界的绝对距离。
                        var start = (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                        var top = (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                        val resb = Bitmap.createBitmap(rotatedBitmap.width, rotatedBitmap.height, Bitmap.Config.ARGB_8888)
                        val resCanvas = Canvas(resb)
                        val paint = null
                        resCanvas.drawBitmap(rotatedBitmap, 0f, 0f, paint)
                        resCanvas.drawBitmap(tempWaterMaskBit, start.toFloat(), top.toFloat(), paint)
                        resCanvas.save()
                        resCanvas.restore()
                        rotatedBitmap = resb
                    }
                    270f -> {
                        //右下角
                        var top = rotatedBitmap.height - tempWaterMaskBit.height - (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                        var start = rotatedBitmap.width - tempWaterMaskBit.width - (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                        val paint = null
                        val resb = Bitmap.createBitmap(rotatedBitmap.width, rotatedBitmap.height, Bitmap.Config.ARGB_8888)
                        val resCanvas = Canvas(resb)
                        resCanvas.drawBitmap(rotatedBitmap, 0f, 0f, paint)
                        resCanvas.drawBitmap(tempWaterMaskBit, start.toFloat(), top.toFloat(), paint)
                        resCanvas.save()
                        resCanvas.restore()
                        rotatedBitmap = resb
                    }
                    else -> {
                        //左下角
                        var start = (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                        var top = rotatedBitmap.height - tempWaterMaskBit.height - (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                        val resb = Bitmap.createBitmap(rotatedBitmap.width, rotatedBitmap.height, Bitmap.Config.ARGB_8888)
                        val resCanvas = Canvas(resb)
                        val paint = null
                        resCanvas.drawBitmap(rotatedBitmap, 0f, 0f, paint)
                        resCanvas.drawBitmap(tempWaterMaskBit, start.toFloat(), top.toFloat(), paint)
                        resCanvas.save()
                        resCanvas.restore()
                        rotatedBitmap = resb
                    }
                }
            }
            try {

                // The whole JPEG is held in memory, and each toByteArray call makes a fresh copy
                // for the size check.
                val outputStream = ByteArrayOutputStream()
                // options is the quality for the next attempt; the first pass always uses 100.
                var options = 100
                rotatedBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                // The size check uses integer KB, so up to 2048*1024+1023 bytes still pass.
                // Quality steps through 90, 80 and so on. Below 0, compress throws and the inner
                // catch reports the failure without writing the file.
                while (outputStream.toByteArray().size / 1024 > 2048) { //大于2MB时逐步降低质量
                    outputStream.reset() //清空
                    options -= 10 //每次都减少10
                    rotatedBitmap!!.compress(Bitmap.CompressFormat.JPEG, options, outputStream) //循环做图片压缩
                }
                // Any existing file at path is overwritten. A failed write is caught below and
                // reported as a failure; the stream is closed either way.
                FileOutputStream(File(path)).use { output ->
                    output.write(outputStream.toByteArray())
                    output.flush()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                listener.onFailure()
                return
            }
            // Runs only once the file is written. Failures before compression reach the outer
            // catch.
            listener.onSuccess()
        } catch (e: Exception) {
            // Decode, transform and drawing errors end here, after which the caller is told of the
            // failure.
            e.printStackTrace()
            listener.onFailure()
        }
    }
}
