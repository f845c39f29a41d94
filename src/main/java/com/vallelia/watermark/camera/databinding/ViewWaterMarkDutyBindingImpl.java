/*
 * Binds a duty watermark layout to two nullable strings, date and time, and to one observable
 * WaterMarkBeanDuty that supplies the title, hint, location and three visibility flags. Each input
 * has its own dirty bit, and executeBindings pairs each bit with the all bit 0x8. As a result,
 * setting the time alone touches only the time view, and a duty change refreshes the duty-driven
 * views without rewriting the date or time text. The duty bean is registered as observable local
 * field 0, so a whole-object change on it is handled like a new setDuty.
 */
package com.vallelia.watermark.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.helper.ViewHelpers;

public class ViewWaterMarkDutyBindingImpl extends ViewWaterMarkDutyBinding  {

    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ViewWaterMarkDutyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots hold the root and six tagged text views. No id table is passed because every
        // child used here carries a binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }
    private ViewWaterMarkDutyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears each child's binding tag, then tags the root with this binding and schedules the
        // first full bind.
        this.attestationView.setTag(null);
        this.dateView.setTag(null);
        this.hintView.setTag(null);
        this.titleView.setTag(null);
        this.timeView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.locationView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the all bit is left, and it passes the 0x9, 0xa and 0xc masks alike.
                mDirtyFlags = 0x8L;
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
        // Ids 4, 3 and 7 match the notifyPropertyChanged calls in setDate, setDuty and setTime.
        // Any other id returns false, and a value of the wrong type fails the cast.
        if (4 == variableId) {
            setDate((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setDuty((com.vallelia.watermark.camera.bean.WaterMarkBeanDuty) variable);
        }
        else if (7 == variableId) {
            setTime((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDate(@Nullable java.lang.String Date) {
        // A String is not observable, so a new date reaches the view only through another setDate
        // call.
        this.mDate = Date;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setDuty(@Nullable com.vallelia.watermark.camera.bean.WaterMarkBeanDuty Duty) {
        // Swaps the change listener to the new bean, or removes it for null, before storing the
        // bean.
        updateRegistration(0, Duty);
        this.mDuty = Duty;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setTime(@Nullable java.lang.String Time) {
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the duty bean, is ever registered.
        switch (localFieldId) {
            case 0 :
                return onChangeDuty(fieldId);
        }
        return false;
    }
    public final boolean onChangeDuty(int fieldId) {
        // Only field id 0 dirties the duty; other ids return false and do not trigger a rebind.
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
        // Snapshotting and clearing under the lock keeps a setter that runs during the pass from
        // being lost: its bit stays set and it requests another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String date = mDate;
        com.vallelia.watermark.camera.bean.WaterMarkBeanDuty duty = mDuty;
        java.lang.String time = mTime;
        java.lang.String dutyTitle = null;
        boolean dutyShowTitleBoolean = false;
        boolean dutyShowHintBoolean = false;
        java.lang.String dutyHint = null;
        java.lang.String dutyLocation = null;
        boolean dutyAttestationBoolean = false;

        // Bit 0x1 or 0x8 means the duty-derived values must be recomputed. The three flags are
        // negated after reading, so each visibility call receives true when its flag is false.
        if ((dirtyFlags & 0x9L) != 0) {


                // A null duty leaves the title, hint and location null and all flags false. After
                // negation, all three visibility calls receive true and the three texts are set to
                // null.
                if (duty != null) {
                        // read duty.showHint
                        dutyShowHintBoolean = duty.getShowHint();
                        // read duty.title
                        dutyTitle = duty.getTitle();
                        // read duty.showTitle
                        dutyShowTitleBoolean = duty.getShowTitle();
                        // read duty.hint
                        dutyHint = duty.getHint();
                        // read duty.attestation
                        dutyAttestationBoolean = duty.getAttestation();
                        // read duty.location
                        dutyLocation = duty.getLocation();
                }
                // read !duty.showHint
                dutyShowHintBoolean = !dutyShowHintBoolean;
                // read !duty.showTitle
                dutyShowTitleBoolean = !dutyShowTitleBoolean;
                // read !duty.attestation
                dutyAttestationBoolean = !dutyAttestationBoolean;
        }
        // Example: setDate alone gives flags 0x2, which matches 0xa but neither 0x9 nor 0xc, so
        // only the date view is written.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, date);
        }
        // The hint and title views get both a visibility call and text. The location view gets
        // text only, and the attestation view gets visibility only.
        if ((dirtyFlags & 0x9L) != 0) {
            ViewHelpers.setGoneIf(this.attestationView, dutyAttestationBoolean);
            ViewHelpers.setGoneIf(this.hintView, dutyShowHintBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintView, dutyHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, dutyTitle);
            ViewHelpers.setGoneIf(this.titleView, dutyShowTitleBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationView, dutyLocation);
        }
        // The time uses bit 0x4 together with the all bit, giving mask 0xc.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, time);
        }
    }
    // dirty flags: 0x1 duty, 0x2 date, 0x4 time, 0x8 invalidate all
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
