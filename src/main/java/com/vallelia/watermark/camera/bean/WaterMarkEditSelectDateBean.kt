/*
 * Edit row holding a title and the integer date mode chosen for a watermark.
 */
package com.vallelia.watermark.camera.bean

class WaterMarkEditSelectDateBean(
    editMode: WaterMarkEditEnumMode,
    var title: String? = null,
    var dateMode: Int = 0
) : WaterMarkEditBaseBean(editMode)
