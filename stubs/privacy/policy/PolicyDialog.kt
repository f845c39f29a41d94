// Stand-in for the privacy SDK's consent dialog (privacy.policy.PolicyDialog): a plain dialog
// with agree and disagree buttons that answer through Callback.
package privacy.policy

import android.app.AlertDialog
import android.content.Context

class PolicyDialog(context: Context, private val callback: Callback) {
    interface Callback {
        fun onAgree()
        fun onDisagree()
    }

    private val dialog = AlertDialog.Builder(context)
        .setTitle("隐私政策")
        .setMessage("请阅读并同意隐私政策和用户协议后使用本应用。")
        .setCancelable(false)
        .setPositiveButton("同意") { _, _ -> callback.onAgree() }
        .setNegativeButton("不同意") { _, _ -> callback.onDisagree() }
        .create()

    fun show() = dialog.show()
}
