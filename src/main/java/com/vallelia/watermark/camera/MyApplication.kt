/*
 * Starts the app process. It observes the whole process's lifecycle with a
 * ProcessLifecycleObserver and keeps that observer told which activity last resumed. Once the
 * is_first flag in tools_config is false, it starts the SDKs at each launch. initSdks initialises
 * KGSManager with an empty listener, then asks SwitchConfigServer for hot-splash settings, passing
 * a HotSplashCallback built on the switch model's config.
 */
package com.vallelia.watermark.camera

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import app.kgs.EmptyKgsListener
import app.switchmodel.SwitchModelManager
import app.switchmodel.config.HotSplashCallback
import app.switchmodel.config.SwitchConfigImpl
import com.dtbus.ggs.KGSManager
import com.vallelia.watermark.camera.base.BaseApp
import network.SwitchConfigServer

class MyApplication : BaseApp() {

    override fun onCreate() {
        super.onCreate()
        // The same observer instance is shared with the activity callbacks below, so the
        // activityName they set is the one it reads.
        val observer = ProcessLifecycleObserver(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
        // The observer leaves out the page the user was on, so it is told each resumed page.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) { observer.activityName = activity.javaClass.name }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        // After the first start's consent (PolicyCallback), the SDKs start with the app.
        if (!getSharedPreferences("tools_config", Context.MODE_PRIVATE).getBoolean("is_first", true)) {
            initSdks()
        }
    }

    fun initSdks() {
        KGSManager.init(this, EmptyKgsListener())
        SwitchConfigServer.requestHotSplash(this, HotSplashCallback(SwitchModelManager.getInstance().config as SwitchConfigImpl, this))
    }
}
