// Stand-in for the splash ad SDK's listener type (adsdk.splash.SplashAdListener).
package adsdk.splash

interface SplashAdListener {
    fun onClose()
    fun onError()
    fun onClick()
    fun onShow()
    fun onSkip()
}
