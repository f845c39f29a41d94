/*
 * Renders each watermark style from a bean and checks the text and visibility it binds. The time
 * and calendar styles go through WaterMarkView, placed in a FrameLayout, where setMode picks the
 * content view from the bean's mode. The project, duty, baby and keep views take the bean through
 * setData. Clock-based text is compared with now() and assertNow(), and day counts with a date
 * nine days back.
 */
package com.vallelia.watermark.camera.view.watermark

import android.view.View
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.vallelia.watermark.camera.bean.WaterMarkBeanBaby
import com.vallelia.watermark.camera.bean.WaterMarkBeanCalendar
import com.vallelia.watermark.camera.bean.WaterMarkBeanDuty
import com.vallelia.watermark.camera.bean.WaterMarkBeanKeep
import com.vallelia.watermark.camera.bean.WaterMarkBeanProject
import com.vallelia.watermark.camera.bean.WaterMarkBeanTime
import com.vallelia.watermark.camera.bean.WaterMarkEnumMode
import com.vallelia.watermark.camera.databinding.ViewWaterMarkCalendarBinding
import com.vallelia.watermark.camera.databinding.ViewWaterMarkDutyBinding
import com.vallelia.watermark.camera.databinding.ViewWaterMarkProjectBinding
import com.vallelia.watermark.camera.databinding.ViewWaterMarkTimeBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class WaterMarkStyleViewsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Formats the current time with the default locale and time zone, in the same pattern the
     * assertion expects.
     */
    private fun now(pattern: String) = SimpleDateFormat(pattern).format(Date())
    /** The text shows now, or the minute before when the clock turned during the test. */
    private fun assertNow(pattern: String, text: CharSequence) = assertTrue(text.toString() in
        listOf(now(pattern), SimpleDateFormat(pattern).format(Date(System.currentTimeMillis() - 60000))))

    @Test
    fun timeStyleShowsTimeDatePlaceAndHidesSwitchedOffRows() {
        val watermark = WaterMarkView(context)
        FrameLayout(context).addView(watermark)
        // With dateMode 1, the asserts expect an HH/mm time and a yyyy/MM/dd date. showPeople on
        // keeps the people row visible, and attestation off hides nameText.
        val bean = WaterMarkBeanTime().apply {
            mode = WaterMarkEnumMode.TIME; dateMode = 1; people = "张三"; showPeople = true; attestation = false
        }
        watermark.setMode(bean)
        watermark.setLocationInfo("北京市海淀区", "50", "116.3")
        val view = watermark.contentView as WaterMarkTimeView
        val b = view.dataBinding as ViewWaterMarkTimeBinding
        assertNow("HH/mm", b.titleText.text.toString())
        assertNow("yyyy/MM/dd", b.textView2.text.toString())
        assertEquals("北京市海淀区", b.textView3.text.toString())
        assertEquals("张三", b.textView5.text.toString())
        assertEquals(View.VISIBLE, (b.textView5.parent as View).visibility)
        assertEquals(View.GONE, b.nameText.visibility)

        bean.showPeople = false
        bean.attestation = true
        // refresh() reads the same bean object, so the flags changed in place take effect. The
        // content view and its binding are fetched again before the asserts.
        watermark.refresh()
        val b2 = (watermark.contentView as WaterMarkTimeView).dataBinding as ViewWaterMarkTimeBinding
        assertEquals(View.GONE, (b2.textView5.parent as View).visibility)
        assertEquals(View.VISIBLE, b2.nameText.visibility)

        // A fix with no place, given again, leaves the shown watermark as it is.
        watermark.setLocationInfo(null, null, null)
        val unknown = watermark.contentView
        watermark.setLocationInfo(null, null, null)
        // The === comparison checks identity, not equality.
        assertTrue(unknown === watermark.contentView)
    }

    @Test
    fun projectStyleShowsOnlyTheRowsSwitchedOn() {
        val view = WaterMarkProjectView(context)
        // With dateMode 2, the date is expected as yyyy年MM月dd日. showName and showPeople keep their
        // rows visible, while showRemarks off hides the remarks row's parent.
        view.setData(WaterMarkBeanProject().apply {
            dateMode = 2; location = "工地"; name = "大桥"; showName = true
            people = "李四"; showPeople = true; remarks = "无"; showRemarks = false
        })
        val b = view.dataBinding as ViewWaterMarkProjectBinding
        assertNow("yyyy年MM月dd日", b.textView3.text.toString())
        assertEquals("大桥", b.textView2.text.toString())
        assertEquals(View.VISIBLE, b.textView2.visibility)
        assertEquals("工地", b.locationText.text.toString())
        assertEquals(View.VISIBLE, (b.peopleText.parent as View).visibility)
        assertEquals(View.GONE, (b.remarksText.parent as View).visibility)
    }

    @Test
    fun dutyStyleShowsTitleAndHintByTheirSwitches() {
        val view = WaterMarkDutyView(context)
        // With dateMode 0, the expected formats are HH:mm for time and yyyy.MM.dd for date.
        // showHint off hides hintView while showTitle keeps titleView.
        view.setData(WaterMarkBeanDuty().apply {
            dateMode = 0; title = "值班"; showTitle = true; hint = "夜班"; showHint = false; location = "门岗"
        })
        val b = view.dataBinding as ViewWaterMarkDutyBinding
        assertNow("HH:mm", b.timeView.text.toString())
        assertNow("yyyy.MM.dd", b.dateView.text.toString())
        assertEquals("值班", b.titleView.text.toString())
        assertEquals(View.VISIBLE, b.titleView.visibility)
        assertEquals(View.GONE, b.hintView.visibility)
        assertEquals("门岗", b.locationView.text.toString())
    }

    @Test
    fun babyAndKeepStylesCountDaysFromTheirDates() {
        // Nine days back, not ten: the start day counts as day 1, so today is expected to read as
        // day 10 in both views.
        val tenDaysAgo = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -9) }.time
        val baby = WaterMarkBabyView(context)
        baby.setData(WaterMarkBeanBaby().apply {
            name = "小明"; birthday = SimpleDateFormat("yyyy-MM-dd").format(tenDaysAgo)
        })
        assertEquals("小明出生第10天", baby.dataBinding!!.dayView.text.toString())
        assertNow("yyyy.MM.dd", baby.dataBinding!!.dateView.text.toString())

        val keep = WaterMarkKeepView(context)
        keep.setData(WaterMarkBeanKeep().apply {
            name = "跑步"; startDate = SimpleDateFormat("yyyy-MM-dd").format(tenDaysAgo); iconName = "keep_icon_run"
        })
        assertEquals("跑步", keep.dataBinding!!.nameView.text.toString())
        assertEquals("第10天", keep.dataBinding!!.dateView.text.toString())
        // iconName is expected to resolve to a drawable, so a non-null drawable shows the lookup
        // worked.
        assertTrue(keep.dataBinding!!.imageView.drawable != null)
    }

    @Test
    fun calendarStyleShowsTodayAndItsLunarDate() {
        val watermark = WaterMarkView(context)
        FrameLayout(context).addView(watermark)
        watermark.setMode(WaterMarkBeanCalendar().apply { mode = WaterMarkEnumMode.CALENDAR })
        val b = (watermark.contentView as WaterMarkCalendarView).dataBinding as ViewWaterMarkCalendarBinding
        assertEquals(now("MM") + "月", b.monthView.text.toString())
        assertNow("dd", b.dayView.text.toString())
        // The lunar date changes daily, so only its shape is checked: an optional leap marker, a
        // month name, then a two-character day.
        assertTrue(b.lunarDateView.text.toString().matches(Regex("闰?[正二三四五六七八九十冬腊]月[初十廿二三][一二三四五六七八九十]")))
        // The year is a stem and branch pair followed by 年 and a trailing space.
        assertTrue(b.yearView.text.toString().matches(Regex("[甲乙丙丁戊己庚辛壬癸][子丑寅卯辰巳午未申酉戌亥]年 ")))
    }
}
