/*
 * Passes the adapter's selection event to the activity, which then delivers its chosen result.
 */
package app.media

import com.vallelia.watermark.camera.select.ImageSelectActivity
import com.vallelia.watermark.camera.select.ImageSelectListAdapter

/**
 * 图片选择适配器的监听器
 */
class SelectionAdapterListener(activity: ImageSelectActivity) : ImageSelectListAdapter.SelectListener {
    val activity: ImageSelectActivity = activity

    override fun onSelected() {
        activity.deliverResult()
    }
}
