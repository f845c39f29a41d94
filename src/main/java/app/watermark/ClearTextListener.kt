package app.watermark

import android.view.View
import android.widget.EditText

/**
 * Clears the text of the given field when clicked.
 */
class ClearTextListener(private val editText: EditText) : View.OnClickListener {
    override fun onClick(v: View?) {
        editText.setText("")
    }
}
