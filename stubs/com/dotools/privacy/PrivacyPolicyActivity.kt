// Stand-in for the privacy SDK's 隐私政策 page (com.dotools.privacy.PrivacyPolicyActivity): a plain page.
package com.dotools.privacy

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

class PrivacyPolicyActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "隐私政策" })
    }
}
