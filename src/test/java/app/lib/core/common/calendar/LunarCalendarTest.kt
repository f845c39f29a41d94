/*
 * Checks LunarCalendar's solar-to-lunar conversion, its month and day names, and the sexagenary
 * year, month and day names that initLunarInfo sets up for a date.
 */
package app.lib.core.common.calendar

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LunarCalendarTest {
    private val context = RuntimeEnvironment.getApplication()
    private val calendar = LunarCalendar()

    @Test
    fun springFestival2024() {
        // solarToLunar returns year, month, day and a leap flag, which is 0 here. The month name
        // takes the month and the flag, the day name takes month, day and flag, and together they
        // give 正月初一.
        val lunar = calendar.solarToLunar(2024, 2, 10)
        assertArrayEquals(intArrayOf(2024, 1, 1, 0), lunar)
        assertEquals("正月初一", calendar.getLunarMonthName(lunar[1], lunar[3]) + calendar.getLunarDayName(lunar[1], lunar[2], lunar[3]))
        // The Gz getters take no date, so they read what initLunarInfo last computed. That is why
        // it must run first.
        calendar.initLunarInfo(context, 2024, 2, 10)
        assertEquals("甲辰", calendar.getYearGz())
        assertEquals("丙寅", calendar.getMonthGz())
        assertEquals("甲辰", calendar.getEachDayCn())
    }

    @Test
    fun leapMonthAndDayNames() {
        val lunar = calendar.solarToLunar(2023, 3, 22)
        // The fourth element, 1, marks a leap month, so the month name gains 闰 before 二月.
        assertArrayEquals(intArrayOf(2023, 2, 1, 1), lunar)
        assertEquals("闰二月", calendar.getLunarMonthName(lunar[1], lunar[3]))
        // Day 10 gives 初十, 23 gives 廿三 and 30 gives 三十, each with the leap flag 0.
        assertEquals("初十", calendar.getLunarDayName(1, 10, 0))
        assertEquals("廿三", calendar.getLunarDayName(1, 23, 0))
        assertEquals("三十", calendar.getLunarDayName(12, 30, 0))
    }

    @Test
    fun ganzhiMonthChangesOnTheJieTermAndYearBeforeNewYear() {
        // 2024-02-03 is before 立春 (Feb 4) and before the lunar new year
        calendar.initLunarInfo(context, 2024, 2, 3)
        // Because the date falls before both turning points, the year and month names still follow
        // the previous cycle.
        assertEquals("癸卯", calendar.getYearGz())
        assertEquals("乙丑", calendar.getMonthGz())
        calendar.initLunarInfo(context, 2000, 1, 1)
        assertEquals("戊午", calendar.getEachDayCn())
    }
}
