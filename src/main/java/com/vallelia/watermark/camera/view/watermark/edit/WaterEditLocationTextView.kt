/*
 * Shows a watermark location row: the bean's title goes in detailView, and its detail or a fixed
 * placeholder goes in titleView. Location permission is checked on every bind. A click posts an
 * analytics event and opens LocationSelectDialogFragment, and the string it returns is written
 * into both the bean and the label.
 */
package com.vallelia.watermark.camera.view.watermark.edit

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.config.permission.constants.Permissions
import com.dotools.umlibrary.UMPostUtils
import com.vallelia.watermark.camera.base.BaseVMView
import com.vallelia.watermark.camera.bean.WaterMarkEditSelectTextBean
import com.vallelia.watermark.camera.databinding.ViewItemEditWaterMarkTextBinding
import com.vallelia.watermark.camera.fragment.LocationSelectDialogFragment
import com.tools.permissions.library.DOPermissions
import com.xuanyuwhcm.bdsyapp.R

class WaterEditLocationTextView(context: Context) : BaseVMView<WaterMarkEditSelectTextBean, ViewItemEditWaterMarkTextBinding>(context) {

    override fun getLayoutId(): Int {
        return R.layout.view_item_edit_water_mark_text
    }

    override fun setDataToView(data: WaterMarkEditSelectTextBean) {
        dataBinding!!.detailView.text = data.title
        // Without permission, a non-null detail is not written here, and no click listener is
        // attached. With permission, the row is clickable only when a detail already exists.
        if (!DOPermissions.getInstance().hasPermission(context, *Permissions.LOCATION)) {
            if (data.detail == null) {
                dataBinding!!.titleView.text = "没有定位权限"
            }
        } else {
            if (data.detail == null) {
                dataBinding!!.titleView.text = "未知"
            } else {
                dataBinding!!.titleView.text = data.detail
                dataBinding!!.root.setOnClickListener {
                    showLocationDialog(data)
                }
            }
        }
    }

    private fun showLocationDialog(data: WaterMarkEditSelectTextBean) {
        if (context != null) {
            UMPostUtils.onEvent(context, "loctionrevise")
        }
        val locationSelectDialogFragment = LocationSelectDialogFragment()
        // The cast requires a FragmentActivity context. showNow commits the dialog at once, before
        // the listener below is attached.
        locationSelectDialogFragment.showNow((context as FragmentActivity).supportFragmentManager, "LocationSelectDialogFragment")
        locationSelectDialogFragment.setOnDismissListener(object: LocationSelectDialogFragment.DismissListener {
            override fun onDismissed(locationStr: String?) {
                // A null result leaves both the bean and the label untouched.
                locationStr?.let {
                    data.detail = locationStr
                    dataBinding!!.titleView.text = locationStr
                }
            }

        })
    }
}
