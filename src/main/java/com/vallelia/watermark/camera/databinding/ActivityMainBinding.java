/*
 * Keeps the views of the main camera layout in final fields, each set once in the constructor, so
 * screen code reaches every view without a lookup. Two bindable slots hold a MainViewModel and a
 * MainActivity.ControlHandler. The constructor first passes the binding component, root view and
 * local field count to ViewDataBinding, then stores the views. The two abstract setters leave it
 * to a concrete subclass to act on those slots.
 */
package com.vallelia.watermark.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the main camera screen: its views as final fields, plus the bindable view
 * model and presenter whose setters the generated subclass implements.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout brightSeekBarLayout;
    @NonNull
    public final android.widget.ImageView albumButton;
    @NonNull
    public final android.widget.ImageView flashButton;
    @NonNull
    public final android.widget.ImageView cameraSwitchButton;
    @NonNull
    public final android.widget.TextView watermarkButton;
    @NonNull
    public final android.widget.TextView settingsButton;
    @NonNull
    public final android.widget.ImageView captureButton;
    @NonNull
    public final android.widget.ImageView btnTaken;
    @NonNull
    public final android.widget.LinearLayout puzzleButton;
    @NonNull
    public final android.widget.TextView lightButton;
    @NonNull
    public final com.vallelia.watermark.camera.view.MyVideoCameraView camera;
    @NonNull
    public final android.widget.LinearLayout cameraBottomLayout;
    @NonNull
    public final android.widget.LinearLayout recordContainer;
    @NonNull
    public final android.widget.TextView photoModeButton;
    @NonNull
    public final android.widget.FrameLayout cameraViewLayout;
    @NonNull
    public final com.vallelia.watermark.camera.view.FocusImageView focusView;
    /**
     * Two views share the WaterMarkView type, so videoWaterMarkView and waterMarkView are told
     * apart only by name and by their place in the constructor.
     */
    @NonNull
    public final com.vallelia.watermark.camera.view.watermark.WaterMarkView videoWaterMarkView;
    @NonNull
    public final android.widget.RelativeLayout mboundView18;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView recordButton;
    @NonNull
    public final android.widget.LinearLayout previewLayout;
    @NonNull
    public final com.lukelorusso.verticalseekbar.VerticalSeekBar verticalSeekBar;
    @NonNull
    public final android.widget.TextView videoModeButton;
    @NonNull
    public final android.widget.TextView timerView;
    @NonNull
    public final androidx.camera.view.PreviewView viewFinder;
    @NonNull
    public final com.vallelia.watermark.camera.view.watermark.WaterMarkView waterMarkView;
    /**
     * mViewModel and mPresenter start null as Java fields do. Both setters accept null, so either
     * slot can be cleared again.
     */
    @Bindable
    public com.vallelia.watermark.camera.viewmodel.MainViewModel mViewModel;
    @Bindable
    public com.vallelia.watermark.camera.activity.MainActivity.ControlHandler mPresenter;

    /**
     * The parameter order must match the subclass's super call.
     */
    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout brightSeekBarLayout
        , android.widget.ImageView albumButton
        , android.widget.ImageView flashButton
        , android.widget.ImageView cameraSwitchButton
        , android.widget.TextView watermarkButton
        , android.widget.TextView settingsButton
        , android.widget.ImageView captureButton
        , android.widget.ImageView btnTaken
        , android.widget.LinearLayout puzzleButton
        , android.widget.TextView lightButton
        , com.vallelia.watermark.camera.view.MyVideoCameraView camera
        , android.widget.LinearLayout cameraBottomLayout
        , android.widget.LinearLayout recordContainer
        , android.widget.TextView photoModeButton
        , android.widget.FrameLayout cameraViewLayout
        , com.vallelia.watermark.camera.view.FocusImageView focusView
        , com.vallelia.watermark.camera.view.watermark.WaterMarkView videoWaterMarkView
        , android.widget.RelativeLayout mboundView18
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ImageView recordButton
        , android.widget.LinearLayout previewLayout
        , com.lukelorusso.verticalseekbar.VerticalSeekBar verticalSeekBar
        , android.widget.TextView videoModeButton
        , android.widget.TextView timerView
        , androidx.camera.view.PreviewView viewFinder
        , com.vallelia.watermark.camera.view.watermark.WaterMarkView waterMarkView) {
        // super must come first in a Java constructor, so ViewDataBinding receives the three
        // leading arguments before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument goes to the field of the same name. Arguments of one type swapped at the
        // call site still compile but land in the wrong fields, e.g. watermarkButton and
        // settingsButton are both TextView.
        this.brightSeekBarLayout = brightSeekBarLayout;
        this.albumButton = albumButton;
        this.flashButton = flashButton;
        this.cameraSwitchButton = cameraSwitchButton;
        this.watermarkButton = watermarkButton;
        this.settingsButton = settingsButton;
        this.captureButton = captureButton;
        this.btnTaken = btnTaken;
        this.puzzleButton = puzzleButton;
        this.lightButton = lightButton;
        this.camera = camera;
        this.cameraBottomLayout = cameraBottomLayout;
        this.recordContainer = recordContainer;
        this.photoModeButton = photoModeButton;
        this.cameraViewLayout = cameraViewLayout;
        this.focusView = focusView;
        this.videoWaterMarkView = videoWaterMarkView;
        this.mboundView18 = mboundView18;
        this.rootLayout = rootLayout;
        this.recordButton = recordButton;
        this.previewLayout = previewLayout;
        this.verticalSeekBar = verticalSeekBar;
        this.videoModeButton = videoModeButton;
        this.timerView = timerView;
        this.viewFinder = viewFinder;
        this.waterMarkView = waterMarkView;
    }
    /**
     * Abstract, so a concrete subclass must implement both setters before a binding can be
     * created; both accept null.
     */
    public abstract void setViewModel(@Nullable com.vallelia.watermark.camera.viewmodel.MainViewModel ViewModel);
    public abstract void setPresenter(@Nullable com.vallelia.watermark.camera.activity.MainActivity.ControlHandler Presenter);
}
