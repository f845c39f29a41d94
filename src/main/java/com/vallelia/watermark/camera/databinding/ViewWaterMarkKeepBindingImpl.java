/*
 * Binds a keep watermark layout to a nullable date string and an observable WaterMarkBeanKeep
 * whose name fills the name view. setKeep registers the bean as local field 0 and sets bit 0x1,
 * setDate sets bit 0x2, and both request a rebind. executeBindings snapshots and clears the bits,
 * then writes only the text views whose inputs changed. The image view is found by id and exposed
 * to callers, but it is never set here.
 */
package com.vallelia.watermark.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewWaterMarkKeepBindingImpl extends ViewWaterMarkKeepBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The image view carries no binding tag, so it is looked up by id into slot 3. The two
        // text views are tagged into slots 1 and 2, and the root takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.xuanyuwhcm.bdsyapp.R.id.water_mark_img, 3);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ViewWaterMarkKeepBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is sized 4 to hold the root and its three children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ViewWaterMarkKeepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the one observable slot that setKeep fills.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the binding tags of the two text views and the root, then tags the root with this
        // binding and schedules the first full bind.
        this.nameView.setTag(null);
        this.dateView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all bit 0x4 on its own matches both the 0x5 and 0x6 masks.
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
        // Ids 4 and 3 match the notifyPropertyChanged calls in setDate and setKeep; any other id
        // returns false.
        if (4 == variableId) {
            setDate((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setKeep((com.vallelia.watermark.camera.bean.WaterMarkBeanKeep) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDate(@Nullable java.lang.String Date) {
        this.mDate = Date;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setKeep(@Nullable com.vallelia.watermark.camera.bean.WaterMarkBeanKeep Keep) {
        // Moves the listener from the previous bean to this one, or drops it for null, so a
        // replaced bean no longer dirties this binding.
        updateRegistration(0, Keep);
        this.mKeep = Keep;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeKeep(fieldId);
        }
        return false;
    }
    public final boolean onChangeKeep(int fieldId) {
        // Only field id 0 marks the keep dirty; other ids return false and request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running during the pass keeps its bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String date = mDate;
        com.vallelia.watermark.camera.bean.WaterMarkBeanKeep keep = mKeep;
        java.lang.String keepName = null;

        if ((dirtyFlags & 0x5L) != 0) {


                // A null keep leaves the name null, so the name view is set to null text instead
                // of keeping the old name.
                if (keep != null) {
                        // read keep.name
                        keepName = keep.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, keepName);
        }
        // Example: setKeep alone gives flags 0x1, which matches 0x5 but not 0x6, so the date view
        // keeps its current text.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, date);
        }
    }
    // dirty flags: 0x1 keep, 0x2 date, 0x4 invalidate all
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
