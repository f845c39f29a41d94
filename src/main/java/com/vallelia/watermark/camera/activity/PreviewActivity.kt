/*
 * Shows a single media file whose path and type arrive as intent extras. It displays the file name
 * as the title and loads the path into the photo view with Glide. On close, it may ask the shared
 * AppViewModel to reload its image or video list.
 */
package com.vallelia.watermark.camera.activity

import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import app.watermark.MediaFileUtils
import com.dotools.umlibrary.UMPostUtils
import com.vallelia.watermark.camera.base.BaseDataBindingActivity
import com.vallelia.watermark.camera.databinding.ActivityPreviewBinding
import com.vallelia.watermark.camera.viewmodel.AppViewModel
import com.xuanyuwhcm.bdsyapp.R

/**
 * @Description: 图片预览页面
 */
class PreviewActivity : BaseDataBindingActivity<ActivityPreviewBinding>() {

    private var viewModel: AppViewModel? = null
    var imagePath: String? = null
    private var isSaved: Boolean = false
    var isVideo: Boolean = false

    override fun getLayoutId() = R.layout.activity_preview

    override fun initView() {
        // A missing "path" extra ends the activity below before any view is bound. A missing
        // "isVideo" extra means the file is treated as an image.
        imagePath = intent.getStringExtra("path")
        isVideo = intent.getBooleanExtra("isVideo", false)
        val path = imagePath
        if (path == null) {
            Toast.makeText(applicationContext, "加载图片失败", Toast.LENGTH_SHORT).show()
            this@PreviewActivity.finish()
            return
        }

        val fileName = MediaFileUtils.lastPathSegment(path)

        binding.run {
            presenter = ClickProxy()
            toolbar.setNavigationOnClickListener { finish() }
            titleText.text = fileName
            Glide.with(applicationContext).load(imagePath).into(photoView)
            if (isVideo)
                // backImage appears only for videos. For images it keeps the visibility set in the
                // layout.
                backImage.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        viewModel = getAppViewModel(AppViewModel::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The reload matches the type that was previewed, so only the list that could have changed
        // is refreshed.
        if (!isSaved) {
            if (isVideo) {
                viewModel?.loadVideos(applicationContext)
            } else {
                viewModel?.loadImages(applicationContext)
            }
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
        val activity: PreviewActivity get() = this@PreviewActivity
    }
}
