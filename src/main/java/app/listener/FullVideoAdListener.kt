/*
 * Handles the full-screen video callbacks for FullVideoActivity. Show, click, skip and load
 * failure each send an analytics event. Once the video shows, the loading dialog is dismissed, and
 * a close or an error finishes the activity.
 */
package app.listener

import android.util.Log
import api.ttfullvideo.FullVideo_API_TT
import com.dotools.umlibrary.UMPostUtils
import com.vallelia.watermark.camera.activity.FullVideoActivity

class FullVideoAdListener(private val activity: FullVideoActivity) :
    FullVideo_API_TT.TTFullVideoListener {
    override fun onObClose() {
        activity.finish()
    }

    override fun onSkippedVideo() {
        UMPostUtils.onEvent(activity.applicationContext,"fullscreen_chaping_skip")
    }

    override fun onVideoComplete() {

    }

    override fun onError(code: Int, message: String) {
        UMPostUtils.onEvent(activity.applicationContext,"fullscreen_chaping_pullfailed")
        Log.e("FullVideoError", message+ "--" +  code)
        activity.finish()
    }

    override fun onObShow() {
        // When loadingDialog is null, only the event is sent.
        activity.loadingDialog?.dismiss()
        UMPostUtils.onEvent(activity.applicationContext,"fullscreen_chaping_show")
    }

    override fun onObVideoBarClick() {
        UMPostUtils.onEvent(activity.applicationContext,"fullscreen_chaping_click")
    }

}
