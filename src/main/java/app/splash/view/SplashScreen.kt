/*
 * Shows a splash ad over a host-supplied container and reports how it ended to the config's
 * helper. The constructor inflates the layout, fills in the app icon and name, adds the view to
 * the container and starts a once-per-second countdown. Next, either loadImage shows a self-run
 * image ad, or loadSdk hands otherLayout to one of four third-party SDKs and turns their callbacks
 * into status strings. Every outcome goes through notifyListener, which calls the helper and, for
 * any status but SplashShow, calls release. Once release has cleared the helper, later
 * notifications return at once, so only the first final outcome reaches the host.
 */
package app.splash.view

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap

import api.download.API_DownloadMgr
import api.txSplash.Splash_API_BD
import api.txSplash.Splash_API_KS
import api.txSplash.Splash_API_TT
import api.txSplash.Splash_API_TX
import api.webview.API_WebView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dotools.umlibrary.UMPostUtils
import com.vallelia.news.splashlibrary.R

import app.map.core.MapNavigator
import app.splash.api.SplashAdView
import app.splash.fallback.SplashFallback
import app.splash.model.SplashAdBuilder

import java.io.File

/**
 * 广告的具体展示逻辑，包含了主视图展示，接受广告请求信息、错误信息展示、跳过展示、加载图片、点击广告等具体细节功能。
 */
internal class SplashScreen : SplashAdView {

    private val builder: PopupConfig
    /**
     * Seconds left before the countdown reports on its own. The SDK failure handlers also read it:
     * with at least 2 seconds left they try the fallback, otherwise they report failure.
     */
    private var secondsLeft = 6
    /**
     * Status the countdown reports when it reaches zero; only "SplashSuccess" is ever assigned.
     */
    private var status: String = "SplashSuccess"
    private var fallback: SplashFallback? = null

    private lateinit var splashView: View
    private lateinit var appIcon: ImageView
    private lateinit var ggImage: ImageView
    private lateinit var idoImage: ImageView
    private lateinit var appName: TextView
    private lateinit var skipButton: TextView
    private lateinit var bottomLayout: LinearLayout
    private lateinit var otherLayout: FrameLayout
    private lateinit var inflater: LayoutInflater

    private val tickMillis = 1000
    /**
     * Bound to the main looper, so the countdown and the delayed click reports run on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set by the skip button so that later SDK dismiss or time-over callbacks don't also report
     * success.
     */
    private var skipped: Boolean = false

    constructor(base: PopupConfig) {
        builder = base

        // fallback starts out null, so a fresh SplashFallback is made here; the SDK paths in
        // loadSdk call showFallback on it and release clears it.
        if (fallback == null) {
            fallback = SplashFallback()
        }

        inflater = LayoutInflater.from(base.context)
        splashView = inflater.inflate(R.layout.splash_layout, null)
        appIcon = splashView.findViewById(R.id.bottom_appIcon)
        // context here is getContext(), the application context of builder.context, so
        // builder.context must be set before construction.
        val packageName = context.packageName
        // Only NameNotFoundException is caught; then bmp is null and the icon view shows no image.
        // An icon that is not a bitmap, such as an adaptive one, is drawn into one.
        val bmp = try {
            context.packageManager.let {
                it.getApplicationInfo(packageName, 0).loadIcon(it)
            }.toBitmap()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
        appIcon.setImageBitmap(bmp)
        ggImage = splashView.findViewById(R.id.GGImg)
        idoImage = splashView.findViewById(R.id.idoImg)
        appName = splashView.findViewById(R.id.bottom_appName)
        skipButton = splashView.findViewById(R.id.skipText)
        bottomLayout = splashView.findViewById(R.id.bottomLayout)
        otherLayout = splashView.findViewById(R.id.otherLayout)
        skipButton.setOnClickListener {
            onSkipClick(this, it)
        }

        // Clears any background on the ad image view before an ad is loaded into it.
        ggImage.setBackgroundResource(0)

        // If the label lookup throws, the name stays null and the TextView shows no text.
        var appNameTextString: String? = null
        try {
            context.packageManager?.let {
                appNameTextString = it.getApplicationLabel(context.applicationInfo).toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        appName.text = appNameTextString

        // When builder.visible is false, the idoImg view is hidden and the app name is shown in
        // its place.
        if (!builder.visible) {
            idoImage.visibility = View.GONE
            appName.visibility = View.VISIBLE
        } else {
            idoImage.visibility = View.VISIBLE
        }


        // Gives the fallback a way back to this view, plus a default SplashAdBuilder if it has
        // none.
        fallback?.let { it.view = this;if (it.builder == null) it.builder = SplashAdBuilder() }
        // Throws if the host gave no container.
        builder.container!!.addView(splashView)
        // Kotlin runs property initializers, countdown included, before a secondary constructor's
        // body, so countdown is ready here. The first run happens at once, so the button shows "跳过
        // 5" first.
        handler.post(countdown)
    }

    /**
     * Each tick decrements secondsLeft and reposts itself after tickMillis. Trace from 6: the
     * ticks show 5, 4, 3, 2, 1, 0, and the run one second after 0 calls notifyListener(status),
     * about six seconds after construction. SDK onPresent/onLoaded handlers remove it so the SDK's
     * own dismiss ends the splash.
     */
    private val countdown = object : Runnable {
        override fun run() {
            if (secondsLeft == 0) {
                notifyListener(status)
                return
            }
            secondsLeft--
            skipButton.text = String.format("跳过 %d", secondsLeft)
            handler.postDelayed(this, tickMillis.toLong())
        }
    }

    /**
     * Marks the splash as skipped before notifying, because SDK callbacks check this flag before
     * they report success.
     */
    private fun onSkipClick(splash: SplashScreen, view: View?) {
        skipped = true
        UMPostUtils.onEvent(splash.context, "flash_skip")
        notifyListener("SplashSkip")
    }

    /**
     * 加载自营广告图片，加载完成后展示跳过按钮并上报展示
     */
    override fun loadImage(url: String, id: String) {
        // Used for self-run ads. A failed load ends the splash with SplashFail through showError.
        // A successful load shows the skip button, hides idoImg, reports flash_show with the ad id
        // and limits an animated GIF to one loop.
        Glide.with(context)
                .load(url)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        Log.e("DOSPLASH", context.getString(R.string.loadimgerror))
                        // Goes through showError, so the host gets onFail and the view is
                        // released.
                        showError("flash_ziying_failed")
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        skipButton.visibility = View.VISIBLE
                        idoImage.visibility = View.GONE
                        // Binds the skip button again, the same action as in the constructor.
                        skipButton.setOnClickListener {
                            onSkipClick(this@SplashScreen, it)
                        }

                        // Hides the bottom bar only when the config's dismissable flag is set.
                        hideBottomLayout(this@SplashScreen)
                        val params: HashMap<String, String> = HashMap()
                        params["AdId"] = id
                        UMPostUtils.onEventMap(context, "flash_show", params)
                        try {
                            resource?.let {
                                // A drawable that is not a BitmapDrawable is taken to be a
                                // GifDrawable; if it is some other type, the ClassCastException is
                                // caught below and the image still shows.
                                if (it !is BitmapDrawable) {
                                    (it as GifDrawable).setLoopCount(1)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        status = "SplashSuccess"
                        // Returning false lets Glide go on and put the drawable into ggImage.
                        return false
                    }
                }).into(ggImage)
    }

    /**
     * Reports the click under the ad index as key, for example index 2 with id "a" gives {"2":
     * "a"}. It then notifies SplashClick, which releases the view, and only after that starts the
     * download. splash.context still works after release because release doesn't clear
     * builder.context.
     */
    private fun onDownloadClick(index: Int, id: String, splash: SplashScreen, packageName: String, downloadUrl: String, titleName: String, iconUrl: String, view: View?) {
        val strmap = HashMap<String, String>()
        strmap[index.toString()] = id
        UMPostUtils.onEventMap(splash.context, "flash_click", strmap)
        splash.notifyListener("SplashClick")
        if (API_DownloadMgr.getInstance() != null) {
            // Downloads go to IBOX/download/ under external storage, and the folder is made if
            // missing.
            val dir = Environment.getExternalStorageDirectory().toString() + File.separator + "IBOX/download/"
            val ff = File(dir)
            if (!ff.exists()) {
                ff.mkdirs()
            }
            // Filename is <packageName>_<seconds since epoch>.apk, so a repeat click in a later
            // second makes a new file.
            val filename = dir + packageName + "_" + System.currentTimeMillis() / 1000 + ".apk"
            API_DownloadMgr.getInstance().addNewDownload(downloadUrl, titleName, filename, packageName, iconUrl, true, null,
                    API_DownloadMgr.DL_TYPE.Flash, splash.context)
        }else{
            // With no download manager available, the link is opened through MapNavigator instead.
            MapNavigator.openUrl(splash.context,downloadUrl)
        }
    }

    /**
     * 为广告图片绑定下载的点击事件
     */
    override fun bindDownloadClick(fileUrl: String, titleName: String, packageName: String, iconUrl: String, index: Int, id: String) {
        // Replaces any listener already on ggImage; bindWebClick uses the same view, so the one
        // bound last wins.
        ggImage.setOnClickListener {
            onDownloadClick(index, id, this@SplashScreen, packageName, fileUrl, titleName, iconUrl, it)
        }
    }

    /**
     * Same reporting order as onDownloadClick: the click event is sent and the view released, then
     * the URL opens in the in-app WebView, or through MapNavigator if there is none.
     */
    private fun onWebClick(index: Int, id: String, splash: SplashScreen, url: String, view: View?) {
        val strMap = HashMap<String, String>()
        strMap[index.toString()] = id
        UMPostUtils.onEventMap(splash.context, "flash_click", strMap)
        splash.notifyListener("SplashClick")
        if (API_WebView.getInstance() != null) {
            API_WebView.getInstance().startWebViewActivity(splash.context, url)
        } else {
            MapNavigator.openUrl(splash.context, url)
        }
    }

    /**
     * 为广告图片绑定打开网页的点击事件
     */
    override fun bindWebClick(url: String, index: Int, id: String) {
        ggImage.setOnClickListener {
            onWebClick(index, id, this@SplashScreen, url, it)
        }
    }

    /**
     * 按配置隐藏底部布局
     */
    private fun hideBottomLayout(splash: SplashScreen) {
        // Reads the dismissable flag from the config; when it is false the bottom layout stays
        // visible.
        if (splash.builder.dismissable) {
            splash.bottomLayout.visibility = View.GONE
        }
    }

    /**
     * 接受广告配置信息选择三方
     */
    override fun loadSdk(flag: String) {
        // Shared by all callbacks of one SDK request: a click sets it, and dismiss/time-over only
        // report success if no click happened.
        var onclick = false
        // An unmatched flag starts no SDK, so the countdown keeps running and ends with the
        // current status.
        when (flag) {
            "KS" -> {
                val ksApi = Splash_API_KS.getInstance()
                if (ksApi != null) {
                    ksApi.loadSplashKS(otherLayout, builder.ksNativePosID, object : Splash_API_KS.SplashListener {
                        override fun onClick() {
                            onclick = true
                            UMPostUtils.onEvent(context, "ks_click")
                            // The click is reported 500 ms later, on the main handler.
                            handler.postDelayed({
                                Log.e("DOSPLASH", "onClick")
                                notifyListener("SplashClick")
                            }, 500)
                        }

                        // A dismiss counts as success only when the user neither clicked nor
                        // skipped; a click has already reported SplashClick.
                        override fun onDismissed() {
                            if (!onclick && !skipped) {
                                notifyListener("SplashSuccess")
                            }
                        }

                        override fun onDownloadTipsCancel() {
                            UMPostUtils.onEvent(context, "ks_download_tip_cancel")
                        }

                        override fun onDownloadTipsDismiss() {
                            UMPostUtils.onEvent(context, "ks_download_tip_dismiss")
                            // After a click, the download tip closing is what ends the splash with
                            // success, unless the user skipped.
                            if (onclick && !skipped) {
                                notifyListener("SplashSuccess")
                            }
                        }

                        override fun onDownloadTipsShow() {
                            UMPostUtils.onEvent(context, "ks_download_tip_show")
                        }

                        override fun onFailed(code: Int, msg: String) {
                            Log.e("DOSPLASH", "KSError:" + code + " " + msg)
                            val strMap = HashMap<String, String>()
                            strMap["error"] = "$code:$msg"
                            UMPostUtils.onEventMap(context, "ks_pullfailed", strMap)
                            // The fallback is tried only if there is still time for it. With
                            // secondsLeft 3 it runs the fallback; with 1 it reports failure.
                            if (secondsLeft >= 2) {
                                fallback?.showFallback()
                            } else {
                                showError("KSFail Time is less than 2 seconds")
                            }
                        }

                        override fun onLoaded() {
                            // Hides this view's skip button once the KS ad loads.
                            skipButton.visibility = View.GONE
                            UMPostUtils.onEvent(context, "ks_pullsucceed")
                        }

                        override fun onPresent() {
                            notifyListener("SplashShow")
                            UMPostUtils.onEvent(context, "ks_show")
                            // Stops the countdown so it can't end the splash while the SDK ad is
                            // on screen.
                            handler.removeCallbacks(countdown)
                            hideBottomLayout(this@SplashScreen)
                        }

                        override fun onSkipped() {
                            notifyListener("SplashSkip")
                        }
                    })
                } else {
                    // SDK not available: go straight to the fallback.
                    fallback?.showFallback()
                }
            }

            "FIRST_GDT", "GDT" -> {
                val txApi = Splash_API_TX.getInstance()
                if (txApi != null) {
                    val posID = builder.gdtPosID
                    // No GDT position id means no request is made; the fallback is used instead.
                    if (posID.isNullOrEmpty()) {
                        Log.e("DOSPLASH", "No GDT PosID")
                        fallback?.showFallback()
                    } else {
                        txApi.SplashTx(otherLayout, builder.gdtPosID, object : Splash_API_TX.SplashListener {
                            override fun onClick() {
                                onclick = true
                                UMPostUtils.onEvent(context, "gdt_click")
                                handler.postDelayed({
                                    Log.e("DOSPLASH", "onClick")
                                    notifyListener("SplashClick")
                                }, 500)
                            }

                            override fun onDismissed() {
                                // GDT reports its gdt_show event on dismiss, not on present.
                                UMPostUtils.onEvent(context, "gdt_show")
                                if (!onclick && !skipped) {
                                    notifyListener("SplashSuccess")
                                }
                            }

                            override fun onFailed(code: String, msg: String) {
                                Log.e("DOSPLASH", "GDTFail:$code:$msg")
                                val strMap = HashMap<String, String>()
                                strMap["error"] = "$code:$msg"
                                UMPostUtils.onEventMap(context, "gdt_pullfailed", strMap)
                                // Same time check as the other SDKs: fallback with 2 or more
                                // seconds left, failure otherwise.
                                if (secondsLeft >= 2) {
                                    fallback?.showFallback()
                                } else {
                                    showError("GdtFail Time is less than 2 seconds")
                                }
                            }

                            override fun onLoaded() {
                                UMPostUtils.onEvent(context, "gdt_pullsucceed")
                            }

                            // Stops the countdown and reports SplashShow; SplashShow does not
                            // release, so the view stays until dismiss, click, skip or failure.
                            override fun onPresent() {
                                notifyListener("SplashShow")
                                handler.removeCallbacks(countdown)
                                hideBottomLayout(this@SplashScreen)
                            }
                        })
                    }
                } else {
                    Log.e("DOSPLASH", "No GDT SDK")
                    fallback?.showFallback()
                }
            }

            "TOUTIAO" -> {
                val ttSplash_api = Splash_API_TT.getInstance()
                if (ttSplash_api != null) {
                    // Toutiao also takes its app ID and mode from the config.
                    val posID = builder.ttPosID
                    // Checks only the position id; ttAppID is passed on as it is.
                    if (posID.isNullOrEmpty()) {
                        Log.e("DOSPLASH", "No JRTT PosID")
                        fallback?.showFallback()
                    } else {
                        ttSplash_api.LoadSplash(context, builder.ttAppID, builder.ttPosID, otherLayout, builder.mode,
                                object : Splash_API_TT.SplashListener {
                                    override fun onClicked() {
                                        UMPostUtils.onEvent(context, "jrtt_click")
                                        onclick = true
                                        // Same 500 ms delayed click report as the other SDKs.
                                        handler.postDelayed({ notifyListener("SplashClick") }, 500)
                                    }

                                    override fun onError(code: Int, msg: String?) {
                                        Log.e("DOSPLASH", "JRTTError:$code $msg")
                                        val strMap = HashMap<String, String>()
                                        strMap["error"] = "$code:$msg"
                                        UMPostUtils.onEventMap(context, "jrtt_pullfaild", strMap)
                                        if (secondsLeft >= 2) {
                                            fallback?.showFallback()
                                        } else {
                                            showError("JRTTFail Time is less than 2 seconds")
                                        }
                                    }

                                    // Here the countdown is stopped on load rather than on show,
                                    // and the skip button and bottom bar are hidden then.
                                    override fun onLoaded() {
                                        UMPostUtils.onEvent(context, "jrtt_pullsucceed")
                                        skipButton.visibility = View.GONE
                                        handler.removeCallbacks(countdown)
                                        hideBottomLayout(this@SplashScreen)
                                    }

                                    override fun onShow() {
                                        notifyListener("SplashShow")
                                        UMPostUtils.onEvent(context, "jrtt_show")
                                    }

                                    override fun onSkip() {
                                        UMPostUtils.onEvent(context, "jrtt_skip")
                                        notifyListener("SplashSkip")
                                    }

                                    // Toutiao's time-over plays the part the others' onDismissed
                                    // does: success unless the user clicked or skipped.
                                    override fun onTimeOver() {
                                        if (!onclick && !skipped) {
                                            notifyListener("SplashSuccess")
                                        }
                                    }

                                    // A request timeout ends the splash as failed straight away,
                                    // without the fallback.
                                    override fun onTimeout() {
                                        UMPostUtils.onEvent(context, "jrtt_timeout")
                                        showError("jrtt_timeout")

                                    }

                                })
                    }
                } else {
                    Log.e("DOSPLASH", "No JRTT SDK")
                    fallback?.showFallback()
                }
            }

            "BAIDU" -> {
                val baiduApi = Splash_API_BD.getInstance()
                if ((baiduApi != null)) {
                    // Baidu gets only the container and listener; both other arguments are null.
                    baiduApi.LoadSplash(otherLayout, null, null, object : Splash_API_BD.SplashListener {
                        override fun onClick() {
                            onclick = true
                            UMPostUtils.onEvent(context, "bd_click")
                            handler.postDelayed({
                                Log.e("DOSPLASH", "onClick")
                                notifyListener("SplashClick")
                            }, 500)
                        }

                        override fun onDismissed() {
                            if (!onclick && !skipped) {
                                notifyListener("SplashSuccess")
                            }
                        }

                        override fun onFailed(msg: String?) {
                            val strMap = HashMap<String, String>()
                            // A null message is stored as the text "null".
                            strMap["error"] = "$msg"
                            UMPostUtils.onEventMap(context, "bd_pullfailed", strMap)
                            if (secondsLeft >= 2) {
                                fallback?.showFallback()
                            } else {
                                showError("BDFail Time is less than 2 seconds")
                            }
                        }

                        override fun onLpClosed() {

                        }

                        override fun onPresent() {
                            notifyListener("SplashShow")
                            // Baidu reports its pull-success event at present time, along with
                            // stopping the countdown.
                            UMPostUtils.onEvent(context, "bd_pullsucceed")
                            handler.removeCallbacks(countdown)
                            hideBottomLayout(this@SplashScreen)
                        }
                    })
                } else {
                    // No Baidu SDK: use the fallback.
                    fallback?.showFallback()
                }
            }
        }
    }

    /**
     * 上报错误并通知失败
     */
    override fun showError(msg: String) {
        // Logs and reports the message under flash_failed, then ends the splash as SplashFail,
        // which releases the view.
        Log.e("DOSPLASH", msg)
        val strMap = HashMap<String, String>()
        strMap["error"] = msg
        UMPostUtils.onEventMap(context, "flash_failed", strMap)
        notifyListener("SplashFail")
    }

    /**
     * 获取应用级 Context
     */
    override fun getContext(): Context {
        // Throws if builder.context is null; every analytics call and SDK load uses this context.
        return builder.context!!.applicationContext

    }

    /**
     * 页面消失
     */
    private fun release() {
        // Stops the countdown, removes any SDK ad views and clears the fallback. Clearing the
        // helper makes later notifyListener calls do nothing, but if an earlier step throws, the
        // helper is left set.
        try {
            handler.removeCallbacks(countdown)
            otherLayout.removeAllViews()
            fallback?.clear()
            builder.container = null
            builder.helper = null
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // Reports where the failure happened (file, line and method of the top stack frame)
            // under the detachError key.
            val stackTrace = e.stackTrace[0]
            val strMap = HashMap<String, String>()
            strMap["detachError"] = "File=" + stackTrace.fileName + "-" +
                "Line=" + stackTrace.lineNumber + "-" +
                "Method=" + stackTrace.methodName
            UMPostUtils.onEventMap(context, "flash_failed", strMap)
        }
    }

    /**
     * 页面回调调用
     */
    private fun notifyListener(status: String) {
        // Without a helper, for example after release, nothing is reported.
        if (builder.helper == null) return
        when (status) {
            "SplashFail" -> {
                builder.helper?.onFail()
                release()
            }
            "SplashSkip" -> {
                builder.helper?.onSkip()
                release()
            }
            "SplashSuccess" -> {
                builder.helper?.onSuccess()
                release()
            }
            "SplashClick" -> {
                builder.helper?.onClick()
                release()
            }
            "SplashShow" -> {
                // Showing is not a final outcome, so the view is not released; any status not
                // listed here is ignored.
                builder.helper?.onShow()
            }
        }
    }
}
