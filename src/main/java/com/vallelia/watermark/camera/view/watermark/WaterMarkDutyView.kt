/*
 * Fills the duty watermark: binds the bean, then formats the current moment twice, once as a time
 * and once as a date. The same dateMode value picks the style of both.
 */
package com.vallelia.watermark.camera.view.watermark

import android.content.Context
import com.vallelia.watermark.camera.bean.WaterMarkBeanDuty
import com.vallelia.watermark.camera.databinding.ViewWaterMarkDutyBinding
import com.xuanyuwhcm.bdsyapp.R
import java.text.SimpleDateFormat
import java.util.Calendar

class WaterMarkDutyView(context: Context) :
    WaterMarkBaseVMView<WaterMarkBeanDuty, ViewWaterMarkDutyBinding>(context) {
    override fun getLayoutId(): Int {
        return R.layout.view_water_mark_duty
    }

    override fun setDataToView(data: WaterMarkBeanDuty) {
        dataBinding?.duty = data

        // Modes 0, 1 and 2 give colon, slash or Chinese hour-minute separators; any other value
        // gives HH-mm. HH always means a 24-hour clock.
        var dateFormat: SimpleDateFormat = when (data.dateMode) {
            0 -> {
                SimpleDateFormat("HH:mm")
            }

            1 -> {
                SimpleDateFormat("HH/mm")
            }

            2 -> {
                SimpleDateFormat("HH时mm分")
            }

            else -> {
                SimpleDateFormat("HH-mm")
            }
        }

        dataBinding?.time = dateFormat.format(Calendar.getInstance().time)

        // The same mode picks the matching date style, so mode 2 gives both a Chinese time and a
        // Chinese date. Calendar.getInstance is called again, so the two strings come from
        // separate clock readings.
        dateFormat = when (data.dateMode) {
            0 -> {
                SimpleDateFormat("yyyy.MM.dd")
            }

            1 -> {
                SimpleDateFormat("yyyy/MM/dd")
            }

            2 -> {
                SimpleDateFormat("yyyy年MM月dd日")
            }

            else -> {
                SimpleDateFormat("yyyy-MM-dd")
            }
        }

        dataBinding?.date = dateFormat.format(Calendar.getInstance().time)

    }


}
