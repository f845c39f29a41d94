/*
 * Pages through a media list in a ViewPager. Each page loads its path into a zoomable PhotoView
 * with Glide, and video pages get a play icon that opens VideoPlayActivity with that path. The
 * count field forces a full refresh: after setMediaList or notifyDataSetChanged, getItemPosition
 * returns POSITION_NONE for as many calls as there are items. This makes existing pages get
 * rebuilt instead of reused. photoView and videoIcon only hold the views of the page instantiated
 * most recently.
 */
package com.vallelia.watermark.camera.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.github.chrisbanes.photoview.PhotoView
import com.vallelia.watermark.camera.activity.VideoPlayActivity
import com.vallelia.watermark.camera.bean.MediaBean
import com.xuanyuwhcm.bdsyapp.R

class GalleryPagerAdapter : PagerAdapter() {

    private var mediaList: List<MediaBean>? = null

    /**
     * Countdown of how many more getItemPosition calls should report POSITION_NONE. It is reset to
     * the list size whenever the data changes.
     */
    private var count = 0

    var photoView: PhotoView? = null

    var videoIcon: ImageView? = null

    fun setMediaList(list: List<MediaBean>) {
        this.mediaList = list
        // notifyDataSetChanged sets count again right after this line, so both paths leave count
        // equal to the list size.
        count = getCount()
        notifyDataSetChanged()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {

        (container as ViewPager).removeView(obj as View)
        try {
            // Cancels any pending Glide load for the removed page's view. Failures are printed
            // rather than thrown, so paging carries on.
            Glide.with(container.context.applicationContext).clear(obj)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun getCount(): Int {
        return if (mediaList == null) {
            0
        } else mediaList!!.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }


    override fun getItemPosition(obj: Any): Int {
        return if (count > 0) {
            // Example: with 3 items, the first 3 calls after a change return POSITION_NONE, and
            // the 4th falls through to the default answer.
            count--
            POSITION_NONE
        } else {
            super.getItemPosition(obj)
        }
    }

    /**
     * Reads mediaList with !!, so setMediaList must have been called before any page is created.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = LayoutInflater.from(container.context).inflate(
            R.layout.view_gallery_item_img_layout, container, false
        )
        photoView = item.findViewById(R.id.item_img)
        videoIcon = item.findViewById(R.id.video_play)
        container.addView(item)
        Glide.with(item.context.applicationContext)
            .load(mediaList!![position].path)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(photoView!!)

//        #给视屏id绑定点击时间
        if (mediaList!![position].isVideo) {
            videoIcon?.visibility = View.VISIBLE
            // The listener captures this page's position, so it opens this item's path even though
            // videoIcon is later overwritten by other pages.
            videoIcon?.setOnClickListener {
                val intent = Intent(container.context, VideoPlayActivity::class.java)
                intent.putExtra("path", mediaList!![position].path)
                container.context.startActivity(intent)
            }

        } else {
            videoIcon?.visibility = View.GONE
        }
        return item
    }

    override fun notifyDataSetChanged() {
        this.count = getCount()
        super.notifyDataSetChanged()
    }
}
