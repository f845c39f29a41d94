/*
 * Sets up the rating dialog in onCreate. Each of the three buttons first tells the listener, then
 * acts, then dismisses, and the checkbox forwards each change of its checked state.
 */
package camera.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import app.map.core.MapNavigator
import com.xuanyuwhcm.bdsyapp.R

/**
 * Asks for a store rating: praise opens the store page, feedback the mail app, later just closes;
 * the "no more" box is reported as it changes.
 */
class ThumbUpDialog(context: Context, private val listener: ThumbUpListener) : Dialog(context) {

    interface ThumbUpListener {
        fun onFeedback()
        fun onPraise()
        fun onLater()
        fun onNoMoreShowChanged(showed: Boolean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_thumb_up)
        findViewById<View>(R.id.thumb_up_praise).setOnClickListener {
            listener.onPraise()
            // The store address is built from the running app's package name, so it always points
            // at the installed package.
            MapNavigator.openUrl(context, "market://details?id=" + context.packageName)
            dismiss()
        }
        findViewById<View>(R.id.thumb_up_feedback).setOnClickListener {
            listener.onFeedback()
            MapNavigator.openUrl(context, "mailto:feedback@mail.example")
            dismiss()
        }
        findViewById<View>(R.id.thumb_up_later).setOnClickListener {
            listener.onLater()
            dismiss()
        }
        // Only changes are reported: the box's starting state is never sent to the listener.
        findViewById<CheckBox>(R.id.thumb_up_no_more).setOnCheckedChangeListener { _, checked ->
            listener.onNoMoreShowChanged(checked)
        }
    }
}
