package app.splash.view

import android.content.Context
import android.view.ViewGroup

/**
 * What SplashScreen shows and where: its host, container, ad ids, and the helper told the outcome.
 */
class PopupConfig {
    var context: Context? = null
    var container: ViewGroup? = null
    var helper: Helper? = null
    var visible = false
    var dismissable = false
    var ksNativePosID = 0L
    var gdtPosID: String? = null
    var ttPosID: String? = null
    var ttAppID: String? = null
    var mode = 0

    interface Helper {
        fun onShow()
        fun onClick()
        fun onSkip()
        fun onSuccess()
        fun onFail()
    }
}
