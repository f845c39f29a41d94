/*
 * Builds a full-width, wrap-height popup from a permission-alert layout, fills in its message and
 * button text, and forwards button taps to an AgreeClickListener. The views are looked up in
 * property initializers that run before the init block, so the text and click handler can be set
 * there.
 */
package d.d.d

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.dotools.procommon.R

/**
 * 权限申请窗口
 */
class PermissionAlertPopup(context: Context?, msg: String, btnName: String, listener: AgreeClickListener?) :
    PopupWindow() {

    val message = msg
    var popupView: View? = LayoutInflater.from(context).inflate(R.layout.popwin_permission_alert, null)
    var agreeButton: TextView? = popupView?.findViewById(R.id.btn_agree)
    var messageView: TextView? = popupView?.findViewById(R.id.txt_msg)

    interface AgreeClickListener {
        fun onAgree()
    }

    init {
        //显示消息
        if (!TextUtils.isEmpty(message)) {
            // An empty message leaves the layout's own text in place, and the same holds for an
            // empty button name below.
            messageView?.text = message
        }
        //显示按钮的内容
        if (!TextUtils.isEmpty(btnName)) {
            agreeButton?.text = btnName
        }
        // 同意按钮
        agreeButton?.setOnClickListener { listener?.onAgree() }
        setContentView(popupView)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // With focus off, the popup does not take input focus away from the window underneath.
        isFocusable = false
        animationStyle = R.style.popwin_anim
    }
}
