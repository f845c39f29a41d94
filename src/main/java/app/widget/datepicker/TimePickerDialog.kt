/*
 * Wraps a DatePicker and a 24-hour TimePicker in one dialog built at construction. begin and end
 * bound the date picker, show(time) seeds both pickers and opens the dialog, and OK turns the
 * picked fields back into millis for the callback. showTime switches between date-and-time and
 * date-only results through withTime, which OK reads at the moment it is pressed.
 */
package app.widget.datepicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import com.xuanyuwhcm.bdsyapp.R
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Picks a date (and a time unless showTime(false)) between begin and end, both "yyyy-MM-dd HH:mm".
 * OK reports the picked moment in millis.
 */
class TimePickerDialog(
    context: Context,
    private val callback: (Long) -> Unit,
    begin: String,
    end: String
) {
    private val view = LayoutInflater.from(context).inflate(R.layout.dialog_date_picker, null, false)
    private val datePicker = view.findViewById<DatePicker>(R.id.date_picker_date)
    private val timePicker = view.findViewById<TimePicker>(R.id.date_picker_time)
    private val dialog = AlertDialog.Builder(context, R.style.DialogStyle).setView(view).create()
    private var withTime = true

    init {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        // Both bounds are parsed in the default time zone; text that does not match the pattern
        // makes parse throw, so the dialog cannot be built.
        datePicker.minDate = format.parse(begin)!!.time
        datePicker.maxDate = format.parse(end)!!.time
        timePicker.setIs24HourView(true)
        view.findViewById<TextView>(R.id.date_picker_ok).setOnClickListener {
            dialog.dismiss()
            val picked = Calendar.getInstance()
            // With the time hidden the result is midnight of the picked day, e.g. a picker still
            // showing 14:30 gives 00:00. Seconds and millis are zeroed, so the same pick always
            // gives the same millis.
            picked.set(datePicker.year, datePicker.month, datePicker.dayOfMonth,
                if (withTime) timePicker.hour else 0, if (withTime) timePicker.minute else 0, 0)
            picked.set(Calendar.MILLISECOND, 0)
            callback(picked.timeInMillis)
        }
        view.findViewById<TextView>(R.id.date_picker_no).setOnClickListener { dialog.dismiss() }
    }

    fun setCancelable(cancelable: Boolean) = dialog.setCancelable(cancelable)

    fun showTime(show: Boolean) {
        withTime = show
        timePicker.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The platform pickers stop at their ends: looping is off whatever is asked. */
    fun setScrollLoop(loop: Boolean) {}

    fun setCanShowAnim(show: Boolean) {
        // Passing true leaves the window's animations as they are; only false clears them by
        // setting the animation style to 0.
        if (!show) dialog.window?.setWindowAnimations(0)
    }

    fun show(time: Long) {
        val calendar = Calendar.getInstance().apply { timeInMillis = time }
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        timePicker.hour = calendar.get(Calendar.HOUR_OF_DAY)
        timePicker.minute = calendar.get(Calendar.MINUTE)
        dialog.show()
    }
}
