/*
 * Tests the watermark style picker dialog, hosted in a bare FragmentActivity. open() writes or
 * clears select_water_mark_mode in "tools_config" and shows WaterMarkDialogFragment at once. It
 * sets a listener that records selections and edits as strings in events, and attaches a
 * WaterMarkDialogItemListener to the fragment's adapter. rows() reads each list child's data
 * binding, and selectedRows() reports which rows show their check view. The tests compare that
 * visible selection with the saved mode and the clicks made.
 */
package com.vallelia.watermark.camera.fragment

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.watermark.ui.WaterMarkDialogItemListener
import com.vallelia.watermark.camera.adapter.WaterMarkAdapter
import com.vallelia.watermark.camera.databinding.ViewItemWaterImgLayoutBinding
import androidx.databinding.DataBindingUtil
import com.xuanyuwhcm.bdsyapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WaterMarkPickerTest {
    /**
     * JUnit creates a new test instance per test, so each test gets its own activity and an empty
     * events list.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val events = ArrayList<String>()

    /** Opens the picker as the main screen's watermark button does, with the saved mode. */
    private fun open(savedMode: Int?): WaterMarkDialogFragment {
        val prefs = activity.getSharedPreferences("tools_config", Context.MODE_PRIVATE).edit()
        // clear() removes every key, leaving no saved mode. The first test then expects row 0 to
        // be marked.
        if (savedMode == null) prefs.clear() else prefs.putInt("select_water_mark_mode", savedMode)
        prefs.commit()
        val fragment = WaterMarkDialogFragment()
        // showNow commits the fragment synchronously, so the fragment is shown before its
        // listeners are assigned.
        fragment.showNow(activity.supportFragmentManager, "WaterMarkDialogFragment")
        fragment.itemSelectListener = object : WaterMarkAdapter.WaterMarkItemListener {
            override fun onItemSelected(position: Int) { events.add("select $position") }
            override fun onItemEdit(position: Int) { events.add("edit $position") }
        }
        fragment.adapter?.listener = WaterMarkDialogItemListener(fragment)
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    private fun rows(fragment: WaterMarkDialogFragment): List<ViewItemWaterImgLayoutBinding> {
        val list = fragment.requireDialog().findViewById<RecyclerView>(R.id.waterMarkRecyclerView)
        // Only attached children are mapped. The count of six therefore holds only while every row
        // is laid out at once.
        return (0 until list.childCount).map { DataBindingUtil.getBinding<ViewItemWaterImgLayoutBinding>(list.getChildAt(it))!! }
    }

    private fun selectedRows(fragment: WaterMarkDialogFragment) =
        rows(fragment).indices.filter { rows(fragment)[it].checkView.visibility == View.VISIBLE }

    @Test
    fun listsSixStylesMarksTheSavedOneAndSelectsAnother() {
        val fragment = open(null)
        assertEquals(6, rows(fragment).size)
        assertEquals(listOf(0), selectedRows(fragment))

        // A click on the icon selects row 4. A click on the now visible check view of that
        // selected row reports an edit, so events reads "select 4" then "edit 4".
        rows(fragment)[4].iconView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(4), selectedRows(fragment))
        rows(fragment)[4].checkView.performClick()
        assertEquals(listOf("select 4", "edit 4"), events)
    }

    @Test
    fun hidingClearsTheSelectionAndIsRestoredOnTheNextOpen() {
        val fragment = open(3)
        assertEquals(listOf(3), selectedRows(fragment))
        val hide = fragment.requireDialog().findViewById<View>(R.id.watermark_hide)
        hide.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Hiding reports position -1 to the listener and leaves no row checked.
        assertEquals(listOf("select -1"), events)
        assertEquals(emptyList<Int>(), selectedRows(fragment))
        fragment.dismiss()

        // Reopening with -1 saved shows no row checked and the hide button tinted with
        // R.color.blue.
        val again = open(-1)
        assertEquals(emptyList<Int>(), selectedRows(again))
        assertEquals(ContextCompat.getColorStateList(activity, R.color.blue),
            again.hideButton.imageTintList)
    }
}
