/*
 * Relays item events from the watermark list adapter to the dialog fragment's listener. Selecting
 * an item first tints the hide button gray. Editing passes straight through. Nothing is forwarded
 * while the listener is null.
 */
package app.watermark.ui

import androidx.core.content.ContextCompat
import com.vallelia.watermark.camera.adapter.WaterMarkAdapter
import com.vallelia.watermark.camera.fragment.WaterMarkDialogFragment
import com.xuanyuwhcm.bdsyapp.R

class WaterMarkDialogItemListener(
    private val fragment: WaterMarkDialogFragment
) : WaterMarkAdapter.WaterMarkItemListener {
    override fun onItemSelected(position: Int) {
        fragment.hideButton.imageTintList = ContextCompat.getColorStateList(
            fragment.requireContext(),
            R.color.gray_color_two
        )
        fragment.itemSelectListener?.onItemSelected(position)
    }

    override fun onItemEdit(position: Int) {
        fragment.itemSelectListener?.onItemEdit(position)
    }
}
