/*
 * A dialog anchored at the top that offers six watermark styles in a two-column grid, plus a
 * button to hide the watermark. initView reads the saved mode from the "tools_config" preferences
 * and builds the adapter with it. It fills the adapter with six image resources and wires taps on
 * the hide button, the back button and the dialog body. Hiding reports -1 both to
 * itemSelectListener and to the adapter. Dismissal is passed on to the listener set through
 * setOnDismissListener, and pause and resume are reported to UMPostUtils under the fragment's
 * name.
 */
package com.vallelia.watermark.camera.fragment

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dotools.umlibrary.UMPostUtils
import com.vallelia.watermark.camera.adapter.WaterMarkAdapter
import com.vallelia.watermark.camera.base.BaseDialogFragment
import com.xuanyuwhcm.bdsyapp.R

class WaterMarkDialogFragment : BaseDialogFragment() {
    private lateinit var body: ConstraintLayout

    private lateinit var recyclerView: RecyclerView

    lateinit var hideButton: ImageView

    private lateinit var backButton: ImageView

    /**
     * Null until initView runs; each call to initView replaces it with a new adapter built from
     * the saved mode.
     */
    var adapter: WaterMarkAdapter? = null

    override fun getLayoutId() = R.layout.dialog_fragment_watermark_layout

    override fun getDialogStyle() = R.style.DialogTopStyle

    override fun getAnimationStyle() = R.style.DialogTopAnimStyle

    /**
     * Set by the caller; the hide button sends it -1 instead of a grid position.
     */
    var itemSelectListener: WaterMarkAdapter.WaterMarkItemListener? = null

    override fun initView(view: View) {
        body = view.findViewById(R.id.water_mark_body)
        recyclerView = view.findViewById(R.id.waterMarkRecyclerView)
        hideButton = view.findViewById(R.id.watermark_hide)
        backButton = view.findViewById(R.id.watermark_back)
        // 这里 获取本地保存的选择状态
        val mode = requireContext().getSharedPreferences("tools_config", Context.MODE_PRIVATE)
            .getInt("select_water_mark_mode", 0)
        // The saved mode defaults to 0 when nothing has been stored, so the first style starts
        // selected.
        adapter = WaterMarkAdapter(mode)
        // Tapping the body area around the grid closes the dialog.
        body.setOnClickListener {
            dismiss()
        }
        hideButton.setOnClickListener {
            // Nothing in this class clears this tint again, even when a style is picked from the
            // grid.
            hideButton.imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.blue)
            itemSelectListener?.onItemSelected(-1)
            adapter?.selectItemPosition(-1)
        }
        // A saved mode of -1 means the watermark was hidden before, so the hide button opens
        // already tinted.
        if (mode == -1) {
            hideButton.imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.blue)
        }
        // 不取消水印 则会走关闭弹窗的逻辑
        backButton.setOnClickListener { dismiss() }
        // With two columns the six styles fill three rows.
        val manager = GridLayoutManager(recyclerView.context.applicationContext, 2, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = manager
        recyclerView.setHasFixedSize(true)
        adapter?.apply {
            // Index 0 to 4 map to their own images; the else branch covers the last index, 5.
            dataList = arrayListOf<Int>().apply {
                for (i in 0 until 6) {
                    add(
                        when (i) {
                            0 -> R.mipmap.water_mark_mode_time
                            1 -> R.mipmap.water_mark_mode_project
                            2 -> R.mipmap.water_mark_mode_duty
                            3 -> R.mipmap.water_mark_mode_baby
                            4 -> R.mipmap.water_mark_mode_calendar
                            else -> R.mipmap.water_mark_mode_reduce
                        }
                    )
                }
            }
        }
        recyclerView.adapter = adapter
    }

    interface OnDismissListener {
        fun onDismiss()
    }

    private var dismissListener: OnDismissListener? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base class has handled the dismissal; nothing is called when no listener
        // was set.
        dismissListener?.onDismiss()
    }

    fun setOnDismissListener(listener: OnDismissListener) {
        dismissListener = listener
    }

    override fun onPause() {
        super.onPause()
        UMPostUtils.onFragmentPause(requireContext(), "WaterMarkDialogFragment")
    }

    override fun onResume() {
        super.onResume()
        UMPostUtils.onFragmentResume(requireContext(), "WaterMarkDialogFragment")
    }
}
