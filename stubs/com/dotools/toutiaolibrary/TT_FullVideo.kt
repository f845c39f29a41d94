// Stand-in for the Toutiao full-screen video ad (com.dotools.toutiaolibrary.TT_FullVideo): shows
// no ad; each load answers onError on the main looper.
package com.dotools.toutiaolibrary

import android.app.Activity
import android.os.Handler
import android.os.Looper
import api.ttfullvideo.FullVideo_API_TT

class TT_FullVideo {
    fun LoadTTFullVideo(activity: Activity, appId: String, codeId: String, orientation: Int, muted: Boolean, count: Int, listener: FullVideo_API_TT.TTFullVideoListener) {
        Handler(Looper.getMainLooper()).post { listener.onError(-1, "no ad") }
    }

    fun onDestroy() {}
}
