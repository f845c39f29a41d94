/*
 * Shows the current time in one of four watermark formats, chosen by the bean's dateMode, and lets
 * the user switch format through DateModeDialog. The label is rebuilt from the live clock on each
 * call, so it reflects the moment of binding or of a new selection, not a stored time. The dialog
 * callback writes the picked position into the bean as the new mode and then redraws the label.
 */
package com.vallelia.watermark.camera.view.watermark.edit

import android.content.Context
import app.shared.ui.widget.picker.date.DateModeDialog
import com.vallelia.watermark.camera.base.BaseVMView
import com.vallelia.watermark.camera.bean.WaterMarkEditSelectDateBean
import com.vallelia.watermark.camera.databinding.ViewItemEditWaterMarkDateBinding
import com.xuanyuwhcm.bdsyapp.R
import java.text.SimpleDateFormat
import java.util.Calendar

class WaterEditSelectDateModeView(context: Context) : BaseVMView<WaterMarkEditSelectDateBean, ViewItemEditWaterMarkDateBinding>(context) {

    /**
     * The same mode picks both patterns. Mode 0 gives "yyyy.MM.dd HH:mm" and mode 1 gives
     * "yyyy/MM/dd HH/mm". Mode 2 gives the form with CJK unit characters. Any other value,
     * negatives included, gives "yyyy-MM-dd HH-mm". The formats use the default locale and time
     * zone.
     */
    fun formatDateMode(dateMode: Int): String {
        return StringBuilder().run{
            val dateFormat = when(dateMode) {
                0 -> SimpleDateFormat("yyyy.MM.dd")
                1 -> SimpleDateFormat("yyyy/MM/dd")
                2 -> SimpleDateFormat("yyyy年MM月dd日")
                else -> SimpleDateFormat("yyyy-MM-dd")
            }
            append(dateFormat.format(Calendar.getInstance().time))
            append(' ')
            val timeFormat = when(dateMode) {
                0 -> SimpleDateFormat("HH:mm")
                1 -> SimpleDateFormat("HH/mm")
                2 -> SimpleDateFormat("HH时mm分")
                else -> SimpleDateFormat("HH-mm")
            }
            append(timeFormat.format(Calendar.getInstance().time))
            toString()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.view_item_edit_water_mark_date
    }

    override fun setDataToView(data: WaterMarkEditSelectDateBean) {
        dataBinding!!.secondDateView.text = data.title
        dataBinding!!.firstDateView.text = formatDateMode(data.dateMode)
        dataBinding!!.root.setOnClickListener {
            showDateModeDialog(data)
        }
    }

    private fun showDateModeDialog(data: WaterMarkEditSelectDateBean) {
        val dialogHelper = DateModeDialog(context) { itemPosition, _ ->
            data.dateMode = itemPosition
            dataBinding!!.firstDateView.text = formatDateMode(data.dateMode)
        }
        // Making the dialog non-cancelable means back presses and outside taps do not close it.
        if (dialogHelper.initialized && dialogHelper.dialog != null) {
            dialogHelper.dialog.setCancelable(false)
        }
        dialogHelper.dialog.show()
        // The stored mode is preselected after show, so the picker opens on the current format.
        if (dialogHelper.initialized && dialogHelper.dialog != null || data.dateMode >= 0) {
            dialogHelper.picker.setSelected(data.dateMode)
        }
    }
}
