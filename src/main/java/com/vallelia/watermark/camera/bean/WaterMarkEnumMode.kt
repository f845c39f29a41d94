/*
 * Declares six constants whose ordinals follow declaration order, from TIME at 0 to KEEP at 5.
 */
package com.vallelia.watermark.camera.bean

enum class WaterMarkEnumMode {
    TIME,
    PROJECT,
    DUTY,
    BABY,
    CALENDAR,
    KEEP
}
