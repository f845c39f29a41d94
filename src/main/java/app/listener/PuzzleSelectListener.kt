/*
 * Opens PuzzleEditActivity with the real paths of the media picked from MainActivity; cancelling
 * the picker does nothing.
 */
package app.listener

import android.content.Intent
import app.media.ResultCallback
import com.vallelia.watermark.camera.activity.MainActivity
import com.vallelia.watermark.camera.activity.PuzzleEditActivity
import com.vallelia.watermark.camera.select.MediaData

class PuzzleSelectListener(private val activity: MainActivity) : ResultCallback {

    override fun onCancel() {
    }

    override fun onResult(result: java.util.ArrayList<MediaData>) {
        try {
            val intent = Intent(activity, PuzzleEditActivity::class.java)
            // The count equals the number of picked items, so an empty result still starts the
            // editor with a count of 0 and an empty path list.
            intent.putExtra("imageInTemplateCount", result.size)
            intent.putExtra("frameImage", true)
            intent.putExtra("selectedTemplateIndex", 1)
            val imagePaths: ArrayList<String?> = java.util.ArrayList()
            for (imageCache in result) {
                imagePaths.add(imageCache.realPath)
            }
            intent.putExtra("imagePaths", imagePaths)
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
