/*
 * Holds one photo or video item's name, path, size, duration, time and video flag, plus whether it
 * is selected and its selection order.
 */
package com.vallelia.watermark.camera.bean

import com.vallelia.watermark.camera.base.BaseObservableBean

class MediaBean : BaseObservableBean() {

    var duration: Long? = null
    var name: String? = null
    var path: String? = null
    var size: Long? = null
    var time: String? = null
    var isVideo = false

    /**
     * 照片是否被选中
     */
    var isSelected = false

    /**
     * 照片被选中的顺序
     */
    var selectNum = 0

}
