/*
 * Acts as the base activity for data-binding screens. onCreate sets the status-bar look, calls
 * initViewModel and initData, inflates getLayoutId into mBinding, sets its lifecycle owner and
 * then calls initView. mBinding is therefore only usable from initView onward; reading it in
 * initViewModel or initData throws UninitializedPropertyAccessException. ViewModels come from two
 * lazily built providers, one scoped to this activity and one to BaseApp's store. Work posted
 * through post and postDelayed runs on the main thread tagged with this activity, and onDestroy
 * drops all of it.
 */
package com.vallelia.watermark.camera.base

import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/*  使用dataBinding 时 Activity 基础层 封装  */
abstract class BaseDataBindingActivity<B : ViewDataBinding> : AppCompatActivity() {

    private var viewModelProvider: ViewModelProvider? = null//ViewModel 缓存使用

    private var appViewModelProvider: ViewModelProvider? = null//App 级别ViewModel 缓存使用

    lateinit var mBinding: B //dataBinding

    val binding: B
        /**
         * The JvmName gives the property getter a JVM name that does not clash with getBinding();
         * binding, getBinding and requireBinding all return the same mBinding.
         */
        @JvmName("binding") get() = mBinding

    fun getBinding(): B = mBinding

    fun requireBinding(): B = mBinding

    /**
     * 获取根节点布局id
     */
    abstract fun getLayoutId(): Int

    open fun initViewModel() {}

    open fun initData() {}

    abstract fun initView()

    /**
     * ViewModel
     */
    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        if (null == viewModelProvider) {
            viewModelProvider = ViewModelProvider(this)
        }
        // The provider is created once and reused, so the same class gives the same instance while
        // this activity's store lives.
        return viewModelProvider!!.get(modelClass)
    }


    /**
     * App 级别ViewModel
     */
    fun <T : ViewModel> getAppViewModel(modelClass: Class<T>): T {
        if (null == appViewModelProvider) {
            // Scoped to BaseApp's store, so every activity asking for the same class shares one
            // instance. The application cast throws ClassCastException if the app is not a
            // BaseApp.
            appViewModelProvider = ViewModelProvider(
                application as BaseApp,
                ViewModelProvider.AndroidViewModelFactory.getInstance(
                    application
                        ?: throw java.lang.IllegalStateException("Your activity/fragment is not yet attached to " + "Application. You can't request ViewModel before onCreate call.")
                )
            )
        }

        return appViewModelProvider!!.get(modelClass)
    }

    override fun getResources(): Resources {
        val res = super.getResources()
        if (res != null && res.configuration.fontScale != 1f) { // 非默认值
            val newConfig = res.configuration
            newConfig.fontScale = 1f // 设置默认
            res.updateConfiguration(newConfig, res.displayMetrics)
        }
        return res
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    fun postDelayed(r:Runnable,delayMillis: Long):Boolean{
        var delayMills: Long = delayMillis
        // Negative delays are clamped to 0. Example: a delay of -50 at uptime 1000 schedules the
        // runnable for 1000. The token this lets removeCallbacks and onDestroy remove only this
        // activity's runnables.
        if (delayMills < 0) delayMills = 0
        val uptimeMillis = SystemClock.uptimeMillis() + delayMills
        return mainHandler.postAtTime(r,this,uptimeMillis)
    }

    fun post(r: Runnable): Boolean = postDelayed(r, 0)

    fun removeCallbacks(r: Runnable) = mainHandler.removeCallbacks(r, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // From Android M onward, the layout extends under a light status bar; below M, the status
        // bar is drawn gray instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.GRAY
        }

        initViewModel()
        initData()
        mBinding = DataBindingUtil.setContentView(this, getLayoutId())
        mBinding.lifecycleOwner = this
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacksAndMessages(this)
    }

}
