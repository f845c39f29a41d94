/*
 * Exercises the watermark edit screen end to end. open() stores a bean as JSON in the watermark
 * database under its mode name, starts WaterMarkEditActivity with that "modeName" extra, and idles
 * the main looper so the edit rows exist. Each test clicks a row, fills in the dialog or dialog
 * fragment it opens, and checks the matching entry in the view model's editItems list. The TIME
 * test then taps emptyText to save and reloads the bean through WatermarkLoader. tearDown resets
 * the helper's static instance after each test.
 */
package com.vallelia.watermark.camera.activity

import android.app.Activity
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.watermark.WatermarkDbHelper
import app.watermark.WatermarkLoader
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.google.gson.Gson
import com.vallelia.watermark.camera.base.BaseApp
import com.vallelia.watermark.camera.base.BaseVMView
import com.vallelia.watermark.camera.bean.*
import com.vallelia.watermark.camera.viewmodel.AppViewModel
import com.xuanyuwhcm.bdsyapp.R
import d.g.a.GdLocationInfo
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class WaterMarkEditTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Reflection nulls WatermarkDbHelper's static "instance" field, so the next test's
        // getInstance call cannot hand back the helper created for this test's application.
        WatermarkDbHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Runs every task already posted to the main looper before the following assertions read views
     * or view-model state.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(bean: WaterMarkBaseBean): WaterMarkEditActivity {
        // The row is keyed by the mode name, the same value the "modeName" extra carries.
        // bean.mode must be set or the !! throws.
        WatermarkDbHelper.getInstance(app, "Water_Mark_DB.db", null, 1).insertJson(bean.mode!!.name, Gson().toJson(bean))
        val intent = Intent(app, WaterMarkEditActivity::class.java).putExtra("modeName", bean.mode!!.name)
        val activity = Robolectric.buildActivity(WaterMarkEditActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    /**
     * Each row's item view is a BaseVMView, and getView() returns the inner view that takes
     * clicks. A holder exists only for a position that is laid out, otherwise the !! throws.
     */
    private fun row(activity: WaterMarkEditActivity, index: Int) =
        (activity.getBinding().recyclerView.findViewHolderForAdapterPosition(index)!!.itemView as BaseVMView<*, *>).getView()

    private fun items(activity: WaterMarkEditActivity) = activity.viewModel!!.editItems.value!!

    @Test
    fun timeRowsChangeTheBeanAndSaveUpdatesTheStoredRow() {
        // The location row lists poiItems from AppViewModel's locationInfo. So the permissions,
        // the enabled providers and a location with one POI are put in place before the activity
        // opens.
        shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
        val lm = app.getSystemService(LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // Using the application as ViewModelStoreOwner yields the AppViewModel held in the
        // application's store. The test fills that instance's locationInfo.
        val appVm = ViewModelProvider(app as BaseApp, ViewModelProvider.AndroidViewModelFactory.getInstance(app))[AppViewModel::class.java]
        appVm.locationInfo.value = GdLocationInfo("116.39", "39.90").apply {
            poiItems = arrayListOf(PoiItem("1", LatLonPoint(39.90, 116.39), "天安门", "东城区"))
        }
        val activity = open(WaterMarkBeanTime().apply { mode = WaterMarkEnumMode.TIME })
        // A TIME bean gives four rows in this order: date mode, location, people switch,
        // attestation switch. The index-based lookups below depend on that order.
        assertEquals(4, activity.getBinding().recyclerView.adapter!!.itemCount)

        // date mode row: the date mode dialog
        row(activity, 0).performClick()
        // Setting the NumberPicker value directly needs no scrolling. OK then copies it into the
        // first item's dateMode, giving 2.
        ShadowDialog.getLatestDialog().findViewById<NumberPicker>(R.id.date_mode_picker).value = 2
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.date_mode_ok).performClick()
        assertEquals(2, (items(activity)[0] as WaterMarkEditSelectDateBean).dateMode)

        // location row: the nearby places
        row(activity, 1).performClick()
        // idle() lets the dialog fragment's transaction and its list binding run before the
        // fragment is looked up by tag.
        idle()
        val places = (activity.supportFragmentManager.findFragmentByTag("LocationSelectDialogFragment") as androidx.fragment.app.DialogFragment)
            .requireDialog().findViewById<RecyclerView>(R.id.locationRecyclerView)
        // Child 0 is the single POI added above. Its title becomes the location row's detail and,
        // after saving, the bean's location.
        places.getChildAt(0).performClick()
        idle()
        assertEquals("天安门", (items(activity)[1] as WaterMarkEditSelectTextBean).detail)

        // people switch row: the input dialog turns the switch on
        row(activity, 2).performClick()
        // Typing a name and pressing OK both sets the switch row's detail and turns its switch on,
        // as the next asserts check.
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.dialog_edit_text).setText("王五")
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_edit_ok).performClick()
        val people = items(activity)[2] as WaterMarkEditSelectSwitchBean
        assertEquals("王五", people.detail)
        assertTrue(people.isOpen)
        // attestation switch row: the switch alone
        row(activity, 3).findViewById<android.widget.Switch>(R.id.edit_item_switch).performClick()
        assertEquals(false, (items(activity)[3] as WaterMarkEditSelectSwitchBean).isOpen)

        // emptyText is the save action here. It stores the edited bean, sets RESULT_OK and
        // finishes, and reloading through WatermarkLoader checks each saved field.
        activity.getBinding().emptyText.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
        val saved = WatermarkLoader.loadWatermarkBean(app, WaterMarkEnumMode.TIME) as WaterMarkBeanTime
        assertEquals(2, saved.dateMode)
        assertEquals("天安门", saved.location)
        assertEquals("王五", saved.people)
        assertTrue(saved.showPeople)
        assertEquals(false, saved.attestation)
    }

    @Test
    fun keepRowsTakeTextDateAndIcon() {
        val activity = open(WaterMarkBeanKeep().apply { mode = WaterMarkEnumMode.KEEP })
        row(activity, 0).performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.dialog_edit_text).setText("早起")
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_edit_ok).performClick()
        assertEquals("早起", (items(activity)[0] as WaterMarkEditSelectTextBean).detail)

        row(activity, 1).performClick()
        // Pressing OK without moving the picker yields the current date, formatted yyyy-MM-dd.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.date_picker_ok).performClick()
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(Date()), (items(activity)[1] as WaterMarkEditSelectTextBean).detail)

        row(activity, 2).performClick()
        idle()
        val icons = (activity.supportFragmentManager.findFragmentByTag("IconSelectDialogFragment") as androidx.fragment.app.DialogFragment)
            .requireDialog().findViewById<RecyclerView>(R.id.iconRecyclerView)
        // Child 1 of the icon list is expected to map to keep_icon_read, so the index follows the
        // order the icon fragment lists its icons in.
        icons.getChildAt(1).performClick()
        idle()
        assertEquals("keep_icon_read", (items(activity)[2] as WaterMarkEditSelectIconBean).iconName)
    }
}
