/*
 * Binds a media cell from one MediaBean using two dirty bits: setMedia stores the bean and sets
 * 0x1, invalidateAll sets 0x2, and each ends in requestRebind. executeBindings takes and clears
 * the bits under the lock. If either bit was set and a bean is present, it loads the thumbnail and
 * updates the video-length and check views from the bean's flags. setVariable with id 1 takes the
 * same path as setMedia.
 */
package com.vallelia.watermark.camera.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.vallelia.watermark.camera.bean.MediaBean;

import app.helper.ViewHelpers;

/**
 * Binds one media cell: the thumbnail from the bean's path, the video length shown only for
 * videos, and the check mark shown while the bean is selected.
 */
public class ViewItemImgLayoutBindingImpl extends ViewItemImgLayoutBinding {

    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final ImageView checkView;

    public ViewItemImgLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots found by tag: 0 the root, 1 the thumbnail, 2 the video length, 3 the check.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private ViewItemImgLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageView.setTag(null);
        this.videoTimeView.setTag(null);
        // The check view is not in the base class, so it is kept here from slot 3.
        this.checkView = (ImageView) bindings[3];
        this.checkView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 1 is the free BR id this layout's variable takes.
        if (1 == variableId) {
            setMedia((MediaBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setMedia(@Nullable MediaBean media) {
        this.mMedia = media;
        synchronized(this) {
            // The OR keeps a pending invalidate-all bit; for example, 0x2 left by the constructor
            // becomes 0x3, and one pass clears both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MediaBean media = mMedia;
        // A null bean leaves all three views as the last bind set them, though the flags are still
        // cleared.
        if ((dirtyFlags & 0x3L) != 0 && media != null) {
            // Glide loads the file at the path, crops it centered to fill the view and replaces
            // any request already running into that view.
            Glide.with(this.imageView).load(media.getPath()).centerCrop().into(this.imageView);
            ViewHelpers.setGoneIf(this.videoTimeView, !media.isVideo());
            ViewHelpers.setGoneIf(this.checkView, !media.isSelected());
        }
    }
    // dirty flags: 0x1 media, 0x2 invalidate all
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
