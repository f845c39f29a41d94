/*
 * Binds the main camera screen's layout to a MainViewModel and a MainActivity.ControlHandler
 * presenter. The constructor maps the 27 layout views, clears their binding tags and builds
 * thirteen PositionClickListener callbacks, each of which routes back into onItemClick with its
 * own source id. Changes to the view model's LiveData and ObservableBoolean fields arrive through
 * onFieldChange, which only sets bits in mDirtyFlags. executeBindings later reads and clears those
 * bits and updates just the views whose inputs changed. Button taps read mPresenter at click time,
 * so a new presenter takes effect without any view being rebound.
 */
package com.vallelia.watermark.camera.databinding;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.dotools.umlibrary.UMPostUtils;
import app.helper.ViewHelpers;
import com.vallelia.watermark.camera.activity.MainActivity;
import com.vallelia.watermark.camera.activity.MediaListActivity;
import com.vallelia.watermark.camera.activity.SettingActivity;
import com.vallelia.watermark.camera.adapter.WaterMarkAdapter;
import com.vallelia.watermark.camera.bean.WaterMarkBaseBean;
import com.vallelia.watermark.camera.fragment.WaterMarkDialogFragment;
import com.vallelia.watermark.camera.select.ImageSelectActivity;
import com.vallelia.watermark.camera.viewmodel.MainViewModel;
import com.otaliastudios.cameraview.controls.Flash;

import app.watermark.ui.WaterMarkDialogItemListener;
import widget.PositionClickListener;
import app.listener.PuzzleSelectListener;
import app.listener.WaterMarkDismissListener;
import app.listener.WaterMarkItemListener;
import app.media.SelectConfig;
import app.media.SelectSession;

public class ActivityMainBindingImpl extends ActivityMainBinding implements PositionClickListener.ItemClickListener {

    /**
     * Maps the ids of views that have no binding expressions to their slots in the bindings array,
     * indices 19 to 26; mapBindings uses it to place those views.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.xuanyuwhcm.bdsyapp.R.id.camera, 19);
        sViewsWithIds.put(com.xuanyuwhcm.bdsyapp.R.id.cameraViewLayout, 20);
        sViewsWithIds.put(com.xuanyuwhcm.bdsyapp.R.id.viewFinder, 21);
        sViewsWithIds.put(com.xuanyuwhcm.bdsyapp.R.id.brightSeekBarLayout, 22);
        sViewsWithIds.put(com.xuanyuwhcm.bdsyapp.R.id.verticalSeekBar, 23);
        sViewsWithIds.put(com.xuanyuwhcm.bdsyapp.R.id.focus_view, 24);
        sViewsWithIds.put(com.xuanyuwhcm.bdsyapp.R.id.camera_bottom_layout, 25);
        sViewsWithIds.put(com.xuanyuwhcm.bdsyapp.R.id.btnTaken, 26);
    }
    /**
     * The one bound view that the parent binding has no field for; executeBindings sets it to gone
     * whenever capturing is not true.
     */
    @NonNull
    public final LinearLayout mboundView15;
    /**
     * Each callback is built once in the constructor and attached only during a full rebind; taps
     * on any of them end up in onItemClick.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback9;
    @Nullable
    public final android.view.View.OnClickListener mCallback7;
    @Nullable
    public final android.view.View.OnClickListener mCallback10;
    @Nullable
    public final android.view.View.OnClickListener mCallback8;
    @Nullable
    public final android.view.View.OnClickListener mCallback13;
    @Nullable
    public final android.view.View.OnClickListener mCallback11;
    @Nullable
    public final android.view.View.OnClickListener mCallback14;
    @Nullable
    public final android.view.View.OnClickListener mCallback12;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root into an array of 27 slots: tagged views go to
        // their own index and id-only views go to the index from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, ids 0 to 6, that executeBindings registers and
        // onFieldChange dispatches on. Each cast array element fills the parent field at that
        // position, so the order must match the parent constructor's parameters.
        super(bindingComponent, root, 7
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (com.vallelia.watermark.camera.view.MyVideoCameraView) bindings[19]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.FrameLayout) bindings[20]
            , (com.vallelia.watermark.camera.view.FocusImageView) bindings[24]
            , (com.vallelia.watermark.camera.view.watermark.WaterMarkView) bindings[2]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (com.lukelorusso.verticalseekbar.VerticalSeekBar) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (androidx.camera.view.PreviewView) bindings[21]
            , (com.vallelia.watermark.camera.view.watermark.WaterMarkView) bindings[1]
            );
        // Clears the layout tags that mapBindings used to find these views, so the views no longer
        // carry binding tag strings.
        this.albumButton.setTag(null);
        this.flashButton.setTag(null);
        this.cameraSwitchButton.setTag(null);
        this.watermarkButton.setTag(null);
        this.settingsButton.setTag(null);
        this.captureButton.setTag(null);
        this.puzzleButton.setTag(null);
        this.lightButton.setTag(null);
        this.recordContainer.setTag(null);
        this.photoModeButton.setTag(null);
        this.videoWaterMarkView.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView18.setTag(null);
        this.rootLayout.setTag(null);
        this.recordButton.setTag(null);
        this.previewLayout.setTag(null);
        this.videoModeButton.setTag(null);
        this.timerView.setTag(null);
        this.waterMarkView.setTag(null);
        // Links the root view to this binding so the binding can be looked up again from the root.
        setRootTag(root);
        // The second argument is the source id that picks a case in onItemClick.
        // The number in the field name is not that id; for example, mCallback9 sends 8.
        mCallback9 = new PositionClickListener(this, 8);
        mCallback7 = new PositionClickListener(this, 4);
        mCallback10 = new PositionClickListener(this, 12);
        mCallback8 = new PositionClickListener(this, 9);
        mCallback13 = new PositionClickListener(this, 5);
        mCallback11 = new PositionClickListener(this, 2);
        mCallback14 = new PositionClickListener(this, 10);
        mCallback12 = new PositionClickListener(this, 6);
        mCallback5 = new PositionClickListener(this, 1);
        mCallback3 = new PositionClickListener(this, 13);
        mCallback1 = new PositionClickListener(this, 7);
        mCallback6 = new PositionClickListener(this, 3);
        mCallback4 = new PositionClickListener(this, 11);
        // Runs last, after every callback field is assigned, so the first executeBindings pass,
        // which attaches the listeners, never sees a null callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x200 alone is enough because every section
                // mask in executeBindings includes 0x200, so all views and registrations refresh.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set, including one set by onFieldChange since the last pass, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 8 is the view model and id 2 the presenter; any other id is refused by
        // returning false, and nothing is marked dirty.
        if (8 == variableId) {
            setViewModel((com.vallelia.watermark.camera.viewmodel.MainViewModel) variable);
        }
        else if (2 == variableId) {
            setPresenter((com.vallelia.watermark.camera.activity.MainActivity.ControlHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.vallelia.watermark.camera.viewmodel.MainViewModel ViewModel) {
        // The field is assigned before the dirty bit is set, so the rebind that requestRebind
        // schedules reads the new view model and re-registers its fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.vallelia.watermark.camera.activity.MainActivity.ControlHandler Presenter) {
        // A presenter change sets only 0x100, which no section mask in executeBindings tests, so
        // it touches no views; onItemClick reads mPresenter directly on each tap.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration or
        // updateLiveDataRegistration in executeBindings; an id outside 0 to 6 is ignored and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBeanGetValue(fieldId);
            case 1 :
                return onChangeViewModelBean(fieldId);
            case 2 :
                return onChangeViewModelLiveData(fieldId);
            case 3 :
                return onChangeViewModelFlag(fieldId);
            case 4 :
                return onChangeViewModelIsRecording(fieldId);
            case 5 :
                return onChangeViewModelCapturing(fieldId);
            case 6 :
                return onChangeViewModelCapturing1(fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelBeanGetValue(int fieldId) {
        // Only fieldId 0, the whole-value change that LiveData and ObservableBoolean report, marks
        // the slot dirty; returning true tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelBean(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelIsRecording(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCapturing(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCapturing1(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<WaterMarkBaseBean> viewModelBean = null;
        boolean viewModelCapturingGetValue1 = false;
        java.lang.Boolean viewModelIsRecordingGetValue = null;
        boolean viewModelFlagGet = false;
        boolean notViewModelCapturingGetValue1 = false;
        java.lang.Boolean viewModelCapturingGetValue = null;
        LiveData<java.lang.Boolean> viewModelCapturing = null;
        LiveData<java.lang.String> viewModelLiveData = null;
        java.lang.String viewModelLiveDataGetValue = null;
        LiveData<java.lang.Boolean> viewModelIsRecording = null;
        ObservableBoolean viewModelFlag = null;
        WaterMarkBaseBean viewModelBeanGetValue = null;
        LiveData<java.lang.Boolean> viewModelCapturing1 = null;
        MainViewModel viewModel = mViewModel;

        // 0x2ff covers every bit except the presenter bit 0x100, so a presenter-only change skips
        // all view model reads.
        if ((dirtyFlags & 0x2ffL) != 0) {


            // 0x283 is a full rebind, a new view model, a new bean LiveData or a change inside the
            // bean. The LiveData is re-registered as slot 1 each time, so with a null view model
            // the registration is made with null.
            if ((dirtyFlags & 0x283L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.bean
                        viewModelBean = viewModel.bean;
                    }
                    updateLiveDataRegistration(1, viewModelBean);


                    if (viewModelBean != null) {
                        // read viewModel.bean.getValue()
                        viewModelBeanGetValue = viewModelBean.getValue();
                    }


                    // Observes the current bean value itself as slot 0, so a change reported by
                    // the bean sets 0x1 and re-applies the mode to both watermark views.
                    updateRegistration(0, viewModelBeanGetValue);
            }
            if ((dirtyFlags & 0x284L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.liveData
                        viewModelLiveData = viewModel.liveData;
                    }
                    // Slot 2 tracks the liveData string that becomes the timer text, as applied
                    // under mask 0x284 below.
                    updateLiveDataRegistration(2, viewModelLiveData);


                    if (viewModelLiveData != null) {
                        // read viewModel.liveData.getValue()
                        viewModelLiveDataGetValue = viewModelLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x288L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.flag
                        viewModelFlag = viewModel.flag;
                    }
                    // The flag is an ObservableBoolean rather than LiveData, so it uses
                    // updateRegistration; with a null view model or flag, viewModelFlagGet stays
                    // false.
                    updateRegistration(3, viewModelFlag);


                    if (viewModelFlag != null) {
                        // read viewModel.flag.get()
                        viewModelFlagGet = viewModelFlag.get();
                    }
            }
            if ((dirtyFlags & 0x290L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isRecording
                        viewModelIsRecording = viewModel.isRecording;
                    }
                    // A null view model or a null isRecording LiveData leaves the boxed value
                    // null, and that null is what is passed on to setGoneIf for mboundView18.
                    updateLiveDataRegistration(4, viewModelIsRecording);


                    if (viewModelIsRecording != null) {
                        // read viewModel.isRecording.getValue()
                        viewModelIsRecordingGetValue = viewModelIsRecording.getValue();
                    }
            }
            if ((dirtyFlags & 0x2a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.capturing
                        viewModelCapturing = viewModel.capturing;
                    }
                    // Unlike slot 6 below, this value stays a boxed Boolean and is passed as-is,
                    // null included, to the visibility helpers.
                    updateLiveDataRegistration(5, viewModelCapturing);


                    if (viewModelCapturing != null) {
                        // read viewModel.capturing.getValue()
                        viewModelCapturingGetValue = viewModelCapturing.getValue();
                    }
            }
            // capturing is observed a second time, as field 6. Here null unboxes to false, so a
            // null value gives notViewModelCapturingGetValue1 = true.
            if ((dirtyFlags & 0x2c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.capturing
                        viewModelCapturing1 = viewModel.capturing;
                    }
                    // Because the same LiveData is also registered as slot 5, one change to
                    // capturing reaches both slots. For example, capturing becoming true sets 0x20
                    // and 0x40, which hides the switch button and preview parts and shows
                    // mboundView15.
                    updateLiveDataRegistration(6, viewModelCapturing1);


                    // read viewModel.capturing.getValue()
                    viewModelCapturingGetValue1 = ViewDataBinding.safeUnbox(viewModelCapturing1 != null ? viewModelCapturing1.getValue() : null);


                    // read !viewModel.capturing.getValue()
                    notViewModelCapturingGetValue1 = !viewModelCapturingGetValue1;
            }
        }

        // Listeners are attached only on a full rebind. Each button's action comes from its
        // callback's source id; for example, lightButton gets mCallback13 with id 5, which
        // shows the brightness bar, and albumButton gets id 6.
        if ((dirtyFlags & 0x200L) != 0) {

            this.albumButton.setOnClickListener(mCallback12);
            this.flashButton.setOnClickListener(mCallback7);
            this.cameraSwitchButton.setOnClickListener(mCallback6);
            this.watermarkButton.setOnClickListener(mCallback8);
            this.settingsButton.setOnClickListener(mCallback14);
            this.captureButton.setOnClickListener(mCallback9);
            this.puzzleButton.setOnClickListener(mCallback1);
            this.lightButton.setOnClickListener(mCallback13);
            this.photoModeButton.setOnClickListener(mCallback10);
            this.videoWaterMarkView.setOnClickListener(mCallback11);
            this.recordButton.setOnClickListener(mCallback3);
            this.videoModeButton.setOnClickListener(mCallback4);
            this.waterMarkView.setOnClickListener(mCallback5);
        }

        // While capturing is true the camera switch button is made invisible, keeping its space,
        // and the record container and preview layout are removed from layout.
        if ((dirtyFlags & 0x2a0L) != 0) {

            ViewHelpers.setInvisibleIf(this.cameraSwitchButton, viewModelCapturingGetValue);
            ViewHelpers.setGoneIf(this.recordContainer, viewModelCapturingGetValue);
            ViewHelpers.setGoneIf(this.previewLayout, viewModelCapturingGetValue);
        }
        // The flag picks between the two watermark overlays: when true, the video overlay is
        // removed from layout and the photo overlay is made invisible but keeps its space.
        if ((dirtyFlags & 0x288L) != 0) {

            ViewHelpers.setGoneIf(this.videoWaterMarkView, viewModelFlagGet);
            ViewHelpers.setInvisibleIf(this.waterMarkView, viewModelFlagGet);
        }
        // Both overlays get the same bean value, so a bean change keeps the photo and video
        // watermarks showing the same mode.
        if ((dirtyFlags & 0x283L) != 0) {

            this.videoWaterMarkView.setMode(viewModelBeanGetValue);
            this.waterMarkView.setMode(viewModelBeanGetValue);
        }
        // The inverted value is used here, so mboundView15 is visible only while capturing is true
        // and gone when capturing is false or null.
        if ((dirtyFlags & 0x2c0L) != 0) {

            ViewHelpers.setGoneIf(this.mboundView15, notViewModelCapturingGetValue1);
        }
        // The bar in mboundView18 is hidden while recording is in progress.
        if ((dirtyFlags & 0x290L) != 0) {

            ViewHelpers.setGoneIf(this.mboundView18, viewModelIsRecordingGetValue);
        }
        if ((dirtyFlags & 0x284L) != 0) {

            TextViewBindingAdapter.setText(this.timerView, viewModelLiveDataGetValue);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match the PositionClickListener numbers set in the constructor; an id with no
        // case does nothing. Every case first reads mPresenter and does nothing if it is null.
        switch(sourceId) {
            case 1: {
                MainActivity.ControlHandler presenter = mPresenter;
                if (presenter != null) {
                    presenter.onWaterMarkClick();
                }
                break;
            }
            // Id 2 comes from the video watermark overlay and id 1 from the photo overlay; both
            // send the same watermark click to the presenter.
            case 2: {
                MainActivity.ControlHandler presenter = mPresenter;
                if (presenter != null) {
                    presenter.onWaterMarkClick();
                }
                break;
            }
            case 3: {
                MainActivity.ControlHandler presenter = mPresenter;
                if (presenter != null) {
                    MainActivity activity = presenter.getActivity();
                    // Clicks are dropped, with no analytics event posted, until captureEnabled is
                    // true.
                    if (!activity.getCaptureEnabled()) {
                        break;
                    }
                    UMPostUtils.INSTANCE.onEvent(activity.getApplicationContext(), "fp_cam_flap_click");
                    MainActivity activity1 = presenter.getActivity();
                    // mode 0 previews through CameraX, the other modes through CameraView
                    if (activity1.getCaptureMode() == 0) {
                        CameraSelector selector;
                        // Only the front selector switches to back; any other selector, including
                        // a custom one, switches to front. bindCamera then rebinds the camera with
                        // the newly stored selector.
                        if (CameraSelector.DEFAULT_FRONT_CAMERA.equals(activity1.getCameraSelector())) {
                            selector = CameraSelector.DEFAULT_BACK_CAMERA;
                        } else {
                            selector = CameraSelector.DEFAULT_FRONT_CAMERA;
                        }
                        activity1.setCameraSelector(selector);
                        presenter.getActivity().bindCamera();
                        break;
                    }
                    // In the other modes the camera view flips facing by itself, and the stored
                    // CameraSelector is left unchanged.
                    activity1.getBinding().camera.toggleFacing();
                }
                break;
            }
            case 4: {
                MainActivity.ControlHandler presenter = mPresenter;
                if (presenter != null) {
                    MainActivity activity = presenter.getActivity();
                    if (!activity.getCaptureEnabled()) {
                        break;
                    }
                    UMPostUtils.INSTANCE.onEvent(activity.getApplicationContext(), "fp_flash_click");
                    MainActivity activity1 = presenter.getActivity();
                    // In mode 0 the next flash mode is stored on the activity and then applied to
                    // the live ImageCapture; if none exists yet, only the stored mode changes.
                    if (activity1.getCaptureMode() == 0) {
                        int flashMode = activity1.getFlashMode();
                        // cycles auto -> on -> off -> auto
                        int nextMode;
                        // Any stored value other than auto or on also wraps to auto.
                        if (flashMode == ImageCapture.FLASH_MODE_AUTO) {
                            nextMode = ImageCapture.FLASH_MODE_ON;
                        } else if (flashMode == ImageCapture.FLASH_MODE_ON) {
                            nextMode = ImageCapture.FLASH_MODE_OFF;
                        } else {
                            nextMode = ImageCapture.FLASH_MODE_AUTO;
                        }
                        activity1.setFlashMode(nextMode);
                        MainActivity activity2 = presenter.getActivity();
                        ImageCapture imageCapture = activity2.getImageCapture();
                        if (imageCapture == null) {
                            break;
                        }
                        // Reads the mode back from the activity rather than using nextMode, so the
                        // capture use case gets whatever value the activity holds after
                        // setFlashMode.
                        imageCapture.setFlashMode(activity2.getFlashMode());
                        break;
                    }
                    Flash flash = activity1.getBinding().camera.getFlash();
                    Flash newFlash;
                    // Outside mode 0 flash toggles as a torch: TORCH turns OFF, and any other
                    // state, auto or on included, turns to TORCH, with the button icon updated to
                    // match.
                    if (flash == Flash.TORCH) {
                        presenter.getActivity().getBinding().flashButton
                                .setImageResource(com.xuanyuwhcm.bdsyapp.R.drawable.ic_flash_off);
                        newFlash = Flash.OFF;
                    } else {
                        presenter.getActivity().getBinding().flashButton
                                .setImageResource(com.xuanyuwhcm.bdsyapp.R.drawable.ic_flash_open);
                        newFlash = Flash.TORCH;
                    }
                    presenter.getActivity().getBinding().camera.setFlash(newFlash);
                }
                break;
            }
            case 5: {
                MainActivity.ControlHandler presenter = mPresenter;
                if (presenter != null) {
                    MainActivity activity = presenter.getActivity();
                    // Cancels any pending hide before scheduling a new one, so each tap restarts
                    // the 2.5 second timer: taps at 0 s and 2 s hide the bar at 4.5 s, not at 2.5
                    // s.
                    activity.removeCallbacks(activity.getHideBrightnessRunnable());
                    UMPostUtils.INSTANCE.onEvent(presenter.getActivity().getApplicationContext(), "fp_light_change");
                    presenter.getActivity().getBinding().brightSeekBarLayout.setVisibility(View.VISIBLE);
                    MainActivity activity1 = presenter.getActivity();
                    activity1.postDelayed(activity1.getHideBrightnessRunnable(), 2500L);
                }
                break;
            }
            case 6: {
                MainActivity.ControlHandler presenter = mPresenter;
                if (presenter != null) {
                    UMPostUtils.INSTANCE.onEvent(presenter.getActivity().getApplicationContext(), "fp_shoted_click");
                    presenter.getActivity().startActivity(new Intent(presenter.getActivity(), MediaListActivity.class));
                }
                break;
            }
            case 7: {
                MainActivity.ControlHandler presenter = mPresenter;
                if (presenter != null) {
                    UMPostUtils.INSTANCE.onEvent(presenter.getActivity().getApplicationContext(), "fp_puzzle_click");
                    SelectConfig config = new SelectConfig();
                    // The picker asks for 2 to 10 images (sort order 1), without GIFs.
                    config.maxCount = 10;
                    config.minSize = 2;
                    config.isAllowGif = false;
                    config.sortOrder = 1;
                    config.callback = new PuzzleSelectListener(presenter.getActivity());
                    // Creates the shared SelectSession lazily with a double check under the class
                    // lock, so concurrent first taps still end up with one instance.
                    if (SelectSession.instance == null) {
                        synchronized (SelectSession.class) {
                            if (SelectSession.instance == null) {
                                SelectSession.instance = new SelectSession();
                            }
                        }
                    }
                    SelectSession session = SelectSession.instance;
                    Context context = presenter.getActivity();
                    // The config is stored on the shared session before the picker starts, and it
                    // replaces whatever config an earlier selection left there.
                    session.config = config;
                    Intent intent = new Intent(context, ImageSelectActivity.class);
                    // NEW_TASK lets startActivity work even when the context is not an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                break;
            }
            case 8: {
                MainActivity.ControlHandler presenter = mPresenter;
                if (presenter != null) {
                    presenter.onShutterClick();
                }
                break;
            }
            case 9: {
                MainActivity.ControlHandler presenter = mPresenter;
                if (presenter != null) {
                    UMPostUtils.INSTANCE.onEvent(presenter.getActivity().getApplicationContext(), "fp_watermark_click");
                    WaterMarkDialogFragment fragment = new WaterMarkDialogFragment();
                    // showNow adds the dialog synchronously, so it is already attached when the
                    // dismiss listener, item listener and adapter are set; if the adapter is still
                    // null, its listener is skipped.
                    fragment.showNow(presenter.getActivity().getSupportFragmentManager(), "WaterMarkDialogFragment");
                    fragment.setOnDismissListener(new WaterMarkDismissListener(presenter.getActivity()));
                    fragment.setItemSelectListener(new WaterMarkItemListener(presenter.getActivity(), fragment));
                    WaterMarkAdapter adapter = fragment.getAdapter();
                    if (adapter != null) {
                        adapter.setListener(new WaterMarkDialogItemListener(fragment));
                    }
                    // Both watermark overlays are reset each time the dialog opens, not when it
                    // closes.
                    presenter.getActivity().getBinding().waterMarkView.reset();
                    presenter.getActivity().getBinding().videoWaterMarkView.reset();
                }
                break;
            }
            case 10: {
                MainActivity.ControlHandler presenter = mPresenter;
                if (presenter != null) {
                    UMPostUtils.INSTANCE.onEvent(presenter.getActivity().getApplicationContext(), "fp_settings_click");
                    presenter.getActivity().startActivity(new Intent(presenter.getActivity(), SettingActivity.class));
                }
                break;
            }
            // Ids 11 and 12 come from the video and photo mode buttons and pass modes 1 and 0 to
            // the presenter.
            case 11: {
                MainActivity.ControlHandler presenter = mPresenter;
                if (presenter != null) {
                    presenter.onModeClick(1);
                }
                break;
            }
            case 12: {
                MainActivity.ControlHandler presenter = mPresenter;
                if (presenter != null) {
                    presenter.onModeClick(0);
                }
                break;
            }
            // The record button, id 13, and the capture button, id 8, both send the same shutter
            // click.
            case 13: {
                MainActivity.ControlHandler presenter = mPresenter;
                if (presenter != null) {
                    presenter.onShutterClick();
                }
                break;
            }
        }
    }
    // one bit per observed field (0x1-0x40), then view model (0x80), presenter (0x100) and full rebind (0x200)
    public long mDirtyFlags = 0xffffffffffffffffL;
}
