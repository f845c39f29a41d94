/*
 * Binds a baby watermark layout to one observable WaterMarkBeanBaby and uses its attestation flag
 * to drive the title view's visibility through ViewHelpers.setGoneIf. setBaby registers the bean
 * as local field 0. As a result, both a new bean and a change notification from the current bean
 * set dirty bit 0x1 and request a rebind. The date and day views are looked up by id and exposed
 * to callers, but they get no values here.
 */
package com.vallelia.watermark.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.helper.ViewHelpers;

public class ViewWaterMarkBabyBindingImpl extends ViewWaterMarkBabyBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views without a binding tag are found by resource id: date goes to slot 2 and day to
        // slot 3. The tagged title sits in slot 1 and the root in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.xuanyuwhcm.bdsyapp.R.id.baby_view_date, 2);
        sViewsWithIds.put(com.xuanyuwhcm.bdsyapp.R.id.baby_view_day, 3);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ViewWaterMarkBabyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ViewWaterMarkBabyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the one observable slot that setBaby fills.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.titleView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only the all bit 0x2, which also passes the 0x3 mask used in
                // executeBindings.
                mDirtyFlags = 0x2L;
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
        // Id 3 matches notifyPropertyChanged(3) in setBaby; any other id returns false.
        if (3 == variableId) {
            setBaby((com.vallelia.watermark.camera.bean.WaterMarkBeanBaby) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBaby(@Nullable com.vallelia.watermark.camera.bean.WaterMarkBeanBaby Baby) {
        // Moves the change listener from the previous bean to this one, or drops it when the bean
        // is null, so edits to a replaced bean no longer dirty this binding.
        updateRegistration(0, Baby);
        this.mBaby = Baby;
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
                return onChangeBaby(fieldId);
        }
        return false;
    }
    public final boolean onChangeBaby(int fieldId) {
        // Only field id 0 marks the bean dirty; a change reported under any other id is ignored
        // and returns false.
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
        // Snapshot and clear under the lock, so that a setBaby during the pass leaves its bit set
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallelia.watermark.camera.bean.WaterMarkBeanBaby baby = mBaby;
        boolean babyAttestationBoolean = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean the flag stays false and is negated to true, the same as a bean
                // whose attestation is false.
                if (baby != null) {
                        // read baby.attestation
                        babyAttestationBoolean = baby.getAttestation();
                }
                // read !baby.attestation
                babyAttestationBoolean = !babyAttestationBoolean;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: attestation true passes false here; attestation false or a null bean passes
            // true.
            ViewHelpers.setGoneIf(this.titleView, babyAttestationBoolean);
        }
    }
    // dirty flags: 0x1 baby, 0x2 invalidate all
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
