// Stand-in for the Baidu splash ad (api.txSplash.Splash_API_BD): shows no ad; each load answers
// onFailed on the main looper.
package api.txSplash

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

class Splash_API_BD {
    interface SplashListener {
        fun onClick()
        fun onDismissed()
        fun onFailed(msg: String?)
        fun onLpClosed()
        fun onPresent()
    }

    fun LoadSplash(container: ViewGroup, appId: String?, posId: String?, listener: SplashListener) {
        Handler(Looper.getMainLooper()).post { listener.onFailed("no ad") }
    }

    companion object {
        private val instance = Splash_API_BD()

        @JvmStatic
        fun getInstance(): Splash_API_BD? = instance
    }
}
