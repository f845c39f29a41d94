package app.lib.core.common.view.capture

import android.graphics.Bitmap

/**
 * A view that can render itself into a bitmap.
 */
interface BitmapSource {
    fun getBitmap(): Bitmap
}
