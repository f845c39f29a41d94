/*
 * Stores a keep watermark's name, start date and icon name, and round-trips them through a
 * three-item edit list: name, start time, icon. The date field is not part of that list.
 * Attestation is neither written nor read here, so it keeps its current value.
 */
package com.vallelia.watermark.camera.bean

import android.content.Context
import com.xuanyuwhcm.bdsyapp.R
import java.util.LinkedList

class WaterMarkBeanKeep : WaterMarkBaseBean() {

    var name: String? = null
    var startDate: String? = null
    var iconName: String? = null
    var date: String? = null

    /**
     * Reads items by position and ignores indexes from 3 up. A wrong item type at positions 0 to 2
     * throws ClassCastException. A shorter list leaves the remaining fields unchanged.
     */
    override fun fromEditListToWaterMarkBean(list: LinkedList<WaterMarkEditBaseBean>) {
        for (i in 0 until list.size) {
            when (i) {
                0 -> {
                    name = (list[i] as WaterMarkEditSelectTextBean).detail
                }

                1 -> {
                    startDate = (list[i] as WaterMarkEditSelectTextBean).detail
                }

                2 -> {
                    iconName = (list[i] as WaterMarkEditSelectIconBean).iconName
                }
            }
        }
    }

    /**
     * Uses SELECT_TIME mode for the start date item. The else branch produces the icon item at
     * index 2, which fromEditListToWaterMarkBean reads back into iconName.
     */
    override fun toWaterMarkEditBeanList(context: Context): LinkedList<WaterMarkEditBaseBean> {
        val list = LinkedList<WaterMarkEditBaseBean>()
        for (i in 0 until 3) {
            list.add(
                when (i) {
                    0 -> {
                        WaterMarkEditSelectTextBean(
                            WaterMarkEditEnumMode.NAME,
                            context.getString(R.string.water_mark_edit_keep_name),
                            name
                        )
                    }

                    1 -> {
                        WaterMarkEditSelectTextBean(
                            WaterMarkEditEnumMode.SELECT_TIME,
                            context.getString(R.string.water_mark_edit_start_time),
                            startDate
                        )
                    }

                    else -> {
                        WaterMarkEditSelectIconBean(
                            WaterMarkEditEnumMode.ICON,
                            context.getString(R.string.water_mark_edit_icon),
                            iconName
                        )
                    }
                }
            )
        }
        return list
    }

}
