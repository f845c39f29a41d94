/*
 * Shows a blocking "loading" dialog and then requests a full-screen video ad for the current
 * distribution channel. Results are handed to FullVideoAdListener, which gets this activity.
 * onDestroy releases the ad object and closes the dialog. Pause and resume are reported to
 * UMPostUtils.
 */
package com.vallelia.watermark.camera.activity

import android.app.AlertDialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.common.channel.ChannelUtils
import app.listener.FullVideoAdListener
import com.dotools.toutiaolibrary.TT_FullVideo
import com.dotools.umlibrary.UMPostUtils
import com.xuanyuwhcm.bdsyapp.R

class FullVideoActivity : AppCompatActivity() {
    private var fullVideoAd: TT_FullVideo? = null
    var loadingDialog: AlertDialog? = null
    override fun finish() {
        super.finish()
        // Passing 0,0 removes the closing animation.
        overridePendingTransition(0,0)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogB= AlertDialog.Builder(this@FullVideoActivity,R.style.DialogStyle)
        var view=LayoutInflater.from(this@FullVideoActivity).inflate(R.layout.dialog_progress_layout,null,false)
        val textView =view.findViewById<TextView>(R.id.msgText)
        textView.text="正在加载中..."
        loadingDialog = dialogB.setView(view).create()
        // Together with the next line, this means taps outside the dialog and the back key cannot
        // dismiss it. It stays until the activity closes it.
        loadingDialog!!.setCanceledOnTouchOutside(false)
        loadingDialog!!.setCancelable(false)
        // Errors while sizing or showing the dialog are swallowed, so the ad request below still
        // runs even if the dialog cannot appear.
        try {
            val params = loadingDialog!!.window!!.attributes
            params.width =  ViewGroup.LayoutParams.WRAP_CONTENT
            params.height =  ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity=Gravity.CENTER
            params.windowAnimations=R.style.DialogStyle
            loadingDialog!!.window!!.attributes=params
            if (loadingDialog!!.isShowing) loadingDialog!!.dismiss() //先消除已经存在的弹窗
            loadingDialog!!.show()
        }catch (e:Exception){

        }
        fullVideoAd = TT_FullVideo()
        val channel = ChannelUtils.getChannel(applicationContext)
        // The "huawei" channel gets its own ad slot ID. Every other channel, including an unknown
        // one, gets the default.
        var codeId = if ("huawei"==channel) {
            "YOUR_HUAWEI_FULL_VIDEO_CODE_ID" //华为的广告ID
        } else {
            "YOUR_FULL_VIDEO_CODE_ID"  //其他渠道的广告ID
        }
        if (fullVideoAd != null) {
            fullVideoAd!!.LoadTTFullVideo(
                this,
                "YOUR_TT_APP_ID",
                codeId,
                1,
                false,
                1,
                FullVideoAdListener(this)
            )
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // The ad is released before the dialog is dismissed, so both are cleaned up when the
        // activity goes away.
        fullVideoAd?.onDestroy()
        loadingDialog?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        UMPostUtils.onActivityPause(this);
    }

    override fun onResume() {
        super.onResume()
        UMPostUtils.onActivityResume(this)
    }
}
