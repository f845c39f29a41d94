/*
 * Runs the watermark camera's main screen with two camera paths: CameraX (Preview, ImageCapture
 * and a frame-dropping ImageAnalysis on viewFinder) for photos, and the CameraView widget
 * binding.camera for video. switchCaptureMode tears down one path before it starts the other.
 * Startup and mode changes go through the permissionGranted LiveData: true starts location, the
 * camera for permissionMode and media loading; false posts a popup whose agree button requests
 * permissions, and the system result returns through DOPermissions to onPermissionsGranted, which
 * sets the flag again. ControlHandler takes the layout's clicks, with capturing, captureEnabled
 * and captureMode gating the shutter and mode buttons until a camera reports ready or a capture
 * ends. Exposure position, selected watermark style and rating-prompt state persist in the
 * tools_config SharedPreferences.
 */
package com.vallelia.watermark.camera.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.location.LocationManager
import android.util.Range
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Toast
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import camera.ui.dialog.ThumbUpDialog
import camera.ui.manager.PermissionPopupManager
import camera.watermark.app.core.gesture.CameraGestureListener
import app.listener.FocusZoomListener
import app.listener.MainAdListener
import app.watermark.ActionCallback
import app.watermark.DialogHelper
import app.watermark.MediaFileUtils
import app.watermark.WatermarkDbHelper
import app.watermark.WatermarkImageSaver
import d.d.d.PermissionAlertPopup
import d.g.a.GdLocationInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dotools.toutiaolibrary.TT_FullVideo
import com.dotools.toutiaolibrary.util.SplashCardManager
import com.dotools.toutiaolibrary.util.SplashClickEyeManager
import com.dotools.toutiaolibrary.util.SplashClickEyeUtils
import com.dotools.umlibrary.UMPostUtils
import com.dtbus.ggs.KGSManager
import com.vallelia.watermark.camera.base.BaseDataBindingActivity
import com.vallelia.watermark.camera.databinding.ActivityMainBinding
import com.vallelia.watermark.camera.viewmodel.AppViewModel
import com.vallelia.watermark.camera.viewmodel.MainViewModel
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Mode
import com.tools.permissions.library.DOPermissions
import com.xuanyuwhcm.bdsyapp.R
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.properties.Delegates

/**
 * 主界面
 */
class MainActivity : BaseDataBindingActivity<ActivityMainBinding>(), DOPermissions.DOPermissionsCallbacks {
    /**
     * Holds the media list, location, watermark styles and permission flag that initView observes.
     * It is set in initViewModel; while it is null, the safe calls in initView register no
     * observers at all.
     */
    var appViewModel: AppViewModel? = null
    /**
     * Bound to the layout in initView. It carries the selected watermark style (bean), a mirror of
     * the permission flag, the recording state and the mm:ss timer text written by timerRunnable.
     */
    var mainViewModel: MainViewModel? = null

    // 拍照的控制
    var imageCapture: ImageCapture? = null
    /**
     * Taken from the CameraX camera at each bindCamera. It keeps pointing at that camera after a
     * switch to video, which is why applyExposure uses it only when captureMode is 0.
     */
    var cameraControl: CameraControl? = null
    /**
     * Read once per bind for its zoomState, which seeds the pinch-zoom listener.
     */
    private var cameraInfo: CameraInfo? = null
    /**
     * Set before a photo capture and cleared on capture error, save failure or openPreview. A
     * second shutter press in between is ignored, so one capture is in flight at a time.
     */
    private var capturing: Boolean = false
    /**
     * False until a camera reports ready: either the delayed runnable in bindCamera or
     * cameraViewListener.onCameraOpened sets it. onModeClick clears it for the length of a switch.
     * Both the shutter and the mode buttons return early while it is false.
     */
    var captureEnabled: Boolean = false  // 拍照是否可以继续
    /**
     * Assigned at the end of switchCaptureMode, before the new camera has started. applyExposure
     * and the shutter switch on it at once, while captureEnabled keeps input blocked in between.
     */
    var captureMode: Int = 0 // 当前拍摄模式 0 拍照 1 录像
    /**
     * Written by onModeClick before the permission check. The denial text, the set requested in
     * the popup and the re-check in onPermissionsGranted all use it, so they refer to the mode the
     * user asked for.
     */
    private var permissionMode: Int = 0 // 获取权限的模式 0 拍照 1 录像
    /**
     * CameraX exposure-compensation index range, filled in by bindCamera. While it is null,
     * photo-mode exposure changes are skipped.
     */
    private var exposureRange: Range<Int>? = null

    /**
     * Checked at startup and requested whenever permissionMode is 0.
     */
    private val photoPermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
                                                   )
    /**
     * The photo set plus RECORD_AUDIO, which video capture needs for sound. It is requested when
     * permissionMode is 1.
     */
    private val videoPermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
                                          )

    /**
     * Filled asynchronously in bindCamera. switchCaptureMode unbinds everything through it when
     * going to video; before the first bind it is null and that unbind does nothing.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    private var preview: Preview? = null
    /**
     * Read at every bind, so a change takes effect on the next bindCamera. It is also compared
     * with DEFAULT_FRONT_CAMERA to decide whether a photo is mirrored.
     */
    var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    /**
     * Each new value is pushed to the live ImageCapture, and bindCamera reads it when building a
     * new one, so the choice survives rebinding. While imageCapture is null the value is only
     * stored.
     */
    var flashMode: Int by Delegates.observable(ImageCapture.FLASH_MODE_OFF) { _, _, newValue ->
        imageCapture?.flashMode = newValue
    }

    override fun getLayoutId(): Int = R.layout.activity_main

    /**
     * The app-level and screen-level view models come from the base class helpers. Everything in
     * initView reaches them through nullable fields.
     */
    override fun initViewModel() {
        appViewModel = getAppViewModel(AppViewModel::class.java)
        mainViewModel = getViewModel(MainViewModel::class.java)
    }

    /**
     * Registers every observer first and only then writes the startup permission check. The
     * permission observer therefore handles that first value and decides whether to start the
     * camera or ask for permissions.
     */
    override fun initView() {
        requireBinding().setViewModel(mainViewModel)
        requireBinding().setPresenter(ControlHandler())

        // Applies exposure live while dragging and cancels any pending hide, so the bar stays
        // visible until release.
        requireBinding().verticalSeekBar.onProgressChangeListener = { progress: Int ->
            applyExposure(progress)
            removeCallbacks(hideBrightnessRunnable)
        }

        // On release the position is applied and saved under camera_brightness, which bindCamera
        // reads back at the next bind. The bar then hides after 2 s unless another drag cancels
        // the hide.
        requireBinding().verticalSeekBar.onReleaseListener = { progress: Int ->
            applyExposure(progress)

            val sharedPref = applicationContext.getSharedPreferences("tools_config", Context.MODE_PRIVATE)
            sharedPref.edit()
                .putInt("camera_brightness", progress)
                .apply()

            postDelayed(hideBrightnessRunnable, 2000)
        }

        // 系统相册最新的照片或者视频 ==》观察者注册进行监听
        appViewModel?.mediaList?.observe(this, Observer {
            // Only the first item is shown, as a 50x50 centre-cropped cross-faded thumbnail on the
            // album button. A null or empty list leaves the previous thumbnail in place.
            if (!it.isNullOrEmpty()) {
                Glide.with(applicationContext).
                    load(it[0].path).
                    transition(DrawableTransitionOptions.withCrossFade()).
                    centerCrop().
                    override(50, 50).
                    into(requireBinding().albumButton)

            }
        })

        // 地理位置变化的观察者注册进行监听
        appViewModel?.locationInfo?.observe(this, Observer { gdLocationInfo: GdLocationInfo? ->
            run {
                // A present province name is taken as a usable fix. Without one, all three
                // watermark fields fall back to 未知 and a toast is shown.
                val provinceName: String? = gdLocationInfo?.provinceName
                if (provinceName != null) {
                    appViewModel?.selectedLocation = provinceName
                    // The watermark's altitude and longitude lines take the fix's own values.
                    appViewModel?.altitude = gdLocationInfo?.altitude ?: "未知"
                    appViewModel?.longitude = gdLocationInfo?.longitude
                } else {
                    Toast.makeText(applicationContext, "暂时没有获取到您的位置", Toast.LENGTH_LONG).show()
                    appViewModel?.selectedLocation = "未知"
                    appViewModel?.altitude = "未知"
                    appViewModel?.longitude = "未知"
                }
                // Runs after either branch, so both watermark overlays always show the latest
                // three values.
                refreshWaterMarkViews()
            }
        })

        // 水印样式的更新
        appViewModel?.waterMarkList?.observe(this, Observer {
            if (!it.isNullOrEmpty()) {
                val sharedPref = applicationContext.getSharedPreferences("tools_config", Context.MODE_PRIVATE)
                // Defaults to mode 0 when nothing has been stored yet.
                val selectIndex = sharedPref.getInt("select_water_mark_mode", 0)
                // A stored -1 means no selection. Any other value is the style's mode: the list can
                // be shorter than the styles, so it is looked up by mode.
                if (selectIndex > -1) {
                    // For example, a stored 2 selects the style whose mode ordinal is 2. If no
                    // style matches, find returns null and bean becomes null.
                    mainViewModel?.bean?.value = it.find { b -> b.mode?.ordinal == selectIndex }
                }
            }
        })

        // 相关权限是否已经授权
        appViewModel?.permissionGranted?.observe(this, Observer {
            // Mirrored into mainViewModel so the layout can react to the same flag.
            mainViewModel?.permissionGranted?.value = it
            if (it) {
                var isOpenGPS = true
                // Location starts only if at least one of the GPS and network providers is
                // enabled. The camera and the media loading below go ahead either way.
                val locationManager = applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                // Location is started when the GPS or the network provider is on. If both are
                // off, only the toast is shown.
                if (!gps && !network) {
                    isOpenGPS = false
                }
                if (isOpenGPS) {
                    appViewModel?.startLocation(applicationContext)
                } else {
                    Toast.makeText(applicationContext, "GPS未开启 无法获取位置", Toast.LENGTH_LONG).show()
                }

                // 启动相机登场
                if (permissionMode == 0) {
                    bindCamera()
                } else {
                    switchCaptureMode(1)
                }
                // The media list and local data are loaded only after the grant, never on the
                // denied path.
                appViewModel!!.loadMediaList(applicationContext)
                appViewModel!!.loadLocalData(applicationContext)
            } else {
                // 提示用户没有权限的对应提示
                val denyHiDialogInfo = if (permissionMode == 0) "为保证水印相机的功能正常运行 需要您授予权限才能正常使用:\n\n" +
                        " 1.需要您授予定位权限，来显示您当前位置\n 2.需要您授予拍照权限,使用摄像头进行拍照\n" +
                        " 3.需要您授予存储权限,保存您已拍好的图片\n"
                else "为保证水印相机的功能正常运行 需要您授予权限才能正常使用:\n\n" +
                        " 1.需要您授予定位权限，来显示您当前位置\n 2.需要您授予拍照权限,使用摄像头进行拍照\n" +
                        " 3.需要您授予录音权限,确保录制视频时可以录制声音\n 4.需要您授予存储权限,保存您已拍好的图片\n"
                // The popup is shown 700 ms later through showPermissionDialog, which skips it if
                // one is already showing.
                postDelayed(Runnable {
                                        showPermissionDialog(denyHiDialogInfo)
                                    }, 700)
            }
        })

        // 检测是否取得了拍照的权限
        appViewModel?.permissionGranted?.value = DOPermissions.getInstance().hasPermission(this, *photoPermissions)

        // 初始化相关需要的资源
        appViewModel?.loadWaterMarks(applicationContext)

        // 处理从开屏页进入的情况
        runOnUiThread { handleSplashIntent(intent) }
    }

    // 定时器去除选中状态回调
    val hideBrightnessRunnable = Runnable {
        // INVISIBLE keeps the bar's space in the layout. This runs 2 s after a release unless a
        // new drag removed it first.
        requireBinding().brightSeekBarLayout.visibility = View.INVISIBLE
    }

    /**
     * Called from both seek-bar listeners and whenever either camera reports ready, so the saved
     * bar position is put in force again after every camera start. captureMode chooses between the
     * CameraX index and the CameraView correction.
     */
    private fun applyExposure(progress: Int) {
        if (captureMode == 0) {
            // Photo mode: the bar runs 0..twice the upper bound, so position less the upper bound
            // is CameraX's compensation index (range -12..12: 18 gives 6, the middle gives 0).
            exposureRange?.let { cameraControl?.setExposureCompensationIndex(progress - it.upper) }
        } else if (requireBinding().camera.cameraOptions != null) {
            // Missing options values fall back to 0f. With the bar's maximum at 24 and a view
            // range of -2..2, position 18 gives -2 + 4 * 18 / 24 = 1. The arithmetic stays in
            // Float, so nothing is truncated.
            val minValue = requireBinding().camera.cameraOptions?.exposureCorrectionMinValue ?: 0f
            val maxValue = requireBinding().camera.cameraOptions?.exposureCorrectionMaxValue ?: 0f
            // Video mode: the bar maps in proportion onto the view's range, bottom to its minimum
            // and top to its maximum. Nothing is applied until the video camera has opened and
            // reported its options.
            requireBinding().camera.exposureCorrection =
                minValue + (maxValue - minValue) * progress / requireBinding().verticalSeekBar.maxValue
        }
    }

    /**
     * The popup is kept in the PermissionPopupManager singleton, and a new one is created only
     * when none is showing, so repeated denials do not stack popups. Agreeing dismisses it and
     * requests the set for permissionMode with code 134. The answer comes back through
     * onRequestPermissionsResult.
     */
    private fun showPermissionDialog(message: String) {
        val popupManager = PermissionPopupManager.getInstance()
        val root = requireBinding().rootLayout
        val listener = object : PermissionAlertPopup.AgreeClickListener {
            override fun onAgree() {
                val manager = PermissionPopupManager.getInstance()
                if (manager.popupWindow != null && manager.popupWindow!!.isShowing) {
                    manager.popupWindow!!.dismiss()
                }
                if (permissionMode == 0) {
                    DOPermissions.getInstance().requestPermissions(this@MainActivity, "需要拍照，存储，定位的必要权限", 134, *photoPermissions)
                } else {
                    DOPermissions.getInstance().requestPermissions(this@MainActivity, "需要拍照，存储，录音,定位的必要权限", 134, *videoPermissions)
                }
            }
        }
        val popupWindow = popupManager.popupWindow
        if (popupWindow == null || !popupWindow.isShowing) {
            val popup = PermissionAlertPopup(this, message, "", listener)
            popupManager.popupWindow = popup
            popup.showAtLocation(root, Gravity.TOP, 0, 0)
        }
    }

    // 拍照
    fun bindCamera() {
        // getInstance returns a future. All setup runs in its listener on the main executor once
        // the provider is ready, so imageCapture, cameraControl and exposureRange stay null until
        // then.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener({
                                             cameraProvider = cameraProviderFuture.get()
                                             preview = Preview.Builder().build()
                                             preview?.setSurfaceProvider(requireBinding().viewFinder.surfaceProvider)
                                             requireBinding().viewFinder.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
                                             // The flash mode is taken from flashMode at build
                                             // time; later changes reach this ImageCapture through
                                             // the flashMode delegate.
                                             imageCapture = ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY).setFlashMode(flashMode).build()
                                             val imageAnalysis = ImageAnalysis.Builder().setTargetAspectRatio(AspectRatio.RATIO_4_3).setBackpressureStrategy(
                                                 ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
                                             // The analysis use case is bound alongside the
                                             // others. KEEP_ONLY_LATEST drops frames that arrive
                                             // while a previous one is still held, so each frame
                                             // is closed at once.
                                             imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(this), ImageAnalysis.Analyzer { image: ImageProxy -> image.close() })

                                             try {
                                                 // Clears use cases from any earlier bind, such as
                                                 // the one before a trip to video mode and back,
                                                 // before the three new ones are bound to this
                                                 // activity's lifecycle.
                                                 cameraProvider!!.unbindAll()
                                                 val camera: Camera = cameraProvider!!.bindToLifecycle(this, cameraSelector, preview, imageCapture, imageAnalysis)
                                                 cameraControl = camera.cameraControl
                                                 cameraInfo = camera.cameraInfo
                                                 exposureRange = camera.cameraInfo.exposureState.exposureCompensationRange
                                                 // The bar runs 0..2 × upper, so its middle maps to
                                                 // index 0. With upper 12, the maximum is 24 and
                                                 // position 12 means no compensation.
                                                 requireBinding().verticalSeekBar.maxValue = exposureRange!!.upper + exposureRange!!.upper
                                                 // 获取上次调整的亮度的值
                                                 val sharedPref = applicationContext.getSharedPreferences("tools_config", Context.MODE_PRIVATE)
                                                 // A stored 0, or no stored value, is replaced by the
                                                 // middle of the bar. A position saved at the very
                                                 // bottom therefore comes back as the middle: with
                                                 // maximum 24 that is 12, index 0.
                                                 var default = sharedPref.getInt("camera_brightness", 0)
                                                 if (default == 0) {
                                                     default = requireBinding().verticalSeekBar.maxValue / 2
                                                 }
                                                 requireBinding().verticalSeekBar.progress = default

                                                 // 添加手势监听
                                                 val initialZoom = cameraInfo!!.zoomState
                                                 // Touches on the preview go to the gesture listener,
                                                 // whose zoom callback starts from the camera's
                                                 // current zoom state.
                                                 val listener = CameraGestureListener(this)
                                                 listener.zoomCallback = FocusZoomListener(initialZoom, this)
                                                 requireBinding().viewFinder.setOnTouchListener(listener)
                                                 // After 200 ms the loading dialog from
                                                 // switchCaptureMode is dismissed, the mode buttons
                                                 // are re-enabled and captureEnabled is set. Only
                                                 // then does the shutter respond. If binding throws,
                                                 // this runnable is never posted.
                                                 postDelayed(Runnable {
                                                     try {
                                                         if (DialogHelper.dialog != null && DialogHelper.dialog!!.isShowing) {
                                                             DialogHelper.dialog!!.dismiss()
                                                             DialogHelper.dialog = null
                                                         }
                                                     } catch (e: Exception) {
                                                         e.printStackTrace()
                                                     }
                                                     requireBinding().photoModeButton.isEnabled = true
                                                     requireBinding().videoModeButton.isEnabled = true
                                                     captureEnabled = true
                                                     // The restored brightness is put in force.
                                                     applyExposure(requireBinding().verticalSeekBar.progress)
                                                 }, 200)
                                             } catch (e: Exception) {
                                                 e.printStackTrace()
                                             }
                                         }, ContextCompat.getMainExecutor(this))
    }

    /**
     * Click handlers for the layout. As an inner class it reads and writes the activity's capture
     * state directly.
     */
    inner class ControlHandler {
        val activity: MainActivity get() = this@MainActivity

        /**
         * The photo path uses CameraX and the capturing flag. The video path uses CameraView,
         * where a press while recording stops and a press while idle starts.
         */
        fun onShutterClick() {
            if (capturing) return
            if (!captureEnabled) return

            UMPostUtils.onEvent(applicationContext, "fp_shot_click")
            if (captureMode == 1) {
                // A second press while CameraView is recording stops it. The file then arrives in
                // cameraViewListener.onVideoTaken.
                if (requireBinding().camera.isTakingVideo) {
                    // 停止录像
                    UMPostUtils.onEvent(applicationContext, "stop_recording")
                    requireBinding().camera.stopVideo()
                    stopRecordTimer()
                    return
                }

                // 开始录像
                UMPostUtils.onEvent(applicationContext, "record_click")

                // The file name is the start time to the second, in the yyyy.MM.dd.HH.mm.ss
                // pattern, with .mp4 appended inside videoDir.
                val dateFormat = SimpleDateFormat("yyyy.MM.dd.HH.mm.ss")
                val calendar = Calendar.getInstance()
                val date = calendar.time
                MediaFileUtils.ensureDir(MediaFileUtils.videoDir)
                // takeVideoSnapshot records from CameraView's preview stream into the given file.
                requireBinding().camera.takeVideoSnapshot(File(MediaFileUtils.videoDir, "${dateFormat.format(date)}.mp4"))
                // The first tick comes after 500 ms, and each tick then reschedules itself every
                // second until stopRecordTimer.
                postDelayed(timerRunnable, 500)
                mainViewModel?.capturing?.value = true
            } else {
                // 开始拍照
                capturing = true
                // If imageCapture is still null, nothing is captured.
                imageCapture?.let { imageCap: ImageCapture ->
                    val dateFormat = SimpleDateFormat("yyyy.MM.dd.HH.mm.ss")
                    val calendar = Calendar.getInstance()
                    val date = calendar.time
                    MediaFileUtils.ensureDir(MediaFileUtils.photoDir)
                    // The path is built by plain string concatenation, so the file lands inside
                    // photoDir only if that string ends with a separator.
                    val path: String = MediaFileUtils.photoDir + "${dateFormat.format(date)}.jpg"
                    // Mirroring is requested only when the selector is the default front camera.
                    val isOpenMirroring = cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA
                    // OnImageCapturedCallback delivers the frame in memory as an ImageProxy rather
                    // than a file. WatermarkImageSaver writes the file itself.
                    imageCap.takePicture(ContextCompat.getMainExecutor(this@MainActivity), object : ImageCapture.OnImageCapturedCallback() {
                        override fun onCaptureSuccess(image: ImageProxy) {
                            // 更新UI-将要输出水印照片
                            val alphaAnimation = AlphaAnimation(0.5f, 1f)
                            alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
                                override fun onAnimationStart(animation: Animation) {}

                                override fun onAnimationRepeat(animation: Animation?) {}

                                @SuppressLint("UnsafeOptInUsageError")
                                override fun onAnimationEnd(animation: Animation) {
                                    // This dialog stays up until openPreview or
                                    // showSaveErrorAfterCapture dismisses it.
                                    DialogHelper.showLoading(this@MainActivity, "正在处理中...")
                                    requireBinding().rootLayout.clearAnimation()

                                    // 开始耗时操作，将View裁剪和绘制图片的事情放在文件IO写入线程
                                    WatermarkImageSaver.start(path,
                                                              requireBinding().waterMarkView.rotation,
                                                              image.image!!,
                                                              requireBinding().waterMarkView.getBitmap(),
                                                              isOpenMirroring,
                                                              image.imageInfo.rotationDegrees,
                                                              object : ActionCallback {
                                                                  // The callback may arrive off the main thread, so UI
                                                                  // work is posted. capturing is cleared here so the
                                                                  // shutter works again after a failed save, and the
                                                                  // ImageProxy is closed to free its camera buffer.
                                                                  override fun onFailure() {
                                                                      image.close()
                                                                      capturing = false
                                                                      post(Runnable { showSaveErrorAfterCapture() })
                                                                  }

                                                                  // The ImageProxy stays open until the watermark
                                                                  // saver finishes, because the saver reads
                                                                  // image.image. On success it is closed in saveImageToGallery,
                                                                  // and capturing is cleared only in openPreview, 500
                                                                  // ms later.
                                                                  override fun onSuccess() {
                                                                      // 更新UI-照片保存成功了 进行相关的展示
                                                                      post(Runnable { saveImageToGallery(image, path) })
                                                                      postDelayed(Runnable { openPreview(path) }, 500)
                                                                  }
                                                              })
                                }
                            })
                            // With repeatCount 0 the fade plays once, over 300 ms, before
                            // onAnimationEnd starts the save.
                            alphaAnimation.duration = 300
                            alphaAnimation.repeatCount = 0
                            alphaAnimation.repeatMode = Animation.REVERSE //从暗到亮 从亮到暗
                            requireBinding().rootLayout.startAnimation(alphaAnimation)
                        }

                        // No ImageProxy exists on this path, so only capturing is reset, letting
                        // the shutter be pressed again.
                        override fun onError(exception: ImageCaptureException) {
                            capturing = false
                            exception.printStackTrace()
                            Toast.makeText(applicationContext, "拍照失败了 请重试", Toast.LENGTH_SHORT).show()
                        }
                    })
                }
            }
        }

        // 拍照界面切换
        fun onModeClick(mode: Int) {
            // 相机未就绪时不执行
            if (!captureEnabled) return
            // 模式没有切换则跳过
            if (captureMode == mode) return

            // permissionMode is set before the check, so a denial dialog and a later grant both
            // act on the requested mode.
            permissionMode = mode
            val result: Boolean =
                if (mode == 0) DOPermissions.getInstance().hasPermission(this@MainActivity, *photoPermissions)
                else  DOPermissions.getInstance().hasPermission(this@MainActivity, *videoPermissions)

            // Both buttons and the shutter stay disabled until the new camera reports ready,
            // through bindCamera's delayed runnable or onCameraOpened.
            if (result) {
                requireBinding().photoModeButton.isEnabled = false
                requireBinding().videoModeButton.isEnabled = false
                captureEnabled = false
                switchCaptureMode(mode)
            } else {
                // result is false here. Writing it sends the observer to its denied branch, which
                // posts the explanation popup for permissionMode.
                appViewModel?.permissionGranted?.value = result
            }
        }

        fun onWaterMarkClick() {
            // 确保停止了录屏，防止误点击
            if (captureMode == 1 && requireBinding().camera.isTakingVideo) return

            UMPostUtils.onEvent(applicationContext, "fp_watermark_style_click")
            val intent = Intent(this@MainActivity, WaterMarkEditActivity::class.java)
            // Passes the selected style's mode name, which is null when no style is selected.
            // Request code 33 is matched in onActivityResult.
            intent.putExtra("modeName", mainViewModel?.bean?.value?.mode?.name)
            startActivityForResult(intent, 33)
        }
    }

    /**
     * Shows a loading dialog that the ready callbacks dismiss. Going to photo closes CameraView
     * and rebinds CameraX after 1 s; going to video unbinds CameraX and opens CameraView after 800
     * ms. Both cameras are never started together by this method.
     */
    fun switchCaptureMode(captureModeValue: Int) {
        DialogHelper.showLoading(this, "正在切换...")
        if (captureModeValue == 0) {
            requireBinding().photoModeButton.textSize = 18f
            requireBinding().photoModeButton.setTextColor(ContextCompat.getColor(applicationContext, R.color.blue))
            requireBinding().videoModeButton.textSize = 16f
            requireBinding().videoModeButton.setTextColor(ContextCompat.getColor(applicationContext, R.color.gray_color))
            requireBinding().captureButton.setImageResource(R.drawable.ic_take_picture)
            mainViewModel?.isRecording?.value = false

            // 停止相机录制 隐藏预览
            requireBinding().camera.visibility = View.GONE
            // The lifecycle owner and listener are removed before close, so CameraView is not
            // reopened by the activity's lifecycle and sends no further callbacks here.
            requireBinding().camera.setLifecycleOwner(null)
            requireBinding().camera.removeCameraListener(cameraViewListener)
            requireBinding().camera.close()
            requireBinding().videoWaterMarkView.visibility = View.GONE
            requireBinding().cameraViewLayout.visibility = View.VISIBLE

            postDelayed(Runnable { bindCamera() }, 1000) // 延迟重启
        } else {
            UMPostUtils.onEvent(applicationContext, "video_tab_click")
            // Unbinding releases CameraX's use cases before CameraView opens a camera of its own.
            cameraProvider?.unbindAll() // 停止相机拍照
            requireBinding().photoModeButton.textSize = 16f
            requireBinding().photoModeButton.setTextColor(ContextCompat.getColor(applicationContext, R.color.gray_color))
            requireBinding().videoModeButton.textSize = 18f
            requireBinding().videoModeButton.setTextColor(ContextCompat.getColor(applicationContext, R.color.blue))
            requireBinding().captureButton.setImageResource(R.drawable.ic_take_video)
            requireBinding().camera.setMode(Mode.VIDEO)
            mainViewModel?.isRecording?.value = true

            requireBinding().cameraViewLayout.visibility = View.GONE
            requireBinding().camera.visibility = View.VISIBLE
            // 开启预览模式
            postDelayed(Runnable {
                // The lifecycle owner and listener are attached before open, so onCameraOpened is
                // delivered here.
                requireBinding().camera.setLifecycleOwner(this@MainActivity)
                requireBinding().camera.addCameraListener(cameraViewListener)
                requireBinding().camera.open()
                // The flash icon follows CameraView's current flash setting: TORCH shows the open
                // icon and anything else shows the off icon.
                when (requireBinding().camera.flash) {
                    Flash.TORCH -> requireBinding().flashButton.setImageResource(R.drawable.ic_flash_open)
                    else -> requireBinding().flashButton.setImageResource(R.drawable.ic_flash_off)
                }
            }, 800)
        }
        // Set at once even though the new camera starts later. captureEnabled, cleared by
        // onModeClick, keeps the shutter idle in between.
        captureMode = captureModeValue
    }

    /**
     * The CameraView counterpart of bindCamera's ready step, plus the hand-off of finished videos.
     */
    private var cameraViewListener = object : CameraListener() {
        override fun onCameraOpened(options: CameraOptions) {
            // Once CameraView reports its options, the saved bar position can be mapped onto its
            // exposure range. The loading dialog is closed and input re-enabled, as in bindCamera.
            post(Runnable {
                try {
                    if (DialogHelper.dialog != null && DialogHelper.dialog!!.isShowing) {
                        DialogHelper.dialog!!.dismiss()
                        DialogHelper.dialog = null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                requireBinding().photoModeButton.isEnabled = true
                requireBinding().videoModeButton.isEnabled = true
                captureEnabled = true
                applyExposure(requireBinding().verticalSeekBar.progress)
            })
        }

        override fun onVideoTaken(result: VideoResult) {
            // The scan and the preview launch are posted separately, so the scan request is queued
            // first. PreviewActivity receives the path and isVideo true.
            post(Runnable { MediaFileUtils.scanMediaFile(applicationContext, result.file.absolutePath) })
            post(Runnable {
                capturing = false
                val intent = Intent(this@MainActivity, PreviewActivity::class.java)
                intent.putExtra("path", result.file.absolutePath)
                intent.putExtra("isVideo", true)
                startActivity(intent)
            })
        }
    }

    /**
     * 录制视频时 用于好基本计数器
     */
    private var secondsCounter = 0
    /**
     * The counters are reset only by stopRecordTimer.
     */
    private var minutesCounter = 0
    val timerRunnable: Runnable = object : Runnable {
        override fun run() {
            // At 59 seconds the next tick rolls over: minutes go up by one and seconds return to
            // 0, so 00:59 becomes 01:00.
            secondsCounter = if (secondsCounter >= 59) {
                minutesCounter++
                0
            } else {
                secondsCounter++
                secondsCounter
            }
            // Both parts are zero-padded to two digits, so 3 minutes 7 seconds reads 03:07. From
            // 100 minutes up, the minutes show three digits.
            val textTimer = StringBuilder("").append(if (minutesCounter < 10) "0" + minutesCounter + ":" else "$minutesCounter:").append(
                if (secondsCounter < 10) "0$secondsCounter" else secondsCounter).toString()
            mainViewModel?.liveData?.value = textTimer
            // The runnable reschedules itself, so the timer keeps running until stopRecordTimer
            // removes it.
            postDelayed(this, 1000)
        }
    }

    /**
     * 停止录像计时并归零
     */
    fun stopRecordTimer() {
        // Removing the runnable stops the ticks. The counters and the text go back to zero, ready
        // for the next recording.
        removeCallbacks(timerRunnable)
        secondsCounter = 0
        minutesCounter = 0
        mainViewModel?.liveData?.value = "00:00"
        mainViewModel?.capturing?.value = false
    }

    /**
     * 在拍照之后，调用入口
     */
    private fun saveImageToGallery(image: ImageProxy, filePath: String) {
        // Closing the ImageProxy frees the camera buffer the saver was reading. The new file is
        // then passed to scanMediaFile.
        image.close()
        MediaFileUtils.scanMediaFile(applicationContext, filePath)
    }

    /**
     * 保存照片失败啦
     */
    private fun showSaveErrorAfterCapture() {
        // DialogHelper.dialog is a shared slot. It is dismissed and nulled so later checks skip
        // it, and any exception from dismissing is only logged.
        try {
            if (DialogHelper.dialog != null && DialogHelper.dialog!!.isShowing) {
                DialogHelper.dialog!!.dismiss()
                DialogHelper.dialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Toast.makeText(applicationContext, "照片保存失败了 请重试", Toast.LENGTH_SHORT).show()
    }

    private fun openPreview(filePath: String) {
        // capturing is cleared here on the success path, 500 ms after the save callback, so the
        // shutter stays blocked until the preview opens.
        capturing = false
        try {
            if (DialogHelper.dialog != null && DialogHelper.dialog!!.isShowing) {
                DialogHelper.dialog!!.dismiss()
                DialogHelper.dialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 带着水印照片-启动进行查看
        val intent = Intent(this@MainActivity, PreviewActivity::class.java)
        intent.putExtra("path", filePath)
        intent.putExtra("isVideo", false)
        startActivity(intent)
    }

    /**
     * 申请权限后的回调
     *
     * @param requestCode  我们的请求吗
     * @param perms        请求的权限
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Rechecks the whole set for permissionMode instead of reading perms. The flag becomes
        // true only when every permission in that set is held, and requestCode is not read.
        appViewModel!!.permissionGranted.value =
            if (permissionMode == 0) DOPermissions.getInstance().hasPermission(this@MainActivity, *photoPermissions)
            else DOPermissions.getInstance().hasPermission(this@MainActivity, *videoPermissions)
    }

    /**
     * A denial writes nothing, so the flag keeps its current value.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    }

    /**
     * The system result is forwarded to DOPermissions, which reports back through
     * onPermissionsGranted or onPermissionsDenied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        DOPermissions.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * 对应的Activity的生命周期
     */
    override fun onDestroy() {
        // Obtains the helper with the same name and version, and closes its readable database only
        // if one is open.
        super.onDestroy()
        // 关闭数据库
        val sqLiteOpenHelper = WatermarkDbHelper.getInstance(applicationContext, "Water_Mark_DB.db", null, 1)
        if (sqLiteOpenHelper.readableDatabase != null &&
            sqLiteOpenHelper.readableDatabase.isOpen()
        ) {
            sqLiteOpenHelper.readableDatabase.close()
        }
    }

    /**
     * A RESULT_OK from the style editor (code 33) reloads the styles, which fires the
     * waterMarkList observer to re-read the stored mode. The location text is redrawn as well.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 显示的参数需要进行更新
        if (requestCode == 33 && resultCode == Activity.RESULT_OK) {
            appViewModel?.loadWaterMarks(applicationContext)
            refreshWaterMarkViews()
        }
    }

    /**
     * Both the photo overlay and the video overlay get the same place, altitude and longitude
     * values.
     */
    private fun refreshWaterMarkViews() {
        requireBinding().videoWaterMarkView.setLocationInfo(appViewModel?.selectedLocation, appViewModel?.altitude, appViewModel?.longitude)
        requireBinding().waterMarkView.setLocationInfo(appViewModel?.selectedLocation, appViewModel?.altitude, appViewModel?.longitude)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }


    /**
     * Resume and pause are reported in pairs to the analytics library.
     */
    override fun onResume() {
        super.onResume()
        UMPostUtils.onActivityResume(this)
    }

    override fun onPause() {
        super.onPause()
        UMPostUtils.onActivityPause(this)
    }

    /**
     * An already-running instance receives the splash flag here instead of through initView.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleSplashIntent(intent)
    }

    /**
     * Acts only when the isSplash extra is true. If the KGS full-screen-video switch is on, a
     * full-screen video ad is loaded. Otherwise the rating prompt runs, then the in-activity
     * splash card if it can be shown, else the click-eye view on the content root. Exceptions are
     * only logged.
     */
    private fun handleSplashIntent(intent: Intent?) {
        try {
            val isSplash = intent?.getBooleanExtra("isSplash", false) ?: false
            if (isSplash) {
                if (KGSManager.getKGStatus(KGSManager.FULLSCREEN_VIDEO, applicationContext)) {
                    TT_FullVideo().LoadTTFullVideo(this@MainActivity, "YOUR_TT_APP_ID", "YOUR_TT_FULL_VIDEO_ID", 1, false, 1, MainAdListener(this@MainActivity))
                } else {
                    showThumbUpPrompt()
                    if (SplashCardManager.getInstance().canShowInnerActivityCard()) {
                        SplashCardManager.getInstance().showInnerActivitySplashCard(this)
                    } else {
                        if (SplashClickEyeManager.getInstance().isSupportSplashClickEye()) {
                            val content: ViewGroup = findViewById(android.R.id.content)
                            SplashClickEyeUtils.showSplashClickEyeData(content)
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * yyyyMMdd read as a number grows day by day, so comparing two formatted values as Long orders
     * calendar days.
     */
    private val dateFormat: DateFormat = SimpleDateFormat("yyyyMMdd")
    /**
     * Does nothing once show_thumb_up_ed is set. The first eligible call only sets show_thumb_up,
     * so the dialog appears from a later call on. It then appears when no postponement is stored
     * or the stored day is earlier than today.
     */
    fun showThumbUpPrompt() {
        if (!applicationContext.getSharedPreferences("tools_config", Context.MODE_PRIVATE).getBoolean("show_thumb_up_ed", false)) {
            val lastRunTime = applicationContext.getSharedPreferences("tools_config", Context.MODE_PRIVATE).getLong("last_run_time", 0)
            val date = Date(System.currentTimeMillis())
            val currentDate = dateFormat.format(date)
            val sharedPref = applicationContext.getSharedPreferences("tools_config", Context.MODE_PRIVATE)
            if (sharedPref.getBoolean("show_thumb_up", false)) {
                // last_run_time 0 means the prompt was never postponed. onLater stores today's
                // yyyyMMdd value, which holds the dialog back until the next day.
                if (lastRunTime == 0L || (currentDate.toLong() > lastRunTime)) {
                    val dialog = ThumbUpDialog(this, object : ThumbUpDialog.ThumbUpListener {
                        override fun onFeedback() {
                            // Feedback or praise stops the prompt for good by setting
                            // show_thumb_up_ed.
                            applicationContext.getSharedPreferences("tools_config", Context.MODE_PRIVATE).edit().putBoolean("show_thumb_up_ed", true).apply()
                        }

                        override fun onPraise() {
                            applicationContext.getSharedPreferences("tools_config", Context.MODE_PRIVATE).edit().putBoolean("show_thumb_up_ed", true).apply()
                        }

                        override fun onLater() {
                            val date = Date(System.currentTimeMillis())
                            val today = dateFormat.format(date).toLong()
                            applicationContext.getSharedPreferences("tools_config", Context.MODE_PRIVATE).edit().putLong("last_run_time", today).apply()
                        }

                        override fun onNoMoreShowChanged(showed: Boolean) {
                            // The checkbox value is stored directly, so unchecking clears
                            // show_thumb_up_ed again.
                            applicationContext.getSharedPreferences("tools_config", Context.MODE_PRIVATE).edit().putBoolean("show_thumb_up_ed", showed).apply()
                        }

                    })
                    dialog.show()
                    // Returns after showing the dialog, so show_thumb_up is written only on calls
                    // that show nothing.
                    return
                }
            }
            // Reached on the first eligible call and on later calls that are still held back by
            // onLater. Writing true again changes nothing.
            sharedPref.edit().putBoolean("show_thumb_up", true).apply()
        }
    }
}
