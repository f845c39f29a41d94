/*
 * Maps the switch row layout into five slots and hands slots 1 to 4 to the base class in the order
 * arrow, detail, switch, title, matching the ids registered in the static block. Pending work is
 * one flag under the object lock: invalidateAll sets it and asks for a rebind, executeBindings
 * clears it, and hasPendingBindings tests it. Since no variable or observable field is bound, a
 * rebind changes no view.
 */
package com.vallelia.watermark.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The switch row of the watermark editor. Its views are found by id and no variable is
 * bound, so executeBindings only clears the flag.
 */
public class ViewItemEditWaterMarkSwitchBindingImpl extends ViewItemEditWaterMarkSwitchBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must match the casts in the private constructor; a swapped id would,
        // for example, put the title TextView into slot 3 and make the Switch cast fail.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.xuanyuwhcm.bdsyapp.R.id.edit_item_arrow, 1);
        sViewsWithIds.put(com.xuanyuwhcm.bdsyapp.R.id.edit_item_detail, 2);
        sViewsWithIds.put(com.xuanyuwhcm.bdsyapp.R.id.edit_item_switch, 3);
        sViewsWithIds.put(com.xuanyuwhcm.bdsyapp.R.id.edit_item_title, 4);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ViewItemEditWaterMarkSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five is one root slot plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ViewItemEditWaterMarkSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Switch) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag: 0x1 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
