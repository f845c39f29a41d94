/*
 * Shows a watermark icon row whose image is looked up by name among the app's mipmap resources.
 * The bean holds only the icon name. That name is resolved with getIdentifier on bind and again
 * after each pick from IconSelectDialogFragment, and a picked name is also stored back into the
 * bean.
 */
package com.vallelia.watermark.camera.view.watermark.edit

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.vallelia.watermark.camera.base.BaseVMView
import com.vallelia.watermark.camera.bean.WaterMarkEditSelectIconBean
import com.vallelia.watermark.camera.databinding.ViewItemEditWaterMarkIconBinding
import com.vallelia.watermark.camera.fragment.IconSelectDialogFragment
import com.xuanyuwhcm.bdsyapp.R

class WaterEditSelectIconView(context: Context) : BaseVMView<WaterMarkEditSelectIconBean, ViewItemEditWaterMarkIconBinding>(context) {

    override fun getLayoutId(): Int {
        return R.layout.view_item_edit_water_mark_icon
    }

    @SuppressLint("SetTextI18n")
    override fun setDataToView(data: WaterMarkEditSelectIconBean) {
        dataBinding!!.titleView.text = data.title
        // getIdentifier returns 0 for a name with no matching mipmap. A null name leaves whatever
        // image the view already had.
        data.iconName?.let {
            dataBinding!!.iconView.setImageResource(context.resources.getIdentifier(it, "mipmap", context.packageName))
        }
        dataBinding!!.root.setOnClickListener{
            showIconDialog(data)
        }
    }

    private fun showIconDialog(data: WaterMarkEditSelectIconBean) {
        val iconSelectDialogFragment = IconSelectDialogFragment()
        // This requires a FragmentActivity context. A null selection changes neither the bean nor
        // the image.
        iconSelectDialogFragment.showNow((context as FragmentActivity).supportFragmentManager, "IconSelectDialogFragment")
        iconSelectDialogFragment.setOnDismissListener(object: IconSelectDialogFragment.IconSelectListener {
            override fun onIconSelected(selectedIcon: String?) {
                selectedIcon?.let {
                    data.iconName = selectedIcon
                    dataBinding!!.iconView.setImageResource(context.resources.getIdentifier(it, "mipmap", context.packageName))
                }
            }
        })
    }
}
