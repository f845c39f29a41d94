package app.splash.fallback

import android.util.Log
import app.splash.api.SplashAdView
import app.splash.model.SplashAdBuilder

/**
 * What the splash shows after an ad fails. With no other source configured, the app's own splash
 * stays up and its countdown ends it.
 */
class SplashFallback {
    var view: SplashAdView? = null
    var builder: SplashAdBuilder? = null

    fun showFallback() {
        Log.i("DOSPLASH", "fallback: own splash")
    }

    fun clear() {
        view = null
        builder = null
    }
}
