/*
 * Backs the watermark edit screen. It takes an app-wide view model and a screen view model, then
 * binds the screen view model and a presenter to the layout. It looks up the watermark bean named
 * by the "modeName" extra and copies location data from the app view model into that bean. It then
 * turns the bean into the edit items the screen shows. initView reads both view models, so
 * initData must have assigned them first.
 */
package com.vallelia.watermark.camera.activity

import com.dotools.umlibrary.UMPostUtils
import com.vallelia.watermark.camera.base.BaseDataBindingActivity
import com.vallelia.watermark.camera.bean.WaterMarkBeanDuty
import com.vallelia.watermark.camera.bean.WaterMarkBeanProject
import com.vallelia.watermark.camera.bean.WaterMarkBeanTime
import com.vallelia.watermark.camera.bean.WaterMarkEnumMode
import com.vallelia.watermark.camera.databinding.ActivityWaterMarkEditBinding
import app.watermark.WatermarkLoader.loadWatermarkBean
import com.vallelia.watermark.camera.viewmodel.AppViewModel
import com.vallelia.watermark.camera.viewmodel.WaterMarkEditViewModel
import com.xuanyuwhcm.bdsyapp.R

class WaterMarkEditActivity : BaseDataBindingActivity<ActivityWaterMarkEditBinding>() {
    var appViewModel: AppViewModel? = null

    @JvmField
    var viewModel: WaterMarkEditViewModel? = null

    override fun initData() {
        appViewModel = getAppViewModel(AppViewModel::class.java)
        viewModel = getViewModel(WaterMarkEditViewModel::class.java)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_water_mark_edit
    }

    override fun onResume() {
        super.onResume()
        UMPostUtils.onActivityResume(this)
    }

    override fun onPause() {
        super.onPause()
        UMPostUtils.onActivityPause(this)
    }

    override fun initView() {
        getBinding().apply {
            presenter = BindingHandler()
            // The this@ qualifier is needed because inside apply a plain viewModel would mean the
            // binding's own property, so the assignment would do nothing useful.
            viewModel = this@WaterMarkEditActivity.viewModel
            //监听返回按钮，finish当前页
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
        }

        // If the extra is missing, the whole block is skipped. If no enum constant name matches it
        // exactly, selectedWatermark keeps whatever value it already had.
        intent.getStringExtra("modeName")?.apply {
            WaterMarkEnumMode.values().forEach {
                if (it.name == this) {
                    viewModel?.selectedWatermark?.value = loadWatermarkBean(applicationContext, it)
                    // return@forEach only ends this lambda call, so the remaining constants are
                    // still checked. Enum names are unique, so there is never a second match.
                    return@forEach
                }
            }
            // The location falls back to "未知" when there is no selected location. Project beans
            // also take the altitude and longitude.
            viewModel?.selectedWatermark?.value?.let { bean ->
                var currentAddress = appViewModel?.selectedLocation ?: "未知"
                // Only these three bean types receive the location. Any other bean goes to the
                // edit-item conversion unchanged.
                if (bean is WaterMarkBeanTime) {
                    bean.location = currentAddress
                } else if (bean is WaterMarkBeanProject) {
                    bean.location = currentAddress
                    // Altitude and longitude are copied as they are, so they stay null if the app
                    // view model is null or has no value.
                    bean.altitude = appViewModel?.altitude
                    bean.longitude = appViewModel?.longitude
                } else if (bean is WaterMarkBeanDuty) {
                    bean.location = currentAddress
                }
                // The edit items are built after the location fields are set, so those values show
                // up in the list.
                viewModel?.editItems?.value = bean.toWaterMarkEditBeanList(applicationContext)
            }
        }
    }

    /**
     * Gives the layout access to the activity through presenter.activity, for example to bind
     * click handlers.
     */
    inner class BindingHandler {
        @JvmField
        val activity = this@WaterMarkEditActivity
    }
}
