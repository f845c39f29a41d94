/*
 * A dialog showing a four-column grid of icons whose names come from R.array.icon_id_name_array.
 * BaseDialogFragment is given the layout, style and animation through the get methods and calls
 * initView to build the views. Tapping an icon stores its name from that array and dismisses the
 * dialog. onDismiss then passes the stored name to the listener, or null if the dialog closed
 * without a tap. setOnDismissListener must be called before dismissal for the result to be
 * delivered.
 */
package com.vallelia.watermark.camera.fragment

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dotools.umlibrary.UMPostUtils
import com.vallelia.watermark.camera.adapter.SelectIconListAdapter
import com.vallelia.watermark.camera.base.BaseDialogFragment
import com.xuanyuwhcm.bdsyapp.R

class IconSelectDialogFragment : BaseDialogFragment() {
    private lateinit var toolbar: Toolbar
    private val adapter = SelectIconListAdapter()
    private lateinit var recyclerView: RecyclerView

    /**
     * Stays null unless an icon is tapped, which lets the listener tell a cancel from a choice.
     */
    private var selectedIconName: String? = null
    private var dismissListener: IconSelectListener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_icon_layout
    }

    override fun getDialogStyle(): Int {
        return R.style.DialogStyle
    }

    override fun getAnimationStyle(): Int {
        return R.style.DialogAnimStyle
    }

    override fun initView(view: View) {
        toolbar = view.findViewById(R.id.icon_toolbar)
        toolbar.setNavigationOnClickListener(View.OnClickListener {
            onCloseClick(it)
        })
        // This one array both fills the adapter and supplies the returned names, so a grid
        // position always maps to the name shown at that cell.
        val iconNames = requireContext().resources.getStringArray(R.array.icon_id_name_array)
        recyclerView = view.findViewById(R.id.iconRecyclerView)
        recyclerView.layoutManager = GridLayoutManager(requireContext().applicationContext, 4, RecyclerView.VERTICAL, false)
        recyclerView.setHasFixedSize(true)
        adapter.listener = object : SelectIconListAdapter.OnIconClickListener {
            override fun onIconClick(position: Int) {
                // For example, tapping position 5 returns the sixth name in the array.
                selectedIconName = iconNames[position]
                dismiss()
            }
        }
        recyclerView.adapter = adapter
        adapter.iconNames = iconNames
        adapter.notifyDataSetChanged()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The value is null when the toolbar close or any other dismissal happens before an icon
        // is tapped.
        dismissListener?.onIconSelected(selectedIconName)
    }

    fun setOnDismissListener(listener: IconSelectListener) {
        dismissListener = listener
    }

    override fun onPause() {
        super.onPause()
        UMPostUtils.onFragmentPause(requireContext(), "IconSelectDialogFragment")
    }

    override fun onResume() {
        super.onResume()
        UMPostUtils.onFragmentResume(requireContext(), "IconSelectDialogFragment")
    }


    interface IconSelectListener {
        fun onIconSelected(iconName: String?)
    }
}
