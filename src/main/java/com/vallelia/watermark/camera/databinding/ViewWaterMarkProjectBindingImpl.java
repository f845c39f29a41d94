/*
 * Binds a project bean and a date string onto a layout of text views and row layouts through the
 * AndroidX data binding library. Each setter stores its value, sets its bit in mDirtyFlags and
 * requests a rebind. executeBindings then snapshots and clears those bits and writes only the
 * views tied to the set bits. The project bean is observed under local field id 0, so a
 * whole-object change notification from it marks the project bit again through onFieldChange. Each
 * of the project's show flags and its attestation flag is negated and passed to
 * ViewHelpers.setGoneIf, and its strings go to TextViewBindingAdapter.setText.
 */
package com.vallelia.watermark.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Declares only the row layouts. The text views it writes, such as altitudeText and textView2, are
 * used through the base class, which receives them in the super call.
 */
public class ViewWaterMarkProjectBindingImpl extends ViewWaterMarkProjectBinding  {

    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Each mboundViewN holds the LinearLayout from index N of the mapBindings array. The
     * even-numbered rows from 4 to 26 are the ones passed to setGoneIf, while mboundView0 only has
     * its tag cleared and is never written in executeBindings.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView10;
    @NonNull
    public final android.widget.LinearLayout mboundView12;
    @NonNull
    public final android.widget.LinearLayout mboundView14;
    @NonNull
    public final android.widget.LinearLayout mboundView16;
    @NonNull
    public final android.widget.LinearLayout mboundView18;
    @NonNull
    public final android.widget.LinearLayout mboundView20;
    @NonNull
    public final android.widget.LinearLayout mboundView22;
    @NonNull
    public final android.widget.LinearLayout mboundView24;
    @NonNull
    public final android.widget.LinearLayout mboundView26;
    @NonNull
    public final android.widget.LinearLayout mboundView4;
    @NonNull
    public final android.widget.LinearLayout mboundView6;
    @NonNull
    public final android.widget.LinearLayout mboundView8;

    /**
     * mapBindings walks the inflated tree into an array of 29 slots, indices 0 to 28, and the
     * private constructor takes each view out of that array by index.
     */
    public ViewWaterMarkProjectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, null));
    }
    private ViewWaterMarkProjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single updateRegistration
        // slot 0 used by setProject. The sixteen TextView casts are passed by position, so each
        // index must stay paired with its argument slot.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[1]
            );
        // All 29 slots hold views: sixteen are passed to the base class and thirteen are kept as
        // rows. Each one has its tag cleared here or below, the tag mapBindings used to locate it.
        this.altitudeText.setTag(null);
        this.companyText.setTag(null);
        this.constructionCompanyText.setTag(null);
        this.contentText.setTag(null);
        this.designCompanyText.setTag(null);
        this.longitudeText.setTag(null);
        this.peopleText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView26 = (android.widget.LinearLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.locationText.setTag(null);
        this.purchaseCompanyText.setTag(null);
        this.remarksText.setTag(null);
        this.sectionText.setTag(null);
        this.superviseText.setTag(null);
        this.superviseCompanyText.setTag(null);
        this.textView11.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        // Attaches this binding to the root view so the library can find the binding from that
        // view later.
        setRootTag(root);
        // Forces a first full pass by setting flag 0x4, which both masks in executeBindings
        // include. Every view is therefore written even before setProject or setDate is called,
        // using a null project and a null date.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: 0x4 can replace any pending bits because it
                // already selects both branches of executeBindings, since 0x4 & 0x5 and 0x4 & 0x6
                // are both nonzero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            // Only executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setDate((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setProject((com.vallelia.watermark.camera.bean.WaterMarkBeanProject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDate(@Nullable java.lang.String Date) {
        // The value is stored before the bit is set, so the next executeBindings reads the new
        // date. notifyPropertyChanged(4) uses the same id that setVariable maps to setDate.
        this.mDate = Date;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setProject(@Nullable com.vallelia.watermark.camera.bean.WaterMarkBeanProject Project) {
        // Registers the bean under local field 0 before storing it, so change notifications from
        // this bean reach onFieldChange with localFieldId 0.
        updateRegistration(0, Project);
        this.mProject = Project;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports this binding's own property 3, the same id that setVariable maps to setProject.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the project registered in setProject, is handled here. A true return
        // tells the base class to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeProject(fieldId);
        }
        return false;
    }
    public final boolean onChangeProject(int fieldId) {
        // Only fieldId 0 marks the project dirty. Any other property id returns false, so the
        // project views are refreshed on a whole-object change and not on single-property
        // notifications.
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
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // sets fresh bits for the next pass, instead of those bits being wiped when this pass
        // ends.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String date = mDate;
        com.vallelia.watermark.camera.bean.WaterMarkBeanProject project = mProject;
        java.lang.String projectGetAltitude = null;
        java.lang.String projectGetCompany = null;
        // Each flag starts false, so with a null project every negated flag becomes true and every
        // string stays null.
        boolean projectGetShowSuperviseCompany = false;
        boolean AndroidxDatabindingViewDataBindingSafeUnboxProjectShowPurchaseCompany = false;
        java.lang.String stringJavaLangStringLocation = null;
        java.lang.String stringJavaLangStringContent = null;
        boolean AndroidxDatabindingViewDataBindingSafeUnboxProjectAttestation = false;
        java.lang.String projectGetPeople = null;
        boolean projectGetShowConstructionCompany = false;
        java.lang.String stringJavaLangStringSuperviseCompany = null;
        java.lang.String projectDesignCompany = null;
        java.lang.String stringJavaLangStringConstructionCompany = null;
        java.lang.String projectGetRemarks = null;
        boolean AndroidxDatabindingViewDataBindingSafeUnboxProjectShowLongitude = false;
        java.lang.String projectGetLongitude = null;
        boolean AndroidxDatabindingViewDataBindingSafeUnboxProjectShowSupervise = false;
        java.lang.String projectGetSection = null;
        java.lang.String projectPurchaseCompany = null;
        boolean AndroidxDatabindingViewDataBindingSafeUnboxProjectShowCompany = false;
        boolean AndroidxDatabindingViewDataBindingSafeUnboxProjectShowAltitude = false;
        boolean AndroidxDatabindingViewDataBindingSafeUnboxProjectShowName = false;
        boolean AndroidxDatabindingViewDataBindingSafeUnboxProjectShowRemarks = false;
        java.lang.String projectGetSupervise = null;
        java.lang.String stringJavaLangStringName = null;
        boolean AndroidxDatabindingViewDataBindingSafeUnboxProjectShowContent = false;
        boolean AndroidxDatabindingViewDataBindingSafeUnboxProjectShowSection = false;
        boolean AndroidxDatabindingViewDataBindingSafeUnboxProjectShowDesignCompany = false;
        boolean AndroidxDatabindingViewDataBindingSafeUnboxProjectShowPeople = false;

        // Bit 0x1 (project) or bit 0x4 (invalidateAll) selects this branch. The date bit alone,
        // 0x2, gives 0x2 & 0x5 = 0 and skips it.
        if ((dirtyFlags & 0x5L) != 0) {



                // With project null none of the getters run, so the later negations turn every
                // false into true. setGoneIf then receives true for every row and for textView11
                // and textView2.
                if (project != null) {
                    // read project.longitude
                    projectGetLongitude = project.getLongitude();
                    // read project.people
                    projectGetPeople = project.getPeople();
                    // read project.content
                    stringJavaLangStringContent = project.getContent();
                    // read project.designCompany
                    projectDesignCompany = project.getDesignCompany();
                    // read project.attestation
                    AndroidxDatabindingViewDataBindingSafeUnboxProjectAttestation = project.getAttestation();
                    // read project.section
                    projectGetSection = project.getSection();
                    // read project.showConstructionCompany
                    projectGetShowConstructionCompany = project.getShowConstructionCompany();
                    // read project.showName
                    AndroidxDatabindingViewDataBindingSafeUnboxProjectShowName = project.getShowName();
                    // read project.purchaseCompany
                    projectPurchaseCompany = project.getPurchaseCompany();
                    // read project.showCompany
                    AndroidxDatabindingViewDataBindingSafeUnboxProjectShowCompany = project.getShowCompany();
                    // read project.showAltitude
                    AndroidxDatabindingViewDataBindingSafeUnboxProjectShowAltitude = project.getShowAltitude();
                    // read project.altitude
                    projectGetAltitude = project.getAltitude();
                    // read project.showRemarks
                    AndroidxDatabindingViewDataBindingSafeUnboxProjectShowRemarks = project.getShowRemarks();
                    // read project.showSupervise
                    AndroidxDatabindingViewDataBindingSafeUnboxProjectShowSupervise = project.getShowSupervise();
                    // read project.showLongitude
                    AndroidxDatabindingViewDataBindingSafeUnboxProjectShowLongitude = project.getShowLongitude();
                    // read project.location
                    stringJavaLangStringLocation = project.getLocation();
                    // read project.showContent
                    AndroidxDatabindingViewDataBindingSafeUnboxProjectShowContent = project.getShowContent();
                    // read project.supervise
                    projectGetSupervise = project.getSupervise();
                    // read project.superviseCompany
                    stringJavaLangStringSuperviseCompany = project.getSuperviseCompany();
                    // read project.showSection
                    AndroidxDatabindingViewDataBindingSafeUnboxProjectShowSection = project.getShowSection();
                    // read project.showPurchaseCompany
                    AndroidxDatabindingViewDataBindingSafeUnboxProjectShowPurchaseCompany = project.getShowPurchaseCompany();
                    // read project.company
                    projectGetCompany = project.getCompany();
                    // read project.remarks
                    projectGetRemarks = project.getRemarks();
                    // read project.constructionCompany
                    stringJavaLangStringConstructionCompany = project.getConstructionCompany();
                    // read project.showPeople
                    AndroidxDatabindingViewDataBindingSafeUnboxProjectShowPeople = project.getShowPeople();
                    // read project.name
                    stringJavaLangStringName = project.getName();
                    // read project.showDesignCompany
                    AndroidxDatabindingViewDataBindingSafeUnboxProjectShowDesignCompany = project.getShowDesignCompany();
                    // read project.showSuperviseCompany
                    projectGetShowSuperviseCompany = project.getShowSuperviseCompany();
                }


                // read !AndroidxDatabindingViewDataBindingSafeUnboxProjectAttestation
                AndroidxDatabindingViewDataBindingSafeUnboxProjectAttestation = !AndroidxDatabindingViewDataBindingSafeUnboxProjectAttestation;
                // read !projectGetShowConstructionCompany
                projectGetShowConstructionCompany = !projectGetShowConstructionCompany;
                // read !AndroidxDatabindingViewDataBindingSafeUnboxProjectShowName
                AndroidxDatabindingViewDataBindingSafeUnboxProjectShowName = !AndroidxDatabindingViewDataBindingSafeUnboxProjectShowName;
                // read !AndroidxDatabindingViewDataBindingSafeUnboxProjectShowPurchaseCompany
                AndroidxDatabindingViewDataBindingSafeUnboxProjectShowPurchaseCompany = !AndroidxDatabindingViewDataBindingSafeUnboxProjectShowPurchaseCompany;
                // read !AndroidxDatabindingViewDataBindingSafeUnboxProjectShowCompany
                AndroidxDatabindingViewDataBindingSafeUnboxProjectShowCompany = !AndroidxDatabindingViewDataBindingSafeUnboxProjectShowCompany;
                // read !AndroidxDatabindingViewDataBindingSafeUnboxProjectShowAltitude
                AndroidxDatabindingViewDataBindingSafeUnboxProjectShowAltitude = !AndroidxDatabindingViewDataBindingSafeUnboxProjectShowAltitude;
                // read !AndroidxDatabindingViewDataBindingSafeUnboxProjectShowRemarks
                AndroidxDatabindingViewDataBindingSafeUnboxProjectShowRemarks = !AndroidxDatabindingViewDataBindingSafeUnboxProjectShowRemarks;
                // read !AndroidxDatabindingViewDataBindingSafeUnboxProjectShowSupervise
                AndroidxDatabindingViewDataBindingSafeUnboxProjectShowSupervise = !AndroidxDatabindingViewDataBindingSafeUnboxProjectShowSupervise;
                // read !AndroidxDatabindingViewDataBindingSafeUnboxProjectShowLongitude
                AndroidxDatabindingViewDataBindingSafeUnboxProjectShowLongitude = !AndroidxDatabindingViewDataBindingSafeUnboxProjectShowLongitude;
                // read !AndroidxDatabindingViewDataBindingSafeUnboxProjectShowContent
                AndroidxDatabindingViewDataBindingSafeUnboxProjectShowContent = !AndroidxDatabindingViewDataBindingSafeUnboxProjectShowContent;
                // read !AndroidxDatabindingViewDataBindingSafeUnboxProjectShowSection
                AndroidxDatabindingViewDataBindingSafeUnboxProjectShowSection = !AndroidxDatabindingViewDataBindingSafeUnboxProjectShowSection;
                // read !AndroidxDatabindingViewDataBindingSafeUnboxProjectShowPeople
                AndroidxDatabindingViewDataBindingSafeUnboxProjectShowPeople = !AndroidxDatabindingViewDataBindingSafeUnboxProjectShowPeople;
                // read !AndroidxDatabindingViewDataBindingSafeUnboxProjectShowDesignCompany
                AndroidxDatabindingViewDataBindingSafeUnboxProjectShowDesignCompany = !AndroidxDatabindingViewDataBindingSafeUnboxProjectShowDesignCompany;
                // read !projectGetShowSuperviseCompany
                projectGetShowSuperviseCompany = !projectGetShowSuperviseCompany;
        }

        // Every boolean passed to setGoneIf is the negation of the bean's getter. For example,
        // getShowSupervise() returning true passes false for mboundView10. The rows pair as
        // follows: 4 people, 6 section, 8 content, 10 supervise, 12 altitude, 14 longitude, 16
        // remarks, 18 company, 20 supervise company, 22 construction company, 24 purchase company,
        // 26 design company.
        if ((dirtyFlags & 0x5L) != 0) {

                // All rows and project texts are written together whenever the project or
                // invalidate bit is set. There is no per-property selection, so any project change
                // rewrites every one of these views.
                app.helper.ViewHelpers.setGoneIf(this.mboundView10, AndroidxDatabindingViewDataBindingSafeUnboxProjectShowSupervise);
                app.helper.ViewHelpers.setGoneIf(this.mboundView12, AndroidxDatabindingViewDataBindingSafeUnboxProjectShowAltitude);
                app.helper.ViewHelpers.setGoneIf(this.mboundView14, AndroidxDatabindingViewDataBindingSafeUnboxProjectShowLongitude);
                app.helper.ViewHelpers.setGoneIf(this.mboundView16, AndroidxDatabindingViewDataBindingSafeUnboxProjectShowRemarks);
                app.helper.ViewHelpers.setGoneIf(this.mboundView18, AndroidxDatabindingViewDataBindingSafeUnboxProjectShowCompany);
                app.helper.ViewHelpers.setGoneIf(this.mboundView20, projectGetShowSuperviseCompany);
                app.helper.ViewHelpers.setGoneIf(this.mboundView22, projectGetShowConstructionCompany);
                app.helper.ViewHelpers.setGoneIf(this.mboundView24, AndroidxDatabindingViewDataBindingSafeUnboxProjectShowPurchaseCompany);
                app.helper.ViewHelpers.setGoneIf(this.mboundView26, AndroidxDatabindingViewDataBindingSafeUnboxProjectShowDesignCompany);
                app.helper.ViewHelpers.setGoneIf(this.mboundView4, AndroidxDatabindingViewDataBindingSafeUnboxProjectShowPeople);
                app.helper.ViewHelpers.setGoneIf(this.mboundView6, AndroidxDatabindingViewDataBindingSafeUnboxProjectShowSection);
                app.helper.ViewHelpers.setGoneIf(this.mboundView8, AndroidxDatabindingViewDataBindingSafeUnboxProjectShowContent);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.altitudeText, projectGetAltitude);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyText, projectGetCompany);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.constructionCompanyText, stringJavaLangStringConstructionCompany);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, stringJavaLangStringContent);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.designCompanyText, projectDesignCompany);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.longitudeText, projectGetLongitude);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.peopleText, projectGetPeople);
                // locationText is the only project text written here without a matching show flag
                // being read.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationText, stringJavaLangStringLocation);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purchaseCompanyText, projectPurchaseCompany);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarksText, projectGetRemarks);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionText, projectGetSection);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.superviseText, projectGetSupervise);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.superviseCompanyText, stringJavaLangStringSuperviseCompany);
                // textView11 receives the negation of getAttestation(), so an attestation of true
                // passes false.
                app.helper.ViewHelpers.setGoneIf(this.textView11, AndroidxDatabindingViewDataBindingSafeUnboxProjectAttestation);
                // textView2 gets the negated getShowName() first and then the project name.
                app.helper.ViewHelpers.setGoneIf(this.textView2, AndroidxDatabindingViewDataBindingSafeUnboxProjectShowName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, stringJavaLangStringName);
        }
        // Bit 0x2 (date) or bit 0x4 (invalidateAll) selects this branch. For example, a lone
        // setDate leaves 0x2, and 0x2 & 0x6 = 2 runs only this write.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, date);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): project
        flag 1 (0x2L): date
        flag 2 (0x4L): null
    flag mapping end*/
}
