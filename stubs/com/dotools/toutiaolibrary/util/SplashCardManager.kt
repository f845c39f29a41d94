// Stand-in for the Toutiao splash card (com.dotools.toutiaolibrary.util.SplashCardManager): there
// is never a card to show.
package com.dotools.toutiaolibrary.util

import android.app.Activity

class SplashCardManager {
    fun canShowInnerActivityCard(): Boolean = false

    fun showInnerActivitySplashCard(activity: Activity) {}

    companion object {
        private val instance = SplashCardManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
