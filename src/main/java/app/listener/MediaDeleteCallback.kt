/*
 * Handles the confirm dialog for deleting several selected media files from the list screen. Yes
 * deletes every path, reloads whichever list the pager is showing, reports an event, shows a toast
 * and calls the handler's toggle. No only closes the dialog. Both answers close the shared dialog
 * held in DialogHelper.
 */
package app.listener

import android.annotation.SuppressLint
import android.widget.Toast
import com.dotools.umlibrary.UMPostUtils
import com.vallelia.watermark.camera.activity.MediaListActivity
import app.watermark.DialogHelper
import app.watermark.MediaFileUtils

class MediaDeleteCallback(
    private val paths: ArrayList<String>,
    private val activity: MediaListActivity,
    private val listener: MediaListActivity.MultiSelectHandler
) : DialogHelper.ConfirmListener {

    override fun onNo() {
        try {
            // Only a showing dialog is dismissed and its shared reference cleared; one that is
            // already hidden stays referenced.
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
        // Each delete's result is ignored, so the list reloads even if some deletes fail. An empty
        // path list still reloads and shows the toast.
        paths.forEach {
            MediaFileUtils.deleteMediaFile(activity.applicationContext, it)
        }
        // page 0 lists pictures, the other page lists videos
        val position = activity.getBinding().viewPager.currentItem
        if (position == 0) {
            UMPostUtils.onEvent(activity.applicationContext, "shoted_multiple_pic_delete_click")
            activity.viewModel?.loadImages(activity.applicationContext)
        } else {
            UMPostUtils.onEvent(activity.applicationContext, "shoted_multiple_video_delete_click")
            activity.viewModel?.loadVideos(activity.applicationContext)
        }
        Toast.makeText(activity.applicationContext, "已删除", Toast.LENGTH_SHORT).show()
        listener.toggle()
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
