/*
 * Presents the point-of-interest list from an AppViewModel scoped to the application, so the same
 * instance is shared beyond this dialog's activity. initView wires the toolbar first and stops
 * early when there are no POIs. A tap stores the item's title in selectedTitle and in
 * viewModel.selectedLocation, then dismisses. onDismiss hands selectedTitle to the registered
 * listener, and that title is null when the dialog closes without a choice. UMPostUtils records
 * resume, pause and selection events under fixed names.
 */
package com.vallelia.watermark.camera.fragment

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dotools.umlibrary.UMPostUtils
import com.vallelia.watermark.camera.adapter.ListLocationAdapter
import com.vallelia.watermark.camera.base.BaseApp
import com.vallelia.watermark.camera.base.BaseDialogFragment
import com.vallelia.watermark.camera.viewmodel.AppViewModel
import com.xuanyuwhcm.bdsyapp.R

/**
 * Lists the POIs held in the app-wide AppViewModel. The chosen title goes to
 * viewModel.selectedLocation and to the dismiss listener.
 */
class LocationSelectDialogFragment: BaseDialogFragment() {

    private var toolbar: Toolbar ?=null

    private lateinit var recyclerView: RecyclerView

    /**
     * Stays null until a row is tapped, and this null is what the listener receives for a close
     * through the toolbar.
     */
    private var selectedTitle: String?=null

    private var dismissListener: DismissListener ?= null

    var viewModel: AppViewModel?=null

    private val locationAdapter = ListLocationAdapter()

    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_location_layout
    }

    override fun getDialogStyle(): Int {
        return R.style.DialogStyle
    }

    override fun getAnimationStyle(): Int {
        return R.style.DialogAnimStyle
    }

    override fun initView(contentView: View) {
        // The application itself serves as the ViewModelStoreOwner, so BaseApp must provide a
        // store, and the view model lives beyond any single activity.
        viewModel = ViewModelProvider(requireActivity().application as BaseApp,ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)).get(AppViewModel::class.java)
        toolbar=contentView.findViewById(R.id.location_toolbar)
        toolbar?.setNavigationOnClickListener { dismissOnClick(it) }
        // Returning here keeps the toolbar close working on an empty dialog, but recyclerView
        // stays uninitialized and no adapter is attached.
        if (viewModel?.locationInfo?.value?.poiItems.isNullOrEmpty()) return
        recyclerView=contentView.findViewById(R.id.locationRecyclerView)
        recyclerView.layoutManager=LinearLayoutManager(requireContext().applicationContext, RecyclerView.VERTICAL,false)
        recyclerView.addItemDecoration(DividerItemDecoration(requireContext().applicationContext,RecyclerView.VERTICAL))
        recyclerView.setHasFixedSize(true)
        locationAdapter.listener = object : ListLocationAdapter.OnItemClickListener{
            override fun onItemClick(position: Int) {
                UMPostUtils.onEvent(requireContext(),"loctionselect")
                // The position indexes the view model's current poiItems, the same list handed to
                // the adapter below. A missing item or title leaves selectedTitle null.
                selectedTitle = viewModel?.locationInfo?.value?.poiItems?.get(position)?.title
                viewModel?.selectedLocation = selectedTitle
                // The title is stored before dismiss so that onDismiss can already report it.
                dismiss()
            }
        }
        recyclerView.adapter = locationAdapter
        locationAdapter.items = viewModel?.locationInfo?.value?.poiItems
        // items is assigned directly, so a full notifyDataSetChanged is what makes the rows draw.
        locationAdapter.notifyDataSetChanged()
    }

    private fun dismissOnClick(view: View){
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether from a row tap, the toolbar or any other close.
        dismissListener?.onDismissed(selectedTitle)
    }

    override fun onResume() {
        super.onResume()
        UMPostUtils.onFragmentResume(requireContext(), "LocationSelectDialogFragment")
    }

    override fun onPause() {
        super.onPause()
        UMPostUtils.onFragmentPause(requireContext(), "LocationSelectDialogFragment")
    }

    /**
     * Only one listener is held, and a later call replaces the earlier one. It must be set before
     * the dialog is dismissed to receive the result.
     */
    fun setOnDismissListener(listener: DismissListener){
        this.dismissListener = listener
    }

    interface DismissListener{
        fun onDismissed(title:String?)
    }
}
