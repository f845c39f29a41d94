/*
 * Binds a time bean plus date and time strings onto a small layout of text views and one row,
 * using a dirty-flag scheme. Each setter sets its bit and requests a rebind, and executeBindings
 * snapshots and clears the bits and writes only the views tied to them. The bean is observed under
 * local field 0, so a whole-object change notification from it marks bit 0x1 through
 * onFieldChange. The bean's people and location strings go to text views, while its negated
 * showPeople and attestation flags go to ViewHelpers.setGoneIf.
 */
package com.vallelia.watermark.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewWaterMarkTimeBindingImpl extends ViewWaterMarkTimeBinding  {

    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView4;

    public ViewWaterMarkTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 7 slots, indices 0 to 6. Every slot is a view, and each has its tag
        // cleared in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }
    private ViewWaterMarkTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, matching updateRegistration slot 0 in
        // setTimeBean. The five TextView indices are passed by position.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.nameText.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView5.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets flag 0x8, which all three masks in executeBindings (0x9, 0xa, 0xc) contain, so the
        // first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 can replace any pending bits because it alone selects every branch.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids are 4 for date, 3 for timeBean and 7 for time. Any other id returns false,
        // and a wrongly typed value throws ClassCastException at the cast.
        if (4 == variableId) {
            setDate((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setTimeBean((com.vallelia.watermark.camera.bean.WaterMarkBeanTime) variable);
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
        this.mDate = Date;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setTimeBean(@Nullable com.vallelia.watermark.camera.bean.WaterMarkBeanTime TimeBean) {
        // Registers the bean under local field 0 before storing it, so its change notifications
        // arrive at onFieldChange with localFieldId 0.
        updateRegistration(0, TimeBean);
        this.mTimeBean = TimeBean;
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
            // Bit 0x4 is tested only by mask 0xc. A lone setTime leaves 0x4, and because 0x4 & 0x9
            // and 0x4 & 0xa are both 0, only titleText is rewritten.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTimeBean(fieldId);
        }
        return false;
    }
    public final boolean onChangeTimeBean(int fieldId) {
        // Only fieldId 0 marks the bean dirty; any other property id returns false.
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
        // Snapshotting and zeroing under the lock keeps bits set by a concurrent setter for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String date = mDate;
        com.vallelia.watermark.camera.bean.WaterMarkBeanTime timeBean = mTimeBean;
        java.lang.String time = mTime;
        java.lang.String timeBeanGetPeople = null;
        boolean AndroidxDatabindingViewDataBindingSafeUnboxTimeBeanAttestation = false;
        boolean AndroidxDatabindingViewDataBindingSafeUnboxTimeBeanShowPeople = false;
        java.lang.String timeBeanGetLocation = null;
        boolean AndroidxDatabindingViewDataBindingSafeUnboxTimeBeanAttestation2 = false;

        if ((dirtyFlags & 0x9L) != 0) {



                // A null bean leaves both flags false, so both negations become true and
                // mboundView4 and nameText each receive true.
                if (timeBean != null) {
                    // read timeBean.people
                    timeBeanGetPeople = timeBean.getPeople();
                    // read timeBean.attestation
                    AndroidxDatabindingViewDataBindingSafeUnboxTimeBeanAttestation = timeBean.getAttestation();
                    // read timeBean.showPeople
                    AndroidxDatabindingViewDataBindingSafeUnboxTimeBeanShowPeople = timeBean.getShowPeople();
                    // read timeBean.location
                    timeBeanGetLocation = timeBean.getLocation();
                }


                // read !AndroidxDatabindingViewDataBindingSafeUnboxTimeBeanAttestation
                AndroidxDatabindingViewDataBindingSafeUnboxTimeBeanAttestation2 = !AndroidxDatabindingViewDataBindingSafeUnboxTimeBeanAttestation;
                // read !AndroidxDatabindingViewDataBindingSafeUnboxTimeBeanShowPeople
                AndroidxDatabindingViewDataBindingSafeUnboxTimeBeanShowPeople = !AndroidxDatabindingViewDataBindingSafeUnboxTimeBeanShowPeople;
        }

        if ((dirtyFlags & 0x9L) != 0) {

                // mboundView4 receives the negated getShowPeople() and nameText the negated
                // getAttestation(). For example, getShowPeople() returning true passes false.
                app.helper.ViewHelpers.setGoneIf(this.mboundView4, AndroidxDatabindingViewDataBindingSafeUnboxTimeBeanShowPeople);
                app.helper.ViewHelpers.setGoneIf(this.nameText, AndroidxDatabindingViewDataBindingSafeUnboxTimeBeanAttestation2);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, timeBeanGetLocation);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, timeBeanGetPeople);
        }
        // Bit 0x2 (date) or bit 0x8 (invalidateAll) selects this write of the date into textView2.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, date);
        }
        // Bit 0x4 (time) or bit 0x8 (invalidateAll) selects this write of the time into titleText.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, time);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timeBean
        flag 1 (0x2L): date
        flag 2 (0x4L): time
        flag 3 (0x8L): null
    flag mapping end*/
}
