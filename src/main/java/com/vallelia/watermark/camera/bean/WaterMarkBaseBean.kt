/*
 * Base for the watermark beans: each subclass turns its own fields into an ordered list of edit
 * items, and reads edited values back from such a list.
 */
package com.vallelia.watermark.camera.bean

import android.content.Context
import com.vallelia.watermark.camera.base.BaseObservableBean
import java.util.LinkedList

abstract class WaterMarkBaseBean : BaseObservableBean() {

    var mode: WaterMarkEnumMode? = null
    /**
     * Attestation starts switched on for every watermark until an edit list turns it off.
     */
    var attestation = true
    var isSelect = false

    abstract fun toWaterMarkEditBeanList(context: Context): LinkedList<WaterMarkEditBaseBean>
    abstract fun fromEditListToWaterMarkBean(list: LinkedList<WaterMarkEditBaseBean>)

}
