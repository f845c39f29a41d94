/*
 * Holds the values of a project watermark, each optional text paired with a show flag, and
 * converts them to and from a list of edit rows. toWaterMarkEditBeanList emits 16 rows in a fixed
 * order: a date row, a location row, thirteen switch rows and an attestation switch last.
 * fromEditListToWaterMarkBean walks a list by index and casts each position to the row type the
 * builder places there, so the two methods share one positional layout. Reordering, adding or
 * removing a row in one method without the other either assigns values to the wrong fields or
 * throws ClassCastException.
 */
package com.vallelia.watermark.camera.bean

import android.content.Context

import com.xuanyuwhcm.bdsyapp.R

import java.util.LinkedList

/**
 * Besides the fields below, the attestation flag is inherited from WaterMarkBaseBean and is
 * written at row index 15.
 */
class WaterMarkBeanProject: WaterMarkBaseBean() {

    /**
     * 时间模式
     */
    var dateMode: Int = 0

    /**
     * 地点
     */
    var location: String? = null

    /**
     * 工程名称
     */
    var name: String? = null

    /**
     * 经办人
     */
    var people: String? = null

    /**
     * 标段
     */
    var section: String? = null

    /**
     * 内容
     */
    var content: String? = null

    /**
     * 监理
     */
    var supervise: String? = null

    /**
     * 海拔
     */
    var altitude: String? = null

    /**
     * 经度
     */
    var longitude: String? = null

    /**
     * 备注
     */
    var remarks: String? = null

    /**
     * 施工单位
     */
    var company: String? = null

    /**
     * 监理单位
     */
    var superviseCompany: String? = null

    /**
     * 工程单位
     */
    var constructionCompany: String? = null

    /**
     * 采购单位
     */
    var purchaseCompany: String? = null

    /**
     * 设计单位
     */
    var designCompany: String? = null

    /**
     * Each show flag pairs with the value field of the same stem and travels as the isOpen state
     * of that field's switch row; all start false, so a fresh bean hides every optional field
     * until a list sets them.
     */
    var showName: Boolean = false
    var showPeople: Boolean = false
    var showSection: Boolean = false
    var showContent: Boolean = false
    var showSupervise: Boolean = false
    var showAltitude: Boolean = false
    var showLongitude: Boolean = false
    var showRemarks: Boolean = false
    var showCompany: Boolean = false
    var showSuperviseCompany: Boolean = false
    var showConstructionCompany: Boolean = false
    var showPurchaseCompany: Boolean = false
    var showDesignCompany: Boolean = false

    /**
     * Positions, not editMode values, decide which field each row fills. A shorter list overwrites
     * only its first list.size fields and leaves the rest as they were; for example, a 3-row list
     * updates dateMode, location, name and showName only. Rows at index 16 or beyond match no
     * branch and are skipped.
     */
    override fun fromEditListToWaterMarkBean(list: LinkedList<WaterMarkEditBaseBean>) {
        for (i in 0 until list.size) {
            when (i) {
                0 -> {
                    // Throws ClassCastException if the first row is not a date row; a list built
                    // by toWaterMarkEditBeanList always has one there.
                    dateMode = (list[i] as WaterMarkEditSelectDateBean).dateMode
                }
                1 -> {
                    location = (list[i] as WaterMarkEditSelectTextBean).detail
                }
                2 -> {
                    (list[i] as WaterMarkEditSelectSwitchBean).run {
                        // Both the text and the on state are copied, so the stored name follows
                        // the row even while the row is switched off.
                        name = detail
                        showName = isOpen
                    }
                }
                3 -> {
                    (list[i] as WaterMarkEditSelectSwitchBean).run {
                        people = detail
                        showPeople = isOpen
                    }
                }
                4 -> {
                    (list[i] as WaterMarkEditSelectSwitchBean).run {
                        section = detail
                        showSection = isOpen
                    }
                }
                5 -> {
                    (list[i] as WaterMarkEditSelectSwitchBean).run {
                        content = detail
                        showContent = isOpen
                    }
                }
                6 -> {
                    (list[i] as WaterMarkEditSelectSwitchBean).run {
                        supervise = detail
                        showSupervise = isOpen
                    }
                }
                7 -> {
                    (list[i] as WaterMarkEditSelectSwitchBean).run {
                        // Altitude and longitude rows are built as SWITCH_NO_EDIT, yet their
                        // detail is still copied back here, so whatever text the row holds
                        // replaces the stored value.
                        altitude = detail
                        showAltitude = isOpen
                    }
                }
                8 -> {
                    (list[i] as WaterMarkEditSelectSwitchBean).run {
                        longitude = detail
                        showLongitude = isOpen
                    }
                }
                9 -> {
                    (list[i] as WaterMarkEditSelectSwitchBean).run {
                        remarks = detail
                        showRemarks = isOpen
                    }
                }
                10 -> {
                    (list[i] as WaterMarkEditSelectSwitchBean).run {
                        company = detail
                        showCompany = isOpen
                    }
                }
                11 -> {
                    (list[i] as WaterMarkEditSelectSwitchBean).run {
                        superviseCompany = detail
                        showSuperviseCompany = isOpen
                    }
                }
                12 -> {
                    (list[i] as WaterMarkEditSelectSwitchBean).run {
                        constructionCompany = detail
                        showConstructionCompany = isOpen
                    }
                }
                13 -> {
                    (list[i] as WaterMarkEditSelectSwitchBean).run {
                        purchaseCompany = detail
                        showPurchaseCompany = isOpen
                    }
                }
                14 -> {
                    (list[i] as WaterMarkEditSelectSwitchBean).run {
                        designCompany = detail
                        showDesignCompany = isOpen
                    }
                }
                // The attestation row's detail is the hint string from resources, not user data,
                // so only its isOpen state is kept.
                15 -> {
                    (list[i] as WaterMarkEditSelectSwitchBean).run {
                        attestation = isOpen
                    }
                }

            }
        }
    }

    /**
     * Builds new row objects on each call, with titles read from string resources through context;
     * changes made to these rows reach this bean only when the list is passed to
     * fromEditListToWaterMarkBean.
     */
    override fun toWaterMarkEditBeanList(context: Context): LinkedList<WaterMarkEditBaseBean> {
        val list = LinkedList<WaterMarkEditBaseBean>()
        // i runs from 0 to 15, giving exactly 16 rows; the else branch below is reached only at i
        // = 15 and produces the attestation row.
        for (i in 0 until 16) {
            list.add(
                when(i) {
                    // Row 0 carries the integer dateMode that fromEditListToWaterMarkBean reads
                    // back from the same position.
                    0 -> WaterMarkEditSelectDateBean(
                        WaterMarkEditEnumMode.DATE_MODE,
                        context.getString(R.string.water_mark_edit_date_mode),
                        dateMode
                    )
                    1 -> WaterMarkEditSelectTextBean(
                        WaterMarkEditEnumMode.LOCATION,
                        context.getString(R.string.water_mark_edit_location),
                        location
                    )
                    // Rows 2 to 6 and 9 to 14 use SWITCH_NAME; each passes the field's text and
                    // its show flag, which becomes the row's isOpen state.
                    2 -> WaterMarkEditSelectSwitchBean(
                        WaterMarkEditEnumMode.SWITCH_NAME,
                        context.getString(R.string.water_mark_project_name),
                        name,
                        showName
                    )
                    3 -> WaterMarkEditSelectSwitchBean(
                        WaterMarkEditEnumMode.SWITCH_NAME,
                        context.getString(R.string.water_mark_project_people),
                        people,
                        showPeople
                    )
                    4 -> WaterMarkEditSelectSwitchBean(
                        WaterMarkEditEnumMode.SWITCH_NAME,
                        context.getString(R.string.water_mark_project_section),
                        section,
                        showSection
                    )
                    5 -> WaterMarkEditSelectSwitchBean(
                        WaterMarkEditEnumMode.SWITCH_NAME,
                        context.getString(R.string.water_mark_project_content),
                        content,
                        showContent
                    )
                    6 -> WaterMarkEditSelectSwitchBean(
                        WaterMarkEditEnumMode.SWITCH_NAME,
                        context.getString(R.string.water_mark_project_supervise),
                        supervise,
                        showSupervise
                    )
                    // Rows 7 and 8 use SWITCH_NO_EDIT instead, the enum's mode for a switch whose
                    // text is not edited.
                    7 -> WaterMarkEditSelectSwitchBean(
                        WaterMarkEditEnumMode.SWITCH_NO_EDIT,
                        context.getString(R.string.water_mark_project_altitude),
                        altitude,
                        showAltitude
                    )
                    8 -> WaterMarkEditSelectSwitchBean(
                        WaterMarkEditEnumMode.SWITCH_NO_EDIT,
                        context.getString(R.string.water_mark_project_longitude),
                        longitude,
                        showLongitude
                    )
                    9 -> WaterMarkEditSelectSwitchBean(
                        WaterMarkEditEnumMode.SWITCH_NAME,
                        context.getString(R.string.water_mark_project_remarks),
                        remarks,
                        showRemarks
                    )
                    10 -> WaterMarkEditSelectSwitchBean(
                        WaterMarkEditEnumMode.SWITCH_NAME,
                        context.getString(R.string.water_mark_project_company),
                        company,
                        showCompany
                    )
                    11 -> WaterMarkEditSelectSwitchBean(
                        WaterMarkEditEnumMode.SWITCH_NAME,
                        context.getString(R.string.water_mark_project_supervise_company),
                        superviseCompany,
                        showSuperviseCompany
                    )
                    12 -> WaterMarkEditSelectSwitchBean(
                        WaterMarkEditEnumMode.SWITCH_NAME,
                        context.getString(R.string.water_mark_project_construction_company),
                        constructionCompany,
                        showConstructionCompany
                    )
                    13 -> WaterMarkEditSelectSwitchBean(
                        WaterMarkEditEnumMode.SWITCH_NAME,
                        context.getString(R.string.water_mark_project_purchase_company),
                        purchaseCompany,
                        showPurchaseCompany
                    )
                    14 -> WaterMarkEditSelectSwitchBean(
                        WaterMarkEditEnumMode.SWITCH_NAME,
                        context.getString(R.string.water_mark_project_design_company),
                        designCompany,
                        showDesignCompany
                    )
                    else -> WaterMarkEditSelectSwitchBean(
                        WaterMarkEditEnumMode.ATTESTATION,
                        context.getString(R.string.water_mark_attestation),
                        context.getString(R.string.water_mark_attestation_hint),
                        attestation
                    )
                }
            )
        }
        // The row order built here is the layout that fromEditListToWaterMarkBean depends on index
        // by index.
        return list
    }

}
