package app.common.util

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Formats a time in millis as "yyyy-MM-dd", or "yyyy-MM-dd HH:mm" when withTime is true.
 */
fun long2Str(time: Long, withTime: Boolean): String {
    return SimpleDateFormat(if (withTime) "yyyy-MM-dd HH:mm" else "yyyy-MM-dd").format(Date(time))
}
