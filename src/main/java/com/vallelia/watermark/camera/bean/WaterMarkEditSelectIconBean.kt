/*
 * Edit row holding a title and the name of a chosen icon.
 */
package com.vallelia.watermark.camera.bean

class WaterMarkEditSelectIconBean(
    editMode: WaterMarkEditEnumMode,
    var title: String? = null,
    var iconName: String? = null
) : WaterMarkEditBaseBean(editMode)
