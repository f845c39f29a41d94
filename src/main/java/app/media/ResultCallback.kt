/*
 * Callback receiving the picked media list, or notice of cancellation.
 */
package app.media

import com.vallelia.watermark.camera.select.MediaData

interface ResultCallback {
    fun onResult(result: ArrayList<MediaData>)
    fun onCancel()
}
