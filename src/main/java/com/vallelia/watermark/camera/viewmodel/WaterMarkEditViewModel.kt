package com.vallelia.watermark.camera.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vallelia.watermark.camera.bean.WaterMarkBaseBean
import com.vallelia.watermark.camera.bean.WaterMarkEditBaseBean
import java.util.LinkedList

/***
 * 水印编辑的数据源
 */
class WaterMarkEditViewModel : ViewModel() {

    /***
     * 编辑项的数据源
     */
    @JvmField
    val editItems = MutableLiveData<LinkedList<WaterMarkEditBaseBean>>()

    /***
     * 当前选择的水印
     */
    @JvmField
    val selectedWatermark = MutableLiveData<WaterMarkBaseBean>()
}
