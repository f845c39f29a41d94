package app.lib.core.common.calendar

import android.content.Context
import android.icu.util.ChineseCalendar
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * Chinese lunar calendar: solar to lunar dates (through the platform's ChineseCalendar), the
 * Chinese names of lunar months and days, and the ganzhi (stem-branch) names of the year, month
 * and day of a solar date.
 */
class LunarCalendar {

    private var yearGz = ""
    private var monthGz = ""
    private var dayGz = ""

    /**
     * Works out the ganzhi year (by lunar year), month (changing at each month's jie solar term)
     * and day of the solar date y-m-d.
     */
    fun initLunarInfo(context: Context, y: Int, m: Int, d: Int) {
        val lunarYear = solarToLunar(y, m, d)[0]
        yearGz = ganZhi(lunarYear - 4)
        // month index counted from 1900-01 (丙子); the ganzhi month starts on the month's jie day
        val monthIndex = (y - 1900) * 12 + m + 11 + if (d >= jieDay(y, m)) 1 else 0
        monthGz = ganZhi(monthIndex)
        // 1970-01-01 was a 辛巳 day (index 17)
        val days = Math.floorDiv(GregorianCalendar(y, m - 1, d, 12, 0).timeInMillis, 86400000L)
        dayGz = ganZhi((days + 17).toInt())
    }

    /**
     * Returns the lunar date of solar y-m-d as [year, month, day, leap] (leap is 1 in a leap month).
     */
    fun solarToLunar(y: Int, m: Int, d: Int): IntArray {
        val chinese = ChineseCalendar()
        chinese.timeInMillis = GregorianCalendar(y, m - 1, d, 12, 0).timeInMillis
        return intArrayOf(
            chinese.get(ChineseCalendar.EXTENDED_YEAR) - 2637,
            chinese.get(Calendar.MONTH) + 1,
            chinese.get(Calendar.DAY_OF_MONTH),
            chinese.get(ChineseCalendar.IS_LEAP_MONTH)
        )
    }

    fun getLunarMonthName(month: Int, leap: Int): String {
        return (if (leap == 1) "闰" else "") + MONTH_NAMES[month - 1] + "月"
    }

    fun getLunarDayName(month: Int, day: Int, leap: Int): String {
        return when (day) {
            10 -> "初十"
            20 -> "二十"
            30 -> "三十"
            else -> arrayOf("初", "十", "廿")[day / 10] + NUMBERS[day % 10 - 1]
        }
    }

    fun getYearGz(): String = yearGz

    fun getMonthGz(): String = monthGz

    fun getEachDayCn(): String = dayGz

    private fun ganZhi(index: Int): String {
        return STEMS[Math.floorMod(index, 10)].toString() + BRANCHES[Math.floorMod(index, 12)]
    }

    /**
     * Day of month of the jie solar term in month m of year y ([Y*D+C]-L, with the constants of
     * the 21st century).
     */
    private fun jieDay(y: Int, m: Int): Int {
        val yy = y % 100
        val l = if (m < 3) yy - 1 else yy
        return Math.floor(yy * 0.2422 + JIE_C[m - 1]).toInt() - Math.floorDiv(l, 4)
    }

    companion object {
        private const val STEMS = "甲乙丙丁戊己庚辛壬癸"
        private const val BRANCHES = "子丑寅卯辰巳午未申酉戌亥"
        private val NUMBERS = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九")
        private val MONTH_NAMES = arrayOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")
        private val JIE_C = doubleArrayOf(5.4055, 3.87, 5.63, 4.81, 5.52, 5.678, 7.108, 7.5, 7.646, 8.318, 7.438, 7.18)
    }
}
