// Stand-in for the Toutiao splash click-eye view (com.dotools.toutiaolibrary.util.SplashClickEyeUtils):
// adds nothing.
package com.dotools.toutiaolibrary.util

import android.view.ViewGroup

object SplashClickEyeUtils {
    @JvmStatic
    fun showSplashClickEyeData(content: ViewGroup) {}
}
