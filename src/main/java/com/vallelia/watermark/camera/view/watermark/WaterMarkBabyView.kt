/*
 * Fills the baby watermark: binds the bean, writes today's date in one of four styles chosen by
 * dateMode, and writes a day count from daysSinceBirthday. That method parses a yyyy-MM-dd
 * birthday and counts whole days up to now, with the birth day itself counted as day 1.
 */
package com.vallelia.watermark.camera.view.watermark

import android.annotation.SuppressLint
import android.content.Context
import com.vallelia.watermark.camera.bean.WaterMarkBeanBaby
import com.vallelia.watermark.camera.databinding.ViewWaterMarkBabyBinding
import com.xuanyuwhcm.bdsyapp.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class WaterMarkBabyView(context: Context) :
    WaterMarkBaseVMView<WaterMarkBeanBaby, ViewWaterMarkBabyBinding>(context) {
    override fun getLayoutId(): Int {
        return R.layout.view_water_mark_baby
    }

    @SuppressLint("SetTextI18n")
    override fun setDataToView(data: WaterMarkBeanBaby) {
        dataBinding?.setBaby(data)

        // dateMode 0, 1 and 2 give dot, slash and Chinese year-month-day forms; any other value,
        // negatives included, falls back to yyyy-MM-dd.
        var dateFormat: SimpleDateFormat = when (data.dateMode) {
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
        dataBinding?.dateView?.text = dateFormat.format(Calendar.getInstance().time)

        // With a name the label reads name plus 出生第N天; without one it is only 出生第N天.
        if (data.name != null) {
            dataBinding?.dayView?.text =
                "${data.name}出生第${daysSinceBirthday(data.birthday)}天"
        } else {
            dataBinding?.dayView?.text =
                StringBuilder("出生第").append(daysSinceBirthday(data.birthday))
                    .append('天').toString()
        }

    }

    fun daysSinceBirthday(birthday: String?): String {
        if (birthday == null) {
            return "1";
        } else {
            var date: Date? = null
            try {
                date = SimpleDateFormat("yyyy-MM-dd").parse(birthday)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            val diffInMilliseconds = System.currentTimeMillis() - date!!.time
            // A day is 86,400,000 ms, and Long division truncates, so a birthday earlier today
            // gives 0 and the method returns "1". Example: 2.5 days elapsed gives 2, then "3".
            val diffInDays = diffInMilliseconds / (1000 * 60 * 60 * 24)
            return (diffInDays + 1).toString()
        }
    }


}
