/*
 * Shows the videos held in AppViewModel in a three-column grid, with each DateViewHeader spanning
 * a full row. viewModel is assigned in initData, and initView depends on it for its click
 * handling, its observer and the first list it submits. Every emission of videos updates the
 * adapter and the empty layout through updateEmptyState. A tap opens GalleryDialogFragment on the
 * matching video, and the dialog's report of a deletion triggers loadVideos.
 */
package com.vallelia.watermark.camera.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.watermark.camera.adapter.MediaListAdapter
import com.vallelia.watermark.camera.base.BaseDataBindingFragment
import com.vallelia.watermark.camera.bean.MediaBean
import com.vallelia.watermark.camera.databinding.FragmentVideoLayoutBinding
import com.vallelia.watermark.camera.viewmodel.AppViewModel
import com.xuanyuwhcm.bdsyapp.R

class ListVideoFragment : BaseDataBindingFragment<FragmentVideoLayoutBinding>() {

    private var viewModel: AppViewModel? = null

    var isMultiSelect=false

    val adapter = MediaListAdapter()

    override fun getLayoutId() = R.layout.fragment_video_layout

    override fun initView() {
        val layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
        val binding = getBinding()
        binding.videoRecyclerView.layoutManager = layoutManager
        binding.videoRecyclerView.setHasFixedSize(true)
        binding.videoRecyclerView.adapter = adapter
        // Headers return the full 3 spans and media return 1. So two videos, then a header, then
        // one video lay out as rows of 2, 1 and 1 items.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.currentList[position] is MediaListAdapter.Item.DateViewHeader) 3 else 1
            }
        }
        adapter.setOnClickListener(object : MediaListAdapter.OnMediaClickListener {
            override fun onMediaClick(view: View, data: MediaBean) {
                val dialog = GalleryDialogFragment()
                dialog.showNow(childFragmentManager, "GalleryDialogFragment")
                // The position is looked up by path in the view model's videos, which hold no
                // headers, rather than taken from the adapter list. An unmatched path falls back
                // to 0.
                var videoPos = 0
                for (index in 0 until viewModel!!.videos.value!!.size){
                    if (viewModel!!.videos.value!![index].path == data.path){
                        videoPos = index
                        break
                    }
                }
                dialog.setData(videoPos, viewModel!!.videos.value!!, object : GalleryDialogFragment.DismissListener{
                    override fun onResult(isDelete: Boolean) {
                        // A dialog closed without deleting anything causes no reload.
                        if (isDelete){
                            viewModel?.loadVideos(requireContext().applicationContext)
                        }
                    }
                })
            }
        })

        viewModel?.videos?.observe(this) {
            updateEmptyState(it)
        }
        // The first list is pushed straight away. The empty layout is made visible here when
        // needed, but only updateEmptyState sets it back to GONE.
        adapter.submitMediaList(viewModel?.videos?.value)
        if (viewModel?.videos?.value.isNullOrEmpty()){
            binding.noLayout.visibility=View.VISIBLE
        }
    }

    override fun initData() {
        viewModel = getViewModel(AppViewModel::class.java)
    }

    private fun updateEmptyState(data: ArrayList<MediaBean>?) {
        if (data.isNullOrEmpty()) {
            getBinding().noLayout.visibility = View.VISIBLE
            adapter.submitMediaList(null)
        } else {
            getBinding().noLayout.visibility = View.GONE
            adapter.submitMediaList(data)
        }
    }

    override fun onBackPressed() = requireActivity().finish()

    fun clearSelection() {
        // Resets every video bean's isSelected flag in the live list. The adapter is not told
        // about the change here.
        viewModel?.videos?.value?.let { list ->
            for (bean in list) {
                bean.isSelected = false
            }
        }
    }
}
