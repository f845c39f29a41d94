// Stand-in for the Kuaishou splash ad (api.txSplash.Splash_API_KS): shows no ad; each load
// answers onFailed on the main looper.
package api.txSplash

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

class Splash_API_KS {
    interface SplashListener {
        fun onClick()
        fun onDismissed()
        fun onDownloadTipsCancel()
        fun onDownloadTipsDismiss()
        fun onDownloadTipsShow()
        fun onFailed(code: Int, msg: String)
        fun onLoaded()
        fun onPresent()
        fun onSkipped()
    }

    fun loadSplashKS(container: ViewGroup, posId: Long, listener: SplashListener) {
        Handler(Looper.getMainLooper()).post { listener.onFailed(-1, "no ad") }
    }

    companion object {
        private val instance = Splash_API_KS()

        @JvmStatic
        fun getInstance(): Splash_API_KS? = instance
    }
}
