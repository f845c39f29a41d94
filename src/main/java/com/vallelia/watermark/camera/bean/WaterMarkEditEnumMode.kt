package com.vallelia.watermark.camera.bean

/**
 * Kinds of edit rows; one list may repeat a mode.
 */
enum class WaterMarkEditEnumMode {

    // 选择日期项
    DATE_MODE,
    // 选择地址项
    LOCATION,
    // 名称项
    NAME,
    // 选择图片
    ICON,
    // 选择时间段项
    SELECT_TIME,
    // 开关
    SWITCH_NAME,
    // 开关 - 不编辑
    SWITCH_NO_EDIT,
    // 免责声明
    ATTESTATION,

}
