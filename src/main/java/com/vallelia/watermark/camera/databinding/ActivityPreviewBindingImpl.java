/*
 * Wires the photo or video preview screen's three clickable views to the click handler and routes
 * their clicks. The constructor looks up the views through the static id table, creates one
 * PositionClickListener per click target and calls invalidateAll. That call sets the dirty flags,
 * and the next executeBindings attaches the listeners. Each click reaches onItemClick with its
 * position, and onItemClick acts through the presenter field as it stands at that moment. Writes
 * to mDirtyFlags are guarded by synchronized (this), so a bit set on another thread is not lost
 * between reading and clearing.
 */
package com.vallelia.watermark.camera.databinding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dotools.umlibrary.UMPostUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.vallelia.watermark.camera.activity.PreviewActivity;
import com.vallelia.watermark.camera.activity.VideoPlayActivity;
import com.vallelia.watermark.camera.base.BaseDataBindingActivity;
import com.xuanyuwhcm.bdsyapp.R;

import widget.PositionClickListener;
import app.listener.PreviewDeleteCallback;
import app.watermark.DialogHelper;
import app.watermark.ShareUtil;

import kotlin.jvm.internal.Intrinsics;

public class ActivityPreviewBindingImpl extends ActivityPreviewBinding implements PositionClickListener.ItemClickListener {

    /**
     * Each layout id is mapped to its slot in the bindings array; slots 4 to 9 are found by these
     * ids, while slots 0 to 3 come from views that carry none of them.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.preview_toolbar, 4);
        sViewsWithIds.put(R.id.preview_title, 5);
        sViewsWithIds.put(R.id.pre_tt_body, 6);
        sViewsWithIds.put(R.id.pre_photo_view, 7);
        sViewsWithIds.put(R.id.relativeLayout, 8);
        sViewsWithIds.put(R.id.v1, 9);
    }

    @NonNull
    public final ConstraintLayout mboundView0;
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback3;
    /**
     * Bit 2 means the listeners must be attached and bit 1 means the presenter changed; the -1 set
     * in the constructor is replaced by 2 as soon as invalidateAll runs.
     */
    public long mDirtyFlags;

    public ActivityPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the length of the bindings array: one more than 9, the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ActivityPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3], (PhotoView) bindings[7], (RelativeLayout) bindings[6], (ImageView) bindings[1], (TextView) bindings[5], (Toolbar) bindings[4], (RelativeLayout) bindings[8], (TextView) bindings[2], (TextView) bindings[9]);
        this.mDirtyFlags = -1L;

        titleText.setTag(null);

        this.mboundView0 = (ConstraintLayout) bindings[0];

        mboundView0.setTag(null);

        backImage.setTag(null);
        deleteText.setTag(null);

        this.setRootTag(root);
        // The second argument is the position onItemClick receives: deleteText reaches case 3,
        // backImage case 1 and shareText case 2.
        this.mCallback3 = new PositionClickListener(this, 3);
        this.mCallback1 = new PositionClickListener(this, 1);
        this.mCallback2 = new PositionClickListener(this, 2);
        // Runs last, so every final field is assigned before a rebind can read it.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under one lock means a bit set by setPresenter meanwhile is either
        // handled now or kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Only bit 2 is tested, so setPresenter alone never reattaches listeners; it does not need
        // to, because onItemClick reads the presenter at click time.
        if ((dirtyFlags & 2L) != 0L) {

            this.deleteText.setOnClickListener(this.mCallback3);
            this.backImage.setOnClickListener(this.mCallback1);
            this.shareText.setOnClickListener(this.mCallback2);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // 1: play the video, 2: share the file, 3: ask to delete the file
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Read once into a local; with no presenter set, every position is ignored.
        PreviewActivity.ClickProxy presenter = this.presenter;
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    if (presenter != null) {
                        UMPostUtils.INSTANCE.onEvent(presenter.getActivity().getApplicationContext(), "photo_delete_click");
                        BaseDataBindingActivity activity = presenter.getActivity();
                        String title = activity.getResources().getString(R.string.dialog_delete_hint);
                        String message = presenter.getActivity().getResources().getString(R.string.dialog_delete_msg);
                        String ok = presenter.getActivity().getResources().getString(R.string.ok);
                        String cancel = presenter.getActivity().getResources().getString(R.string.cancel);
                        DialogHelper.INSTANCE.showMessageDialog(activity, false, title, message, ok, cancel, new PreviewDeleteCallback(presenter.getActivity()));
                    }
                }
            } else if (presenter != null) {
                UMPostUtils.INSTANCE.onEvent(presenter.getActivity().getApplicationContext(), "photo_share_click");
                PreviewActivity activity = presenter.getActivity();
                String path = activity.getImagePath();
                // Throws before sharing when the activity has no path.
                Intrinsics.checkNotNull(path);
                ShareUtil.INSTANCE.shareMedia(activity, new String[]{path}, activity.isVideo());
            }
        } else if (presenter != null) {
            Intent intent = new Intent(presenter.getActivity(), VideoPlayActivity.class);
            // VideoPlayActivity receives the path under the key "path", and here it is not checked
            // for null.
            intent.putExtra("path", presenter.getActivity().getImagePath());
            presenter.getActivity().startActivity(intent);
        }
    }

    @Override
    public void setPresenter(@Nullable PreviewActivity.ClickProxy presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // 2 is the same variable id that setVariable accepts.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Any other id returns false and leaves the binding unchanged; an object of another type
        // throws ClassCastException on the cast.
        if (2 == variableId) {
            this.setPresenter((PreviewActivity.ClickProxy) variable);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }
}
