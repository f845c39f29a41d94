// Stand-in for the analytics SDK (com.dotools.umlibrary): records each event to the log.
package com.dotools.umlibrary

import android.app.Activity
import android.content.Context
import android.util.Log

object UMPostUtils {
    private const val TAG = "UMPostUtils"

    @JvmStatic
    fun onEvent(context: Context, event: String) {
        Log.i(TAG, "event $event")
    }

    @JvmStatic
    fun onEventMap(context: Context, event: String, params: Map<String, String>) {
        Log.i(TAG, "event $event $params")
    }

    @JvmStatic
    fun onActivityResume(activity: Activity) {
        Log.i(TAG, "resume ${activity.javaClass.simpleName}")
    }

    @JvmStatic
    fun onActivityPause(activity: Activity) {
        Log.i(TAG, "pause ${activity.javaClass.simpleName}")
    }

    @JvmStatic
    fun onFragmentResume(context: Context, name: String) {
        Log.i(TAG, "resume $name")
    }

    @JvmStatic
    fun onFragmentPause(context: Context, name: String) {
        Log.i(TAG, "pause $name")
    }

    @JvmStatic
    fun submitPolicyGrant(context: Context, granted: Boolean) {
        Log.i(TAG, "policy granted=$granted")
    }

    @JvmStatic
    fun onKillProcess(context: Context) {
        Log.i(TAG, "kill process")
    }
}
