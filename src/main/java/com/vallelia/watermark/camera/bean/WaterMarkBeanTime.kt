/*
 * Holds a time watermark's date mode, location and optional person name with its show flag, and
 * converts them to and from four edit rows. toWaterMarkEditBeanList emits date, location, people
 * switch and attestation rows in that order, and fromEditListToWaterMarkBean reads them back by
 * the same positions, casting each to the expected row type.
 */
package com.vallelia.watermark.camera.bean

import android.content.Context

import com.xuanyuwhcm.bdsyapp.R

import java.util.LinkedList

class WaterMarkBeanTime: WaterMarkBaseBean() {

    /**
     * 时间模式
     */
    var dateMode: Int = 0

    /**
     * 地点
     */
    var location: String? = null

    /**
     * 人名
     */
    var people: String? = null

    var showPeople: Boolean = false

    /**
     * A list with fewer than four rows updates only the leading fields, rows past index 3 are
     * ignored, and a row of the wrong type at a known index throws ClassCastException.
     */
    override fun fromEditListToWaterMarkBean(list: LinkedList<WaterMarkEditBaseBean>) {
        for (i in 0 until list.size) {
            when (i) {
                0 -> {
                    dateMode = (list[i] as WaterMarkEditSelectDateBean).dateMode
                }
                1 -> {
                    location = (list[i] as WaterMarkEditSelectTextBean).detail
                }
                2 -> {
                    (list[i] as WaterMarkEditSelectSwitchBean).run {
                        people = detail
                        showPeople = isOpen
                    }
                }
                3 -> {
                    (list[i] as WaterMarkEditSelectSwitchBean).run {
                        // Only the on state is kept, since this row's detail is the resource hint
                        // text.
                        attestation = isOpen
                    }
                }
            }
        }
    }

    override fun toWaterMarkEditBeanList(context: Context): LinkedList<WaterMarkEditBaseBean> {
        val list = LinkedList<WaterMarkEditBaseBean>()
        // Indices 0 to 3 map to the four branches below; the final else covers only i = 3.
        for (i in 0 until 4) {
            list.add(
                if (i == 0) {
                    WaterMarkEditSelectDateBean(
                        WaterMarkEditEnumMode.DATE_MODE,
                        context.getString(R.string.water_mark_edit_date_mode),
                        dateMode
                    )
                } else if (i == 1) {
                    WaterMarkEditSelectTextBean(
                        WaterMarkEditEnumMode.LOCATION,
                        context.getString(R.string.water_mark_edit_location),
                        location
                    )
                } else if (i == 2) {
                    // Passes the name text and showPeople, which come back as detail and isOpen at
                    // index 2.
                    WaterMarkEditSelectSwitchBean(
                        WaterMarkEditEnumMode.SWITCH_NAME,
                        context.getString(R.string.water_mark_edit_people),
                        people,
                        showPeople
                    )
                } else {
                    WaterMarkEditSelectSwitchBean(
                        WaterMarkEditEnumMode.ATTESTATION,
                        context.getString(R.string.water_mark_attestation),
                        context.getString(R.string.water_mark_attestation_hint),
                        attestation
                    )
                }
            )
        }

        return list
    }

}
