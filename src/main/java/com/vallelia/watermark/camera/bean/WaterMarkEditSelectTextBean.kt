/*
 * Extends the base edit bean with nullable, mutable title and detail strings.
 */
package com.vallelia.watermark.camera.bean

class WaterMarkEditSelectTextBean(
    editMode: WaterMarkEditEnumMode,
    var title: String? = null,
    var detail: String? = null
) : WaterMarkEditBaseBean(editMode) {
}
