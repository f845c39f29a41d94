/*
 * Answers the privacy policy dialog on the splash screen. Agreeing stores is_first as false,
 * reports the grant, starts the SDKs and then the splash ad, in that order. Disagreeing reports
 * the refusal and finishes the splash activity.
 */
package app.listener

import android.content.Context
import com.dotools.umlibrary.UMPostUtils
import com.vallelia.watermark.camera.MyApplication
import com.vallelia.watermark.camera.activity.SplashActivity
import privacy.policy.PolicyDialog

class PolicyCallback(
    private val activity: SplashActivity
) : PolicyDialog.Callback {
    override fun onAgree() {
        activity.applicationContext.getSharedPreferences("tools_config", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("is_first", false)
            .apply()
        UMPostUtils.submitPolicyGrant(activity.applicationContext, true)
        (activity.application as MyApplication).initSdks()
        activity.runShowSplashAd()
    }

    override fun onDisagree() {
        UMPostUtils.submitPolicyGrant(activity.applicationContext, false)
        UMPostUtils.onKillProcess(activity.applicationContext)
        activity.finish()
    }
}
