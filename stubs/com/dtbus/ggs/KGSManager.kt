// Stand-in for the ad-switch service (com.dtbus.ggs): each switch is read from the local
// setting kgs_switches/<key>, off by default.
package com.dtbus.ggs

import android.content.Context

object KGSManager {
    const val FULLSCREEN_VIDEO = "fullscreen_video"
    private const val GJX = "gjx"

    interface Listener {
        fun onSucess()
        fun onFailure()
        fun onResult()
    }

    @JvmStatic
    fun init(context: Context, listener: Listener) {
        listener.onSucess()
    }

    @JvmStatic
    fun getGJX(): String = GJX

    @JvmStatic
    fun getKGStatus(key: String, context: Context): Boolean =
        context.getSharedPreferences("kgs_switches", Context.MODE_PRIVATE).getBoolean(key, false)
}
