// Stand-in for the Toutiao splash click-eye (com.dotools.toutiaolibrary.util.SplashClickEyeManager):
// never supported.
package com.dotools.toutiaolibrary.util

class SplashClickEyeManager {
    fun isSupportSplashClickEye(): Boolean = false

    companion object {
        private val instance = SplashClickEyeManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
