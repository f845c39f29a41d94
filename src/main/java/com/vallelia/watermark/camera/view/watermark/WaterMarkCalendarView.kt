/*
 * Fills the calendar watermark from the current time alone; the bean passed in is not read.
 * long2Str's date string is split on dashes into year, month and day. These fill the month and day
 * text and feed the LunarCalendar field, whose results give the lunar date, the stem-branch year
 * and month, and the day name.
 */
package com.vallelia.watermark.camera.view.watermark

import android.annotation.SuppressLint
import android.content.Context
import com.vallelia.watermark.camera.bean.WaterMarkBeanCalendar
import com.vallelia.watermark.camera.databinding.ViewWaterMarkCalendarBinding
import com.xuanyuwhcm.bdsyapp.R
import app.common.util.long2Str
import app.lib.core.common.calendar.LunarCalendar

class WaterMarkCalendarView(context: Context) :
    WaterMarkBaseVMView<WaterMarkBeanCalendar, ViewWaterMarkCalendarBinding>(context) {

    val lunarCalendar = LunarCalendar()

    override fun getLayoutId(): Int {
        return R.layout.view_water_mark_calendar
    }

    @SuppressLint("SetTextI18n")
    override fun setDataToView(data: WaterMarkBeanCalendar) {

        val date= long2Str(System.currentTimeMillis(),false)
        val dateArray = date.split("-")

        dataBinding?.monthView?.text = "${dateArray[1]}月"
        dataBinding?.dayView?.text = dateArray[2]

        // 根据公历日期初始化农历年份和干支月份信息
        lunarCalendar.initLunarInfo(
            context, dateArray[0].toInt(), dateArray[1].toInt(), dateArray[2].toInt()
        )
        // 农历结果依次为: 年, 月, 日, 是否闰月
        val lunar = lunarCalendar.solarToLunar(
            dateArray[0].toInt(), dateArray[1].toInt(), dateArray[2].toInt()
        )
        // Indexes 1, 2 and 3 of lunar are month, day and leap flag, as the comment above lists;
        // the leap flag goes to both name lookups.
        val lunarDate = lunarCalendar.getLunarMonthName(lunar[1], lunar[3]) +
                lunarCalendar.getLunarDayName(lunar[1], lunar[2], lunar[3])

        dataBinding?.lunarDateView?.text = lunarDate
        // getYearGz, getMonthGz and getEachDayCn follow initLunarInfo, which the comment above
        // says sets up the year and month information, so keep that call before these.
        dataBinding?.yearView?.text =
            "${lunarCalendar.getYearGz()}年 "
        dataBinding?.ganzhiMonthView?.text =
            "${lunarCalendar.getMonthGz()}月"

        dataBinding?.lunarDayView?.text =
            "${lunarCalendar.getEachDayCn()}日"

    }


}
