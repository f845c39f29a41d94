package com.vallelia.watermark.camera.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.listener.PolicyCallback
import app.listener.SplashAdCallback
import app.splash.view.PopupConfig
import app.splash.view.SplashScreen
import privacy.policy.PolicyDialog

/**
 * Launcher page: the privacy consent on the first start, then the splash, then the main screen.
 * Opened for a hot start, it shows the splash and then finishes.
 */
class SplashActivity : AppCompatActivity() {
    private lateinit var container: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        container = FrameLayout(this)
        setContentView(container)
        if (getSharedPreferences("tools_config", Context.MODE_PRIVATE).getBoolean("is_first", true)) {
            PolicyDialog(this, PolicyCallback(this)).show()
        } else {
            runShowSplashAd()
        }
    }

    fun runShowSplashAd() {
        val callback = SplashAdCallback(this)
        val config = PopupConfig()
        config.context = this
        config.container = container
        config.ttAppID = "YOUR_TT_APP_ID"
        config.ttPosID = "YOUR_TT_SPLASH_ID"
        config.helper = object : PopupConfig.Helper {
            override fun onShow() = callback.onShow()
            override fun onClick() = callback.onClick()
            override fun onSkip() = callback.onSkip()
            override fun onSuccess() = callback.onClose()
            override fun onFail() = callback.onError()
        }
        SplashScreen(config).loadSdk("TOUTIAO")
    }

    fun runGoToMain() {
        // A hot start (isIcon=false) only finishes, back to the page the user left.
        if (intent.getBooleanExtra("isIcon", true)) startActivity(Intent(this, MainActivity::class.java).putExtra("isSplash", true))
        finish()
    }
}
