/*
 * Extends the base edit bean with nullable title and detail strings and a mutable isOpen flag that
 * starts false.
 */
package com.vallelia.watermark.camera.bean

class WaterMarkEditSelectSwitchBean(
    editMode: WaterMarkEditEnumMode,
    var title: String? = null,
    var detail: String? = null,
    var isOpen: Boolean = false
) : WaterMarkEditBaseBean(editMode) {

}
