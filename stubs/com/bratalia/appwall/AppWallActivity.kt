// Stand-in for the app wall (com.bratalia.appwall.AppWallActivity): a plain page with no apps.
package com.bratalia.appwall

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

class AppWallActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "应用推荐" })
    }
}
