/*
 * Handles the delete confirm dialog on the preview screen for the single file it shows. No just
 * closes the dialog. Yes tries the delete and then closes the dialog, whatever the result.
 */
package app.listener

import android.annotation.SuppressLint
import android.widget.Toast
import com.vallelia.watermark.camera.activity.PreviewActivity
import app.watermark.DialogHelper
import app.watermark.MediaFileUtils

class PreviewDeleteCallback(
    private val activity: PreviewActivity
) : DialogHelper.ConfirmListener {
    override fun onNo() {
        try {
            DialogHelper.dialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                    DialogHelper.dialog = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onOk() {
        // imagePath must be set before the dialog is confirmed. The !! throws on null, so the
        // dismiss below would never run.
        if (MediaFileUtils.deleteMediaFile(activity.applicationContext, activity.imagePath!!)) {
            // Only a successful delete closes the preview, whose onDestroy then reloads the list.
            // On failure the screen stays open for another try.
            Toast.makeText(activity.applicationContext, "已删除", Toast.LENGTH_SHORT).show()
            activity.finish()
        } else {
            Toast.makeText(activity.applicationContext, "删除失败 请重试", Toast.LENGTH_SHORT)
                .show()
        }
        // This runs after both branches, so a failed delete also closes the dialog and it must be
        // opened again to retry.
        try {
            DialogHelper.dialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                    DialogHelper.dialog = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
