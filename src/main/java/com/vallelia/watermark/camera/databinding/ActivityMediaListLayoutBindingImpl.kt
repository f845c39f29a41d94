/*
 * Data-binding implementation for the media list layout. The secondary constructor maps nine views
 * into an array by index, and init pulls the root and delete views from that array. init also
 * creates three PositionClickListener callbacks and calls invalidateAll. executeBindings clears
 * the dirty bits under a lock and attaches the callbacks to the delete, empty and title text
 * views. Every click lands in onItemClick, which reads mPresenter only at click time, so
 * setPresenter can run before or after the listeners are attached.
 */
package com.vallelia.watermark.camera.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import com.dotools.umlibrary.UMPostUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.vallelia.watermark.camera.activity.MediaListActivity
import com.xuanyuwhcm.bdsyapp.R
import widget.PositionClickListener
import app.listener.MediaDeleteCallback
import app.watermark.DialogHelper
import app.watermark.ShareUtil

class ActivityMediaListLayoutBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any>) : ActivityMediaListLayoutBinding(bindingComponent, root, 0 ,
        bindings[5] as Toolbar
        , bindings[4] as AppBarLayout
        , bindings[2] as TextView
        , bindings[1] as TextView
        , bindings[8] as LinearLayout
        , bindings[6] as TabLayout
        , bindings[7] as ViewPager
        ), PositionClickListener.ItemClickListener {
    /**
     * Dirty bits are 0x1 (set by setPresenter) and 0x2 (set by invalidateAll). They are read and
     * written only inside synchronized(this), and executeBindings resets them to zero.
     */
    private var mDirtyFlags: Long
    private val mCallback4: PositionClickListener
    private val mCallback2: PositionClickListener
    private val mCallback3: PositionClickListener
    private val _rootLayout: RelativeLayout
    private val deleteButton: TextView

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds)
    )

    override fun setPresenter(presenter: MediaListActivity.MultiSelectHandler?) {
        this.mPresenter = presenter
        synchronized(this) {
            // ORing keeps any bit already pending, so a presenter change cannot erase an
            // outstanding invalidate.
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        // Id 2 is the same variable id that setVariable accepts for the presenter.
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to do.
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only variable id 2 is handled. Any other id returns false so the caller knows the
        // variable was not set here.
        if (2 == variableId) {
            setPresenter(variable as MediaListActivity.MultiSelectHandler?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Plain assignment replaces all bits with 0x2. Any 0x1 pending at this point is
            // dropped, which loses nothing because executeBindings tests only 0x2.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        // Snapshotting and clearing inside the lock means a setPresenter racing with this pass
        // sets fresh bits for the next pass instead of being wiped.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        // Listeners are attached only on bit 0x2, so a presenter change alone does not reattach
        // them. That is not needed because the callbacks fetch the presenter on each click.
        if ((dirtyFlags and 0x2L) != 0L) {
            this.deleteButton.setOnClickListener(mCallback4)
            this.emptyText.setOnClickListener(mCallback2)
            this.titleText.setOnClickListener(mCallback3)
        }
    }

    /**
     * sourceId is the id each PositionClickListener got in init: 1 for emptyText (the toggle), 2 for
     * titleText (share), 3 for deleteButton.
     */
    override fun onItemClick(sourceId: Int, callbackArg_0: View) {
        // The presenter is copied once so every branch uses the same handler. With a null
        // presenter, every click does nothing.
        val presenter = mPresenter
        when (sourceId) {
            1 -> if (presenter != null) {
                presenter.toggle()
            }
            2 ->
                if (presenter != null) {
                    // If the selection is null or empty, the share branch does nothing, and the
                    // toggle below is not reached either.
                    val list = MediaListActivity.getSelectedItems(presenter.getActivity())
                    if ((list != null) && (!list.isEmpty())) {
                        UMPostUtils.onEvent(
                            presenter.getActivity().applicationContext,
                            "shoted_multiple_pic_share_click"
                        )
                        // The third argument is true only when the activity's pager shows page
                        // index 1. GalleryDialogFragment fills the same position from
                        // MediaBean.isVideo.
                        ShareUtil.shareMedia(
                            presenter.getActivity(),
                            list.toTypedArray(),
                            presenter.getActivity().binding.viewPager.currentItem == 1
                        )
                        // Selection mode is toggled only after a share has been started.
                        presenter.toggle()
                    }
                }
            3 -> if (presenter != null) {
                val list = MediaListActivity.getSelectedItems(presenter.getActivity())
                if ((list != null) && (!list.isEmpty())) {
                    val title: String = presenter.getActivity().getResources().getString(R.string.dialog_delete_hint)
                    val msg: String = presenter.getActivity().getResources().getString(R.string.dialog_delete_msg)
                    val ok: String = presenter.getActivity().getResources().getString(R.string.ok)
                    val cancel: String = presenter.getActivity().getResources().getString(R.string.cancel)
                    // This only asks for confirmation. The actual removal is left to
                    // MediaDeleteCallback, which receives the selected list, the activity and the
                    // presenter.
                    DialogHelper.showMessageDialog(
                        presenter.getActivity(),
                        false,
                        title,
                        msg,
                        ok,
                        cancel,
                        MediaDeleteCallback(list, presenter.getActivity(), presenter)
                    );
                }
            }
        }
    }

    companion object {
        /**
         * Maps layout view ids to binding indices 4 to 8, matching the casts of bindings[4] to
         * bindings[8] passed to the superclass.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.media_appbar, 4)
            sViewsWithIds.put(R.id.all_shot_toolbar, 5)
            sViewsWithIds.put(R.id.tabs, 6)
            sViewsWithIds.put(R.id.view_pager, 7)
            sViewsWithIds.put(R.id.share_layout, 8)
        }
    }

    init {
        // Every bit is set first, but invalidateAll at the end of init overwrites this with 0x2.
        mDirtyFlags = -0x1L
        _rootLayout = bindings[0] as RelativeLayout
        // Clearing the tags removes the binding markers once mapBindings has used them to locate
        // the views.
        _rootLayout.setTag(null)
        deleteButton = bindings[3] as TextView
        deleteButton.setTag(null)
        emptyText.setTag(null)
        titleText.setTag(null)
        setRootTag(root)
        // These ids must match the branches in onItemClick.
        mCallback4 = PositionClickListener(this, 3)
        mCallback2 = PositionClickListener(this, 1)
        mCallback3 = PositionClickListener(this, 2)
        invalidateAll()
    }
}
