/*
 * Fills the keep watermark: binds the bean, shows an icon found by name among the app's mipmap
 * resources, and sets a 第N天 label from daysSinceStartDate.
 */
package com.vallelia.watermark.camera.view.watermark

import android.content.Context
import com.vallelia.watermark.camera.bean.WaterMarkBeanKeep
import com.vallelia.watermark.camera.databinding.ViewWaterMarkKeepBinding
import com.xuanyuwhcm.bdsyapp.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class WaterMarkKeepView(context: Context) :
    WaterMarkBaseVMView<WaterMarkBeanKeep, ViewWaterMarkKeepBinding>(context) {
    override fun getLayoutId(): Int {
        return R.layout.view_water_mark_keep
    }

    override fun setDataToView(data: WaterMarkBeanKeep) {
        dataBinding?.setKeep(data)
        // 在需要的地方调用getIdentifier方法来加载图片
        if (data.iconName != null) {
            val iconName = data.iconName!!

            // getIdentifier returns 0 when no mipmap in this package has that name; iconName must
            // be a bare resource name, without path or extension.
            dataBinding?.imageView?.setImageResource(
                context.resources.getIdentifier(
                    iconName, "mipmap", context.packageName
                )
            )
        }

        // Both branches set the same text; with a null startDate, daysSinceStartDate returns "1",
        // giving 第1天.
        if (data.startDate != null) {
            dataBinding?.setDate("第${daysSinceStartDate(data.startDate)}天")
        } else {
            dataBinding?.setDate("第${daysSinceStartDate(data.startDate)}天")
        }

    }

    fun daysSinceStartDate(startDate: String?): String {
        if (startDate == null) {
            return "1";
        } else {
            var date: Date? = null
            try {
                date = SimpleDateFormat("yyyy-MM-dd").parse(startDate)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            val diffInMilliseconds = System.currentTimeMillis() - date!!.time
            val diffInDays = diffInMilliseconds / (1000 * 60 * 60 * 24)
            // Whole days since the start, plus one, so the start day is day 1. Example: 30 hours
            // elapsed divides to 1, giving "2".
            return (diffInDays + 1).toString()
        }
    }


}
