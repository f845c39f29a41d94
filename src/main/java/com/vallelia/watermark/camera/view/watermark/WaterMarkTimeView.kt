/*
 * Fills the time watermark by binding the bean and then writing two strings into the binding: the
 * current clock time and the current date. Both strings use a pattern chosen by the bean's
 * dateMode.
 */
package com.vallelia.watermark.camera.view.watermark

import android.content.Context
import com.vallelia.watermark.camera.bean.WaterMarkBeanTime
import com.vallelia.watermark.camera.databinding.ViewWaterMarkTimeBinding
import com.xuanyuwhcm.bdsyapp.R
import java.text.SimpleDateFormat
import java.util.Calendar

class WaterMarkTimeView(context: Context) :
    WaterMarkBaseVMView<WaterMarkBeanTime, ViewWaterMarkTimeBinding>(context) {
    override fun setDataToView(data: WaterMarkBeanTime) {
        dataBinding!!.setTimeBean(data)

        // dateMode picks the time separator. At 14:05, mode 0 gives "14:05", mode 1 gives "14/05",
        // mode 2 puts the hour and minute characters after the numbers, and any other value gives
        // "14-05".
        val time = (when (data.dateMode) {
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
        }).format(Calendar.getInstance().time)
        dataBinding!!.setTime(time)

        // This switch reads the same dateMode as the time switch, so the date and time share one
        // separator style. The clock is read again here, separately from the time line.
        val date = (when (data.dateMode) {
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
        }).format(Calendar.getInstance().time)
        dataBinding!!.setDate(date)
    }

    override fun getLayoutId() = R.layout.view_water_mark_time
}
