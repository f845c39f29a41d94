// Stand-in for the Tencent GDT splash ad (api.txSplash.Splash_API_TX): shows no ad; each load
// answers onFailed on the main looper.
package api.txSplash

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

class Splash_API_TX {
    interface SplashListener {
        fun onClick()
        fun onDismissed()
        fun onFailed(code: String, msg: String)
        fun onLoaded()
        fun onPresent()
    }

    fun SplashTx(container: ViewGroup, posId: String?, listener: SplashListener) {
        Handler(Looper.getMainLooper()).post { listener.onFailed("-1", "no ad") }
    }

    companion object {
        private val instance = Splash_API_TX()

        @JvmStatic
        fun getInstance(): Splash_API_TX? = instance
    }
}
