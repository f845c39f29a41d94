/*
 * Binds a two-image item layout to a nullable Boolean selected flag and a nullable Integer index
 * that is used as a drawable resource id. Each setter stores its value, sets its own dirty bit
 * under the object lock and requests a rebind. executeBindings later snapshots and clears the
 * bits, then updates only the views whose inputs changed. invalidateAll sets the all bit so that
 * the next pass refreshes both views.
 */
package com.vallelia.watermark.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.helper.ViewHelpers;

public class ViewItemWaterImgLayoutBindingImpl extends ViewItemWaterImgLayoutBinding  {

    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ViewItemWaterImgLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views: the root RelativeLayout in slot 0 and the two tagged
        // image views in slots 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ViewItemWaterImgLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the binding tags the lookup relied on, then tags the root with this binding and
        // schedules the first full bind.
        this.iconView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.checkView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing them, so only the all bit 0x4 remains; on
                // its own it satisfies both the 0x5 and 0x6 masks in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 6 and 5 match the ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, and a value of the wrong type fails the cast.
        if (6 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (5 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setIndex(@Nullable java.lang.Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable inputs are registered (the local field count is 0), so a field change
        // never dirties this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a setter that runs during this pass sets a
        // fresh bit and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewSelected = mSelected;
        boolean viewSelectedBoolean = false;
        java.lang.Integer indexViewSrc = mIndex;
        int viewSrcIntViewSrc = 0;

        if ((dirtyFlags & 0x7L) != 0) {
                if ((dirtyFlags & 0x5L) != 0) {
                        // safeUnbox turns null into false, so a null selection is treated like
                        // false and is then negated to true.
                        viewSelectedBoolean = safeUnbox(viewSelected);

                        // read !viewSelectedBoolean
                        viewSelectedBoolean = !viewSelectedBoolean;
                }
                if ((dirtyFlags & 0x6L) != 0) {

                        // A null index unboxes to 0.
                        viewSrcIntViewSrc = safeUnbox(indexViewSrc);
                }
        }

        // Example: setIndex(0) sets bit 0x2 only, so this branch runs but the 0 guard skips
        // setImageResource, and the selection view is not touched.
        if ((dirtyFlags & 0x6L) != 0) {
            // 0 and -1 leave the current image in place
            if (viewSrcIntViewSrc != 0 && viewSrcIntViewSrc != -1) {
                this.iconView.setImageResource(viewSrcIntViewSrc);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Receives the negated flag: true when selected is false or null, and false when it is
            // true.
            ViewHelpers.setInvisibleIf(this.checkView, viewSelectedBoolean);
        }
    }
    // dirty flags: 0x1 selected, 0x2 index, 0x4 invalidate all
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
