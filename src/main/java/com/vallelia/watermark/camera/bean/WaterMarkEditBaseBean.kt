/*
 * Common parent of edit rows, carrying the editMode that marks each row's kind.
 */
package com.vallelia.watermark.camera.bean

import com.vallelia.watermark.camera.base.BaseObservableBean

open class WaterMarkEditBaseBean(val editMode: WaterMarkEditEnumMode) : BaseObservableBean()
