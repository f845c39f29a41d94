/*
 * Holds a calendar watermark layout whose eight views are all found by resource id and handed to
 * the base binding, which exposes them for callers to fill. The eight views are the root and seven
 * text views. No variables or observables are bound here, so a rebind pass does nothing but clear
 * the single dirty bit.
 */
package com.vallelia.watermark.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewWaterMarkCalendarBindingImpl extends ViewWaterMarkCalendarBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a slot from 1 to 7, and slot 0 holds the root. This is why mapBindings
        // below is sized 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.xuanyuwhcm.bdsyapp.R.id.calendar_view_month, 1);
        sViewsWithIds.put(com.xuanyuwhcm.bdsyapp.R.id.calendar_view_day, 2);
        sViewsWithIds.put(com.xuanyuwhcm.bdsyapp.R.id.calendar_view_lunar, 3);
        sViewsWithIds.put(com.xuanyuwhcm.bdsyapp.R.id.calendar_view_lunar_text, 4);
        sViewsWithIds.put(com.xuanyuwhcm.bdsyapp.R.id.calendar_view_lunar_year_text, 5);
        sViewsWithIds.put(com.xuanyuwhcm.bdsyapp.R.id.calendar_view_lunar_month_text, 6);
        sViewsWithIds.put(com.xuanyuwhcm.bdsyapp.R.id.calendar_view_lunar_day_text, 7);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ViewWaterMarkCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ViewWaterMarkCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. The text-view slots are passed in a
        // different order from the one in which they were numbered.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding tag before the root is tagged with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The constructor still schedules one pass, after which hasPendingBindings turns false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag. hasPendingBindings reports true until executeBindings
                // clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change is ever handled.
        return false;
    }

    @Override
    public void executeBindings() {
        // nothing is bound; only clear the dirty flags
        synchronized(this) {
            // The lock pairs this reset with the writes in invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flags: 0x1 invalidate all
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
