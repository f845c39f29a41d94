/*
 * Renders one editable watermark text row: the bound bean's title goes into detailView, and its
 * detail goes into titleView, or a prompt built from the title when detail is null. Tapping the
 * row opens either a date picker (SELECT_TIME mode) or a text input dialog. Both write the chosen
 * value back into data.detail and titleView, so the bean is edited in place and callers read the
 * result from the bean rather than from the view.
 */
package com.vallelia.watermark.camera.view.watermark.edit

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.common.util.long2Str
import app.watermark.DialogHelper
import app.widget.datepicker.TimePickerDialog
import com.vallelia.watermark.camera.base.BaseVMView
import com.vallelia.watermark.camera.bean.WaterMarkEditEnumMode
import com.vallelia.watermark.camera.bean.WaterMarkEditSelectTextBean
import com.vallelia.watermark.camera.databinding.ViewItemEditWaterMarkTextBinding
import com.xuanyuwhcm.bdsyapp.R

class WaterEditSelectTextView(context: Context) : BaseVMView<WaterMarkEditSelectTextBean, ViewItemEditWaterMarkTextBinding>(context) {
    override fun getLayoutId(): Int {
        return R.layout.view_item_edit_water_mark_text
    }

    @SuppressLint("SetTextI18n")
    override fun setDataToView(data: WaterMarkEditSelectTextBean) {
        dataBinding!!.detailView.text = data.title
        when (data.editMode) {
            WaterMarkEditEnumMode.SELECT_TIME -> {
                // A null detail falls back to the select prompt prefixed to the title; any
                // non-null detail is shown as it is.
                dataBinding!!.titleView.text = data.detail?.let { it } ?: run {
                    "请选择" + data.title
                }
                dataBinding!!.root.setOnClickListener {
                    showTimePicker(this, data, it)
                }
            }
            else -> {
                dataBinding!!.titleView.text = data.detail?.let { it } ?: run {
                    "请输入" + data.title
                }
                dataBinding!!.root.setOnClickListener {
                    showTextInputDialog(this, data, it)
                }
            }
        }
    }

    companion object {
        private fun showTextInputDialog(
            editView: WaterEditSelectTextView,
            data: WaterMarkEditSelectTextBean,
            view: View
        ) {
            // The dialog is prefilled with the current detail, and only OK updates the bean and
            // the label, so cancelling leaves both unchanged; data.title must be non-null here or
            // the !! throws.
            DialogHelper.showInputDialog(
                editView.context,
                false,
                data.title!!,
                text = data.detail,
                okText = editView.context.getString(R.string.dialog_ok),
                noText = editView.context.getString(R.string.dialog_no),
                object : DialogHelper.InputDialogListener {
                    override fun onOk(str: String) {
                        data.detail = str
                        editView.dataBinding!!.titleView.text = str
                    }

                    override fun onNo() {
                    }
                }
            )
        }

        private fun showTimePicker(
            editView: WaterEditSelectTextView,
            data: WaterMarkEditSelectTextBean,
            view: View
        ) {
            // The current time is formatted with long2Str and passed to the picker after a fixed
            // 1990 start string, and the picker is shown at the current timestamp.
            val timeValue = long2Str(System.currentTimeMillis(), true)
            TimePickerDialog(
                editView.context,
                { timestamp -> applyTimestamp(data, editView, timestamp) },
                "1990-01-01 00:00",
                timeValue
            ).also {
                // Not cancelable, so a back press or a touch outside does not dismiss the picker.
                it.setCancelable(false)
                // 只选择日期，隐藏时、分
                it.showTime(false)
                it.setScrollLoop(false)
                it.setCanShowAnim(false)
            }.show(System.currentTimeMillis())
        }

        private fun applyTimestamp(
            data: WaterMarkEditSelectTextBean,
            view: WaterEditSelectTextView,
            timestamp: Long
        ) {
            // The picked timestamp is formatted with the false flag of long2Str, unlike the true
            // flag used for the current time, and that string becomes both the stored detail and
            // the label.
            val timeValue = long2Str(timestamp, false)
            data.detail = timeValue
            view.dataBinding!!.titleView.text = timeValue
        }
    }

}
