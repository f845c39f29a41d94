/*
 * Builds a player in initView, attaches it to the layout's player view and starts the media from
 * the path extra at once; onDestroy releases it.
 */
package com.vallelia.watermark.camera.activity

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.vallelia.watermark.camera.base.BaseDataBindingActivity
import com.vallelia.watermark.camera.databinding.ActivityVideoPlayBinding
import com.xuanyuwhcm.bdsyapp.R

/**
 * @Description: 视频播放页面，播放 "path" 给出的文件
 */
class VideoPlayActivity : BaseDataBindingActivity<ActivityVideoPlayBinding>() {

    var player: SimpleExoPlayer? = null

    override fun getLayoutId() = R.layout.activity_video_play

    override fun initView() {
        player = SimpleExoPlayer.Builder(this).build()
        binding.playerView.player = player
        binding.backButton.setOnClickListener { finish() }
        // A missing path extra throws here through !!; the string is read as a URI.
        player!!.setMediaItem(MediaItem.fromUri(intent.getStringExtra("path")!!))
        player!!.prepare()
        player!!.play()
    }

    override fun onDestroy() {
        super.onDestroy()
        // player is still null only if initView never ran; release frees the player's resources
        // once the page is gone.
        player?.release()
    }
}
