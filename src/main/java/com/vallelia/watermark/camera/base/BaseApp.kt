/*
 * Acts as the Application base: it owns an app-wide ViewModelStore, created in onCreate and served
 * as viewModelStore, and it pins the font scale of its resources to 1. Activities and fragments
 * cast application to this type to get ViewModels shared across screens.
 */
package com.vallelia.watermark.camera.base

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

open class BaseApp : Application(), ViewModelStoreOwner {


    private var appViewModelStore: ViewModelStore? = null

    /*
    *  注意：
    * 关闭App时 所有App 级别ViewModel缓存数据将回收
    * 打开后 需要重新监听加载
    * */
    override fun onCreate() {
        super.onCreate()
        appViewModelStore = ViewModelStore()
    }

    override fun getResources(): Resources {
        val res = super.getResources()

        // Each call that finds a non-default scale writes 1 back, so text sizes ignore the system
        // font-size setting.
        if (res != null && res.configuration.fontScale != 1f) { // 非默认值
            val newConfig = res.configuration
            newConfig.fontScale = 1f // 设置默认
            res.updateConfiguration(newConfig, res.displayMetrics)
        }

        return res
    }

    override val viewModelStore: ViewModelStore
        get() = appViewModelStore!!

}
