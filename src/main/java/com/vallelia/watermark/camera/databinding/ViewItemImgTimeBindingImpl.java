/*
 * Maps the header layout into two slots and passes slot 1 to the base class as the date text. One
 * flag tracks pending work: the constructor sets it to -1, then invalidateAll sets it to 1 and
 * requests a rebind. executeBindings clears it to 0 without touching any view.
 */
package com.vallelia.watermark.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Has no variables or expressions and only maps the date text.
 */
public class ViewItemImgTimeBindingImpl extends ViewItemImgTimeBinding {

    @NonNull
    public final android.widget.LinearLayout mboundView0;
    public long mDirtyFlags;

    public ViewItemImgTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots found by tag: 0 the root, 1 the date text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private ViewItemImgTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags mapBindings used to find the root and the date text once both are held.
        this.mboundView0.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between construction or invalidateAll and the next pass.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
