/*
 * Handles taps in the watermark list. Selecting logs an event, applies the style to the main
 * screen's view model and saves the position in shared preferences. Editing logs an event, closes
 * the dialog and opens WaterMarkEditActivity for that style.
 */
package app.listener

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.dotools.umlibrary.UMPostUtils
import com.vallelia.watermark.camera.activity.MainActivity
import com.vallelia.watermark.camera.activity.WaterMarkEditActivity
import com.vallelia.watermark.camera.adapter.WaterMarkAdapter
import com.vallelia.watermark.camera.fragment.WaterMarkDialogFragment

class WaterMarkItemListener(
    private val activity: MainActivity,
    private val fragment: WaterMarkDialogFragment
) : WaterMarkAdapter.WaterMarkItemListener {

    override fun onItemSelected(position: Int) {
        // Only positions 0 to 5 have events, so any other value, including -1, logs nothing.
        when (position) {
            0 -> UMPostUtils.onEvent(activity.applicationContext, "watermark_timelocate_click")
            1 -> UMPostUtils.onEvent(activity.applicationContext, "watermark_engineering_click")
            2 -> UMPostUtils.onEvent(activity.applicationContext, "watermark_duty_click")
            3 -> UMPostUtils.onEvent(activity.applicationContext, "watermark_baby_click")
            4 -> UMPostUtils.onEvent(activity.applicationContext, "watermark_calendar_click")
            5 -> UMPostUtils.onEvent(activity.applicationContext, "watermark_insist_lcick")
        }
        // -1 表示不使用水印
        if (position == -1) {
            activity.mainViewModel?.flag?.set(true)
            activity.requireBinding().waterMarkView.setMode(null)
            activity.requireBinding().videoWaterMarkView.setMode(null)
        } else {
            // If no loaded style's mode ordinal equals the position, bean becomes null.
            activity.mainViewModel?.flag?.set(false)
            // The list skips styles that failed to load, so the style is found by its mode.
            activity.mainViewModel?.bean?.value = activity.appViewModel?.waterMarkList?.value?.find { it.mode?.ordinal == position }
        }
        // The position is written on every selection, including -1, so the no-watermark choice is
        // restored the same way as any other.
        activity.applicationContext.getSharedPreferences(
            "tools_config",
            Context.MODE_PRIVATE
        ).edit().putInt(
            "select_water_mark_mode",
            position
        ).apply()
    }

    override fun onItemEdit(position: Int) {
        when (position) {
            0 -> UMPostUtils.onEvent(activity.applicationContext, "timelocate_edit_show")
            1 -> UMPostUtils.onEvent(activity.applicationContext, "engineering_edit_show")
            2 -> UMPostUtils.onEvent(activity.applicationContext, "duty_edit_show")
            3 -> UMPostUtils.onEvent(activity.applicationContext, "baby_edit_show")
            4 -> {
                // Position 4 stops here: the dialog stays open and no editor starts.
                Toast.makeText(activity.applicationContext, "该水印不支持编辑", Toast.LENGTH_SHORT).show()
                return
            }
            5 -> UMPostUtils.onEvent(activity.applicationContext, "insist_show")
        }
        fragment.dismiss()
        val intent = Intent(activity, WaterMarkEditActivity::class.java)
        // The mode name is null when no loaded style matches the position.
        intent.putExtra("modeName", activity.appViewModel?.waterMarkList?.value?.find { it.mode?.ordinal == position }?.mode?.name)
        // Request code 33 identifies this edit when its result returns to MainActivity.
        activity.startActivityForResult(intent, 33)
    }
}
