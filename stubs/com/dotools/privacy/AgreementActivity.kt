// Stand-in for the privacy SDK's 用户协议 page (com.dotools.privacy.AgreementActivity): a plain page.
package com.dotools.privacy

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

class AgreementActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "用户协议" })
    }
}
