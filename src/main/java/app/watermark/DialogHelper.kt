/*
 * Builds and shows small styled dialogs (a two-button message, an undismissable loading notice,
 * and a text-input prompt) from inflated layouts. Every show method inflates its layout, wires the
 * buttons, stores the result in the shared dialog field and then calls showDialog, which sizes,
 * centres and animates the window before showing it. Button handlers first dismiss and clear that
 * shared field and only then call the caller's listener. Because one field holds the current
 * dialog, each new dialog replaces the reference to any earlier one.
 */
package app.watermark

import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.xuanyuwhcm.bdsyapp.R

object DialogHelper {
    /**
     * The one dialog reference that all show methods and button handlers share; it is set on
     * create and set back to null when a button dismisses it.
     */
    var dialog: AlertDialog? = null
    /**
     * Must run only after dialog has been created, since every access here uses !! on dialog and
     * its window; the window attributes are applied before show so the first frame already uses
     * the wrap-content size and the animation style.
     */
    fun showDialog() {
        val window = dialog!!.window
        val layoutParams = window!!.attributes
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
        layoutParams.windowAnimations = R.style.DialogAnimStyle
        dialog!!.window!!.attributes = layoutParams
        dialog!!.show()
    }

    fun showMessageDialog(
        context: Context,
        cancelable: Boolean,
        titleText: String,
        messageText: String,
        okText: String,
        noText: String,
        clickListener: ConfirmListener
    ) {
        val builder = AlertDialog.Builder(context, R.style.DialogStyle)
        val dialogView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_msg_layout, null, false)
        val dialogTitle = dialogView.findViewById<TextView>(R.id.dialog_title)
        val dialogOk = dialogView.findViewById<TextView>(R.id.dialog_ok)
        val dialogNo = dialogView.findViewById<TextView>(R.id.dialog_no)
        val dialogMessage = dialogView.findViewById<TextView>(R.id.dialog_message)
        dialogTitle.text = titleText
        dialogMessage.text = messageText
        dialogOk.text = okText
        // An empty noText turns the dialog into a single-button notice; INVISIBLE still keeps the
        // button's space in the layout.
        if (noText != "") {
            dialogNo.text = noText
        } else {
            dialogNo.visibility = View.INVISIBLE
        }
        // Dismissing and clearing the field before onOk runs lets the listener open another dialog
        // without that new reference being wiped to null afterwards.
        dialogOk.setOnClickListener { v: View? ->
            try {
                if (dialog != null && dialog!!.isShowing) {
                    dialog!!.dismiss()
                    dialog = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            clickListener.onOk()
        }
        dialogNo.setOnClickListener { v: View? ->
            try {
                if (dialog != null && dialog!!.isShowing) {
                    dialog!!.dismiss()
                    dialog = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            clickListener.onNo()
        }
        dialog = builder.setView(dialogView).create()
        // The single cancelable flag controls both outside touches and the back key.
        dialog!!.setCanceledOnTouchOutside(cancelable)
        dialog!!.setCancelable(cancelable)
        showDialog()
    }

    /**
     * Neither outside touches nor the back key can close it and it has no buttons, so it stays up
     * until other code dismisses it through the dialog field.
     */
    fun showLoading(context: Context, text: String) {
        val builder = AlertDialog.Builder(context, R.style.DialogStyle)
        val dialogView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_wait_layout, null, false)
        val dialogTitle = dialogView.findViewById<TextView>(R.id.wait_text)
        dialogTitle.text = text
        dialog = builder.setView(dialogView).create()
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setCancelable(false)
        showDialog()
    }

    fun showInputDialog(
        context: Context,
        cancelable: Boolean,
        titleText: String,
        text: String?,
        okText: String,
        noText: String,
        clickListener: InputDialogListener
    ) {
        val builder = AlertDialog.Builder(context, R.style.DialogStyle)
        val dialogView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_water_mark_edit_layout, null, false)
        val dialogTitle = dialogView.findViewById<TextView>(R.id.dialog_edit_title)
        val editText = dialogView.findViewById<EditText>(R.id.dialog_edit_text)
        val dialogOk = dialogView.findViewById<TextView>(R.id.dialog_edit_ok)
        val dialogNo = dialogView.findViewById<TextView>(R.id.dialog_edit_no)
        val editDelete = dialogView.findViewById<ImageView>(R.id.dialog_edit_delete)
        dialogTitle.text = titleText
        // A null text leaves the field empty with a hint built from the title, so a title of "名称"
        // shows the hint "输入名称"; a non-null text is prefilled and later fully selected for quick
        // replacement.
        if (text != null) {
            editText.setText(text)
        } else {
            editText.hint = "输入$titleText"
        }
        dialogOk.text = okText
        dialogNo.text = noText
        dialogOk.setOnClickListener { v: View? ->
            try {
                if (dialog != null && dialog!!.isShowing) {
                    dialog!!.dismiss()
                    dialog = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The text is read when the button is clicked, after dismissal, so it is whatever the
            // user typed last.
            clickListener.onOk(editText.text.toString())
        }
        dialogNo.setOnClickListener { v: View? ->
            try {
                if (dialog != null && dialog!!.isShowing) {
                    dialog!!.dismiss()
                    dialog = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            clickListener.onNo()
        }
        editDelete.setOnClickListener(ClearTextListener(editText))
        dialog = builder.setView(dialogView).create()
        dialog!!.setCanceledOnTouchOutside(cancelable)
        dialog!!.setCancelable(cancelable)
        showDialog()
        try {
            // Runs 300 ms after show, once the dialog is on screen, so the focus request and the
            // soft keyboard apply to the visible edit field; selectAll only runs for prefilled
            // text.
            editText.postDelayed({
                editText.requestFocus()
                editText.isFocusableInTouchMode = true
                if (text != null) editText.selectAll()
                editText.requestFocus()
                val inputMethodManager =
                    editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(editText, 0)
            }, 300) // 调出软键盘
        } catch (ex: Exception) {
        }
    }

    /**
     * Callback for the input dialog; onOk receives the entered text, which may be empty.
     */
    interface InputDialogListener {
        fun onOk(text: String)
        fun onNo()
    }

    interface ConfirmListener {
        fun onOk()
        fun onNo()
    }
}
