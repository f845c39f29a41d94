/*
 * Fills the project watermark: binds the bean and sets today's date in the style chosen by its
 * dateMode.
 */
package com.vallelia.watermark.camera.view.watermark

import android.content.Context
import com.vallelia.watermark.camera.bean.WaterMarkBeanProject
import com.vallelia.watermark.camera.databinding.ViewWaterMarkProjectBinding
import com.xuanyuwhcm.bdsyapp.R
import java.text.SimpleDateFormat
import java.util.Calendar

class WaterMarkProjectView(context: Context) :
    WaterMarkBaseVMView<WaterMarkBeanProject, ViewWaterMarkProjectBinding>(context) {
    override fun getLayoutId(): Int {
        return R.layout.view_water_mark_project
    }

    override fun setDataToView(data: WaterMarkBeanProject) {
        // This uses !! where the sibling views use ?., so calling it before the binding exists
        // throws instead of skipping.
        dataBinding!!.project = data

        // Modes 0–2 give dot, slash and Chinese forms; any other value falls back to yyyy-MM-dd.
        val dateFormat: SimpleDateFormat = when (data.dateMode) {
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


        dataBinding!!.date = dateFormat.format(Calendar.getInstance().time)
    }
}
