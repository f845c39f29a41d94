// Stand-in for the Toutiao splash ad (api.txSplash.Splash_API_TT): shows no ad; each load answers
// onError on the main looper.
package api.txSplash

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

class Splash_API_TT {
    interface SplashListener {
        fun onClicked()
        fun onError(code: Int, msg: String?)
        fun onLoaded()
        fun onShow()
        fun onSkip()
        fun onTimeOver()
        fun onTimeout()
    }

    fun LoadSplash(context: Context, appId: String?, posId: String?, container: ViewGroup, mode: Int, listener: SplashListener) {
        Handler(Looper.getMainLooper()).post { listener.onError(-1, "no ad") }
    }

    companion object {
        private val instance = Splash_API_TT()

        @JvmStatic
        fun getInstance(): Splash_API_TT? = instance
    }
}
