/*
 * Shows a watermark text row paired with a switch that writes the bean's isOpen. SWITCH_NO_EDIT
 * and ATTESTATION rows are read-only text with the arrow hidden. Other modes open DialogHelper's
 * input dialog on click, and confirming that dialog also turns the switch on. ATTESTATION
 * additionally ties the switch to location access.
 */
package com.vallelia.watermark.camera.view.watermark.edit

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.view.View
import android.widget.CompoundButton
import app.watermark.DialogHelper
import com.tools.permissions.library.DOPermissions
import com.vallelia.watermark.camera.base.BaseVMView
import com.vallelia.watermark.camera.bean.WaterMarkEditEnumMode
import com.vallelia.watermark.camera.bean.WaterMarkEditSelectSwitchBean
import com.vallelia.watermark.camera.databinding.ViewItemEditWaterMarkSwitchBinding
import com.xuanyuwhcm.bdsyapp.R

class WaterEditSelectSwitchView(context: Context) : BaseVMView<WaterMarkEditSelectSwitchBean, ViewItemEditWaterMarkSwitchBinding>(context) {

    override fun getLayoutId(): Int {
        return R.layout.view_item_edit_water_mark_switch
    }

    @SuppressLint("SetTextI18n")
    override fun setDataToView(data: WaterMarkEditSelectSwitchBean) {
        dataBinding!!.detailView.text = data.title
        // This read-only branch attaches no click listener, and a null detail shows a fixed
        // placeholder.
        if (data.editMode == WaterMarkEditEnumMode.SWITCH_NO_EDIT || data.editMode == WaterMarkEditEnumMode.ATTESTATION) {
            if (data.detail != null) {
                dataBinding!!.titleView.text = data.detail
            } else {
                dataBinding!!.titleView.text = "未知"
            }
            if (dataBinding!!.arrowView.visibility != View.INVISIBLE) {
                dataBinding!!.arrowView.visibility = View.INVISIBLE
            }
        } else {
            if (data.detail != null) {
                dataBinding!!.titleView.text = data.detail
            } else {
                // The placeholder prompt is built from the row's title.
                dataBinding!!.titleView.text = "请输入${data.title}"
            }
            dataBinding!!.root.setOnClickListener {
                showInputDialog(data)
            }
        }
        if (data.editMode == WaterMarkEditEnumMode.ATTESTATION) {
            // The switch is forced off and disabled unless both coarse and fine location
            // permissions are held and both the GPS and network providers are enabled. In that
            // case isOpen itself is left as it was, even though the switch shows off.
            if (!DOPermissions.getInstance().hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION") || !(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(
                    LocationManager.GPS_PROVIDER) || !(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(
                    LocationManager.NETWORK_PROVIDER)) {
                dataBinding?.switchView?.isChecked = false
                dataBinding?.switchView?.isEnabled = false
            } else {
                dataBinding?.switchView?.isChecked = data.isOpen
                dataBinding?.switchView?.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
                    data.isOpen = isChecked
                }
            }
        } else {
            // The listener is attached before isChecked is set, so restoring the value can fire it
            // and write the same value back.
            dataBinding?.switchView?.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
                data.isOpen = isChecked
            }
            dataBinding?.switchView?.isChecked = data.isOpen
        }
    }

    private fun showInputDialog(data: WaterMarkEditSelectSwitchBean) {
        // data.title is asserted non-null, so clicking a row without a title throws.
        DialogHelper.showInputDialog(
            context,
            false,
            data.title!!,
            data.detail,
            context.getString(R.string.dialog_ok),
            context.getString(R.string.dialog_no),
            object : DialogHelper.InputDialogListener {
                override fun onOk(inputStr: String) {
                    data.detail = inputStr
                    dataBinding!!.titleView.text = inputStr
                    // isOpen is also assigned directly, because the switch fires no change event
                    // when it is already checked.
                    dataBinding?.switchView?.isChecked = true
                    data.isOpen = true
                }

                // Cancelling leaves both the bean and the row unchanged.
                override fun onNo() {}
            })
    }
}
