/*
 * Watches the whole app's lifecycle and, when the app comes back to the foreground after a long
 * enough absence, starts a splash or full-screen video screen. onStop records the time the app
 * left the foreground, and onStart compares it with the current time. The interval limit and the
 * screen to open are read from the "switch_model_config" preferences on every return, so changes
 * there apply without restarting. The public activityName is set elsewhere and names the screen
 * the user was on. Nothing is opened when that screen is listed in excludedActivities.
 */
package com.vallelia.watermark.camera

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.switchmodel.SwitchModelManager
import com.vallelia.watermark.camera.activity.FullVideoActivity
import com.vallelia.watermark.camera.activity.SplashActivity

class ProcessLifecycleObserver(application: MyApplication) : DefaultLifecycleObserver {
    /**
     * Overwritten from preferences on each return. The stored default of -1 turns the relaunch
     * off.
     */
    private var hotTime: Int = 1  //热启动时间间隔(秒)，默认等于1

    private  val application = application
    private  var firstLaunch:Boolean=true
    var activityName:String?=null
    /**
     * Matched against the part of activityName after its last dot, not the full class name.
     */
    var excludedActivities = arrayOf("SplashActivity")

    /**
     * Stays 0 until the first onStop. The first onStart is skipped so this 0 is never measured
     * against the current time, which would give a huge interval.
     */
    private var lastStopTime = 0L

    override fun onCreate(owner: LifecycleOwner) {
        Log.e("AppObserver", "onCreate")
    }

    override fun onStart(owner: LifecycleOwner) {
        if (firstLaunch) {
            firstLaunch = false
        } else {
            try {
                var configStatus = SwitchModelManager.getInstance().config
                val sharedPreferences =
                    application.getSharedPreferences("switch_model_config", Context.MODE_PRIVATE)
                // 1 opens SplashActivity and 2 opens FullVideoActivity. Any other value, including
                // the -1 default, opens nothing.
                val hotMode = sharedPreferences.getInt("hot_mode", -1)
                configStatus = SwitchModelManager.getInstance().config
                val spf = application.getSharedPreferences("switch_model_config", Context.MODE_PRIVATE)
                hotTime = spf.getInt("hot_time",-1)
                val currentTime = System.currentTimeMillis()
                // For example, a stop at 10,000 ms and a start at 14,500 ms give sec = 4. With
                // hot_time 3, 4 > 3, so the screen is launched.
                val sec: Int = ((currentTime - lastStopTime) / 1000).toInt()
                if (sec>hotTime && hotTime >0) {
                    activityName?.let { activityName ->
                        if (activityName.isNotEmpty()){
                            // For "a.b.SplashActivity", this gives "SplashActivity", which is
                            // excluded. A name with no dot is used whole.
                            var shortName = activityName.split(".")
                                .takeIf { it.isNotEmpty() }
                                ?.let { if (it.size > 1) it[it.lastIndex] else it[0] }
                            shortName?.let {
                                if (!excludedActivities.contains(it) ){
                                    val intent = when (hotMode) {
                                        1 -> Intent(application, SplashActivity::class.java).apply {
                                            // NEW_TASK is needed because the intent is started
                                            // from the application context, not from an activity.
                                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                            putExtra("isIcon", firstLaunch)
                                        }
                                        2 -> Intent(application, FullVideoActivity::class.java).apply {
                                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                        }
                                        else -> null
                                    }
                                    intent?.let { application.startActivity(it) }
                                }
                            }
                        }
                    }
                }

            } catch (e: java.lang.Exception) {
                // Any failure while reading preferences or starting the screen is only printed, so
                // onStart still logs and returns normally.
                e.printStackTrace()
            }

        }
        Log.e("AppObserver", "onStart")
    }

    override fun onResume(owner: LifecycleOwner) {
        Log.e("AppObserver", "onResume")
    }

    override fun onPause(owner: LifecycleOwner) {
        Log.e("AppObserver", "onPause")
    }

    override fun onStop(owner: LifecycleOwner) {
        Log.e("AppObserver", "onStop")
        lastStopTime = System.currentTimeMillis()
    }


}
