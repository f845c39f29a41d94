package app.listener

import com.vallelia.watermark.camera.activity.SplashActivity
import adsdk.splash.SplashAdListener

class SplashAdCallback(
    private val activity: SplashActivity
) : SplashAdListener {
    // every outcome of the splash ad except showing it moves on to the main screen
    override fun onClose() {
        activity.runGoToMain()
    }

    override fun onError() {
        activity.runGoToMain()
    }

    /**
     * A click also leaves the splash screen at once.
     */
    override fun onClick() {
        activity.runGoToMain()
    }

    /**
     * Showing the ad keeps the splash screen open until another callback fires.
     */
    override fun onShow() {

    }

    override fun onSkip() {
        activity.runGoToMain()
    }

}
