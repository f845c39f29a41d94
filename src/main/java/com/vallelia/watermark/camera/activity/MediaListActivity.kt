/*
 * Shows a two-tab pager with image files on tab 0 and video files on tab 1, and lets the user
 * switch both lists into multi-select mode. MultiSelectHandler is bound to the layout as its
 * presenter. Its toggle keeps the mode flag, both fragments' adapters and the toolbar in step.
 * getSelectedItems reads the selection from whichever tab is showing. The fragments are created
 * once as fields, so the handler and the companion can reach them directly.
 */
package com.vallelia.watermark.camera.activity

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.dotools.umlibrary.UMPostUtils
import com.vallelia.watermark.camera.adapter.MyPagerAdapter
import com.vallelia.watermark.camera.base.BaseDataBindingActivity
import com.vallelia.watermark.camera.databinding.ActivityMediaListLayoutBinding
import com.vallelia.watermark.camera.fragment.ListImgFragment
import com.vallelia.watermark.camera.fragment.ListVideoFragment
import com.vallelia.watermark.camera.viewmodel.AppViewModel
import com.xuanyuwhcm.bdsyapp.R

/**
 * @Description: 图片/视频列表页
 */
class MediaListActivity : BaseDataBindingActivity<ActivityMediaListLayoutBinding>() {

    var viewModel: AppViewModel? = null

    private val imageFragment = ListImgFragment()
    private val videoFragment = ListVideoFragment()
    /**
     * A single flag shared by both tabs, so switching tabs keeps the current mode.
     */
    private var isMultipleMode: Boolean = false

    override fun getLayoutId() = R.layout.activity_media_list_layout

    override fun initView() {

        // The order here fixes the tab indexes that the setText calls below, toggle and
        // getSelectedItems all rely on: 0 is images and 1 is videos.
        val fragments = ArrayList<Fragment>()
        fragments.add(imageFragment)
        fragments.add(videoFragment)

        val adapter = MyPagerAdapter(this.supportFragmentManager, fragments)

        binding.run {
            setPresenter(MultiSelectHandler())
            toolbar.setNavigationOnClickListener { onBackPressed() }
            viewPager.adapter = adapter
            // setupWithViewPager recreates the tabs from the adapter, so their titles are set only
            // after this call.
            tabLayout.setupWithViewPager(viewPager)

            tabLayout.getTabAt(0)?.setText(R.string.tab_image)
            tabLayout.getTabAt(1)?.setText(R.string.main_tab_video)
        }
    }

    override fun initData() {
        viewModel = getAppViewModel(AppViewModel::class.java)
    }

    override fun onPause() {
        super.onPause()
        UMPostUtils.onActivityPause(this);
    }

    override fun onResume() {
        super.onResume()
        UMPostUtils.onActivityResume(this)
    }

    //多选
    inner class MultiSelectHandler{
        /**
         * Gives the data-bound layout access to the activity, for example so it can call
         * getSelectedItems.
         */
        fun getActivity() = this@MediaListActivity

        /**
         * Each call flips the mode and resets both lists. Every adapter loses its selected
         * positions and paths and is redrawn with the new selectionMode. Leaving the mode also
         * calls clearSelection on each fragment.
         */
        fun toggle() {
            isMultipleMode = !isMultipleMode
            imageFragment.run {
                isMultiSelect = isMultipleMode
                if (!isMultipleMode)
                    clearSelection()
                with(adapter) {
                    selectedPositions.clear()
                    selectedPaths.clear()
                    selectionMode = isMultiSelect
                    notifyDataSetChanged()
                }
            }
            videoFragment.run {
                isMultiSelect = isMultipleMode
                if (!isMultipleMode)
                    clearSelection()
                with(adapter) {
                    selectedPositions.clear()
                    selectedPaths.clear()
                    selectionMode = isMultiSelect
                    notifyDataSetChanged()
                }
            }

            if (isMultipleMode) {
                UMPostUtils.onEvent(applicationContext, "shoted_multiple_click")
                // In multi-select mode, the title is hidden on the video tab and shown on the
                // image tab. The visibility is set only when the mode changes, not when tabs are
                // switched.
                if (binding.viewPager.currentItem == 1) {
                    binding.titleText.visibility = View.GONE
                } else {
                    binding.titleText.visibility = View.VISIBLE
                }
                binding.contentLayout.visibility = View.VISIBLE
                // The same view is the mode toggle's label. It reads "cancel" while selecting and
                // "multiple" otherwise.
                binding.emptyText.text = resources.getString(R.string.cancel)
            } else {
                binding.contentLayout.visibility = View.GONE
                binding.emptyText.text = resources.getString(R.string.multiple)
            }
        }
    }

    companion object{
        /**
         * Returns the selected paths of the visible tab only. clearSelection on that fragment runs
         * before the adapter's selectedPaths list is read. An empty result still returns the empty
         * list, after showing a toast, so callers must check the size themselves.
         */
        fun getSelectedItems(activity: MediaListActivity): ArrayList<String>? {
            var imgPaths: ArrayList<String>? = null
            if (activity.binding.viewPager.currentItem == 0) {
                activity.imageFragment.clearSelection()
                imgPaths = activity.imageFragment.adapter.selectedPaths
            } else {
                activity.videoFragment.clearSelection()
                imgPaths = activity.videoFragment.adapter.selectedPaths
            }
            if (imgPaths == null || imgPaths.isEmpty()) {
                Toast.makeText(activity.applicationContext, "您还没有选择哦", Toast.LENGTH_SHORT).show()
            }
            return imgPaths
        }
    }
}
