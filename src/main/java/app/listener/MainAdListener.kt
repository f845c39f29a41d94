/*
 * Handles the same video callbacks for MainActivity. Show, click, skip and load failure each send
 * an analytics event. Both a close and an error lead to the thumb-up prompt one second later,
 * scheduled through the activity's postDelayed.
 */
package app.listener

import android.util.Log
import api.ttfullvideo.FullVideo_API_TT
import com.dotools.umlibrary.UMPostUtils
import com.vallelia.watermark.camera.activity.MainActivity

class MainAdListener(private val activity: MainActivity) : FullVideo_API_TT.TTFullVideoListener {

    override fun onSkippedVideo() {
        UMPostUtils.onEvent(activity.applicationContext, "main_chaping_skip")
    }

    override fun onObShow() {
        UMPostUtils.onEvent(activity.applicationContext, "main_chaping_show")
    }

    override fun onObVideoBarClick() {
        UMPostUtils.onEvent(activity.applicationContext, "main_chaping_click")
    }

    override fun onVideoComplete() {

    }

    override fun onError(code: Int, message: String) {
        UMPostUtils.onEvent(activity.applicationContext,"main_chaping_pullfailed")
        Log.e("MainInteractionError", message+ "--" +  code)
        // The prompt follows a failed load as well, so it does not depend on the video having been
        // seen.
        activity.postDelayed({ showThumbUpAfterError(activity) }, 1000L)
    }

    override fun onObClose() {
        activity.postDelayed({ showThumbUpAfterClose(activity) }, 1000L)
    }

    companion object {
        private fun showThumbUpAfterError(activity: MainActivity) {
            activity.showThumbUpPrompt()
        }

        private fun showThumbUpAfterClose(activity: MainActivity) {
            activity.showThumbUpPrompt()
        }
    }
}
