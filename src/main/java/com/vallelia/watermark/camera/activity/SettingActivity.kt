/*
 * Settings screen that shows the app's version name and, when KGSManager's status check passes, a
 * button that is hidden by default. Pause and resume are reported to UMPostUtils.
 */
package com.vallelia.watermark.camera.activity

import android.view.View
import com.dotools.umlibrary.UMPostUtils
import com.dtbus.ggs.KGSManager
import com.vallelia.watermark.camera.base.BaseDataBindingActivity
import com.vallelia.watermark.camera.databinding.ActivitySettingBinding
import com.xuanyuwhcm.bdsyapp.R

/**
 * @Description: 设置页面
 */
class SettingActivity : BaseDataBindingActivity<ActivitySettingBinding>() {

    override fun getLayoutId() = R.layout.activity_setting

    override fun initData() {}

    override fun initView() {
        binding.run {
            presenter = ClickProxy()
            toolbar.setNavigationOnClickListener { onBackPressed() }

            versionText.text = applicationContext.packageName.run {
                return@run try {
                    // If the package lookup throws, the version label is left empty instead of
                    // crashing the screen.
                    packageManager.getPackageInfo(this, 0).versionName
                } catch (e: Exception) {
                    ""
                }
            }
        }
        val kgsAdvert = KGSManager.getGJX()
        // The button is only ever made visible here, never hidden again, so a false status leaves
        // the layout's default visibility unchanged.
        if (KGSManager.getKGStatus(kgsAdvert,applicationContext)){
            binding.appWallButton.visibility=View.VISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        UMPostUtils.onActivityPause(this);
    }

    override fun onResume() {
        super.onResume()
        UMPostUtils.onActivityResume(this)
    }

    inner class ClickProxy {
        /**
         * Lets the bound layout reach this activity.
         */
        val activity: SettingActivity get() = this@SettingActivity
    }
}
