/*
 * Builds the whole dialog once in init: a NumberPicker over the mode strings, an OK button that
 * closes the dialog and then reports the position with its string, and a cancel button that only
 * closes it. picker wraps the NumberPicker so a caller can preselect a position before showing
 * dialog.
 */
package app.shared.ui.widget.picker.date

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.xuanyuwhcm.bdsyapp.R

/**
 * Picks one of the watermark date modes (the order of R.array.date_mode_array). OK reports the
 * picked position and its pattern to the listener.
 */
class DateModeDialog(context: Context, listener: (Int, String) -> Unit) {

    val dialog: Dialog

    val picker: Picker

    var initialized = false

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_date_mode, null, false)
        val modes = context.resources.getStringArray(R.array.date_mode_array)
        val numberPicker = view.findViewById<NumberPicker>(R.id.date_mode_picker)
        numberPicker.minValue = 0
        // Values run from 0 to size - 1, e.g. 4 modes give 0 to 3, so the picked value indexes
        // modes directly; with wrapping off the wheel stops at both ends.
        numberPicker.maxValue = modes.size - 1
        numberPicker.displayedValues = modes
        numberPicker.wrapSelectorWheel = false
        picker = Picker(numberPicker)
        dialog = AlertDialog.Builder(context, R.style.DialogStyle).setView(view).create()
        view.findViewById<TextView>(R.id.date_mode_ok).setOnClickListener {
            dialog.dismiss()
            listener(numberPicker.value, modes[numberPicker.value])
        }
        view.findViewById<TextView>(R.id.date_mode_no).setOnClickListener { dialog.dismiss() }
        initialized = true
    }

    class Picker(private val numberPicker: NumberPicker) {
        fun setSelected(position: Int) {
            numberPicker.value = position
        }
    }
}
