package com.vallelia.watermark.camera.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vallelia.watermark.camera.bean.WaterMarkBaseBean

/**
 * 主界面的ViewModel
 */
class MainViewModel : ViewModel() {
    /** 当前选中的水印 */
    @JvmField
    val bean = MutableLiveData<WaterMarkBaseBean>()

    /** 录像计时的文字 mm:ss */
    @JvmField
    val liveData = MutableLiveData<String>()

    /** true 时不显示水印 */
    @JvmField
    val flag = ObservableBoolean(false)

    /** 是否为录像模式 */
    @JvmField
    val isRecording = MutableLiveData<Boolean>()

    /** 是否正在录像 */
    @JvmField
    val capturing = MutableLiveData<Boolean>()

    /** 相关权限是否已授权 */
    val permissionGranted = MutableLiveData<Boolean>()
}
