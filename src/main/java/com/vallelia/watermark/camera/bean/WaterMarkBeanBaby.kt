/*
 * Stores a baby watermark's date mode, name and birthday, and round-trips them through a four-item
 * edit list. toWaterMarkEditBeanList builds the items in a fixed order: date mode, name, birthday,
 * then the attestation switch. fromEditListToWaterMarkBean reads them back by those same
 * positions, so both methods must keep the same order.
 */
package com.vallelia.watermark.camera.bean

import android.content.Context
import com.xuanyuwhcm.bdsyapp.R
import java.util.LinkedList

class WaterMarkBeanBaby : WaterMarkBaseBean() {

    var name: String? = null
    var birthday: String? = null
    var dateMode = 0

    /**
     * Maps each item by its index and casts it to the type expected at that position, so a list in
     * another order throws ClassCastException. Every index from 3 up must be a switch bean, and
     * the last such item sets attestation. An empty list changes nothing.
     */
    override fun fromEditListToWaterMarkBean(list: LinkedList<WaterMarkEditBaseBean>) {
        for (i in 0 until list.size) {
            when (i) {
                0 -> {
                    dateMode = (list[i] as WaterMarkEditSelectDateBean).dateMode
                }

                1 -> {
                    name = (list[i] as WaterMarkEditSelectTextBean).detail
                }

                2 -> {
                    birthday = (list[i] as WaterMarkEditSelectTextBean).detail
                }

                else -> {
                    attestation = (list[i] as WaterMarkEditSelectSwitchBean).isOpen
                }
            }
        }
    }

    /**
     * Builds a new list on each call, with labels taken from string resources. Item 3 pairs the
     * attestation title and hint text with the current flag.
     */
    override fun toWaterMarkEditBeanList(context: Context): LinkedList<WaterMarkEditBaseBean> {
        val list = LinkedList<WaterMarkEditBaseBean>()
        // Index 3 falls to the else branch and becomes the attestation switch.
        for (i in 0 until 4) {
            list.add(
                when (i) {
                    0 -> {
                        WaterMarkEditSelectDateBean(
                            WaterMarkEditEnumMode.DATE_MODE,
                            context.getString(R.string.water_mark_edit_date_mode),
                            dateMode
                        )
                    }

                    1 -> {
                        WaterMarkEditSelectTextBean(
                            WaterMarkEditEnumMode.NAME,
                            context.getString(R.string.water_mark_baby_name),
                            name
                        )
                    }

                    2 -> {
                        WaterMarkEditSelectTextBean(
                            WaterMarkEditEnumMode.SELECT_TIME,
                            context.getString(R.string.water_mark_baby_birthday),
                            birthday
                        )
                    }

                    else -> {
                        WaterMarkEditSelectSwitchBean(
                            WaterMarkEditEnumMode.ATTESTATION,
                            context.getString(R.string.water_mark_attestation),
                            context.getString(R.string.water_mark_attestation_hint), attestation
                        )
                    }
                }
            )
        }
        return list
    }

}
