/*
 * Stores a duty watermark's date mode and location, plus a big title and a small hint, each with
 * its own show flag, and the attestation flag. It round-trips all of these through a five-item
 * edit list. Both conversion methods use the same index order: date mode, location, title switch,
 * hint switch, attestation. Changing that order in one method means changing it in the other.
 */
package com.vallelia.watermark.camera.bean

import android.content.Context
import com.xuanyuwhcm.bdsyapp.R
import java.util.LinkedList

class WaterMarkBeanDuty : WaterMarkBaseBean() {

    var showTitle = false
    var title: String? = null
    var showHint = false
    var hint: String? = null
    var dateMode: Int = 0
    var location: String? = null

    /**
     * Reads items by position. Indexes past 4 are ignored, and a shorter list leaves the later
     * fields as they were. An item of the wrong type at a position throws ClassCastException.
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

                // A switch item carries both the text and whether it is shown, so one item sets
                // two fields: index 2 sets the title and index 3 sets the hint.
                2 -> {
                    title = (list[i] as WaterMarkEditSelectSwitchBean).detail
                    showTitle = (list[i] as WaterMarkEditSelectSwitchBean).isOpen
                }

                3 -> {
                    hint = (list[i] as WaterMarkEditSelectSwitchBean).detail
                    showHint = (list[i] as WaterMarkEditSelectSwitchBean).isOpen
                }

                4 -> {
                    attestation = (list[i] as WaterMarkEditSelectSwitchBean).isOpen
                }
            }
        }
    }

    /**
     * Index 2 and index 3 both use SWITCH_NAME mode, so the two are told apart only by their
     * position and label. The else branch here covers only index 4, the attestation switch.
     */
    override fun toWaterMarkEditBeanList(context: Context): LinkedList<WaterMarkEditBaseBean> {
        val list = LinkedList<WaterMarkEditBaseBean>()
        for (i in 0 until 5) {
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
                            WaterMarkEditEnumMode.LOCATION,
                            context.getString(R.string.water_mark_edit_location),
                            location
                        )
                    }

                    // The stored title text becomes the switch's detail and showTitle its state;
                    // the hint item below works the same way.
                    2 -> {
                        WaterMarkEditSelectSwitchBean(
                            WaterMarkEditEnumMode.SWITCH_NAME,
                            context.getString(R.string.water_mark_big_title),
                            title,
                            showTitle
                        )
                    }

                    3 -> {
                        WaterMarkEditSelectSwitchBean(
                            WaterMarkEditEnumMode.SWITCH_NAME,
                            context.getString(R.string.water_mark_small_title),
                            hint,
                            showHint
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
