/*
 * Shows the images held in AppViewModel as a three-column grid in which date headers take a whole
 * row. initData has to run before initView, because initView reads viewModel for the click
 * handler, the observer and the first submission, and a null viewModel means no observer is ever
 * registered. Each emission of images goes through updateEmptyState, which changes the adapter
 * contents and the empty layout together. A tap opens GalleryDialogFragment at that image's index,
 * and a deletion reported back reloads images.
 */
package com.vallelia.watermark.camera.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.watermark.camera.adapter.MediaListAdapter
import com.vallelia.watermark.camera.base.BaseDataBindingFragment
import com.vallelia.watermark.camera.bean.MediaBean
import com.vallelia.watermark.camera.databinding.FragmentImgLayoutBinding
import com.vallelia.watermark.camera.viewmodel.AppViewModel
import com.xuanyuwhcm.bdsyapp.R

class ListImgFragment : BaseDataBindingFragment<FragmentImgLayoutBinding>() {

    private var viewModel: AppViewModel? = null

    var isMultiSelect=false

    val adapter = MediaListAdapter()

    override fun getLayoutId() = R.layout.fragment_img_layout

    override fun initView() {
        val layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
        val binding = getBinding()

        binding.imageRecyclerView.layoutManager = layoutManager
        binding.imageRecyclerView.setHasFixedSize(true)
        binding.imageRecyclerView.adapter = adapter
        // With 3 spans, a DateViewHeader returning 3 fills a row by itself while each media cell
        // takes 1. For example, a header at position 0 followed by four images gives rows of 1, 3
        // and 1 items.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.currentList[position] is MediaListAdapter.Item.DateViewHeader) 3 else 1
            }
        }

        adapter.setOnClickListener(object : MediaListAdapter.OnMediaClickListener {
            override fun onMediaClick(view: View, data: MediaBean) {
                val dialog = GalleryDialogFragment()
                dialog.showNow(childFragmentManager, "GalleryDialogFragment")
                // The index comes from matching path against the view model's list, not from the
                // adapter position, because the adapter list also holds headers. If no path
                // matches, the dialog opens at 0.
                var imagePos = 0
                for (index in 0 until viewModel!!.images.value!!.size){
                    if (viewModel!!.images.value!![index].path == data.path){
                        imagePos = index
                        break
                    }
                }
                dialog.setData(imagePos, viewModel!!.images.value!!, object : GalleryDialogFragment.DismissListener{
                    override fun onResult(isDelete: Boolean) {
                        // Only a reported deletion reloads images. A plain close leaves the list
                        // as it is.
                        if (isDelete){
                           viewModel?.loadImages(requireContext().applicationContext)
                        }
                    }
                })
            }
        })

        viewModel?.images?.observe(this) {
            updateEmptyState(it)
        }
        // The current value is submitted at once. This block only ever shows the empty layout, and
        // hiding it again is left to updateEmptyState.
        adapter.submitMediaList(viewModel?.images?.value)
        if (viewModel?.images?.value.isNullOrEmpty()){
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
        // Clears isSelected on every bean of the current images list in place. Nothing here
        // resubmits the list or notifies the adapter.
        viewModel?.images?.value?.let { list ->
            for (bean in list) {
                bean.isSelected = false
            }
        }
    }
}
