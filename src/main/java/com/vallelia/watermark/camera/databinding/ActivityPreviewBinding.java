/*
 * Declares the abstract binding for the photo preview screen: it keeps the title text, zoomable
 * PhotoView, back image, share and delete texts and toolbar from the layout, together with a
 * bindable ClickProxy presenter. The constructor passes the root and field count to
 * ViewDataBinding and stores those views, and a subclass implements setPresenter.
 */
package com.vallelia.watermark.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPreviewBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final com.github.chrisbanes.photoview.PhotoView photoView;
    @NonNull
    public final android.widget.ImageView backImage;
    @NonNull
    public final android.widget.TextView shareText;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView deleteText;
    /**
     * Unlike the other bindings, this presenter field has no m prefix; subclass code and layout
     * expressions must refer to it as presenter.
     */
    @Bindable
    public com.vallelia.watermark.camera.activity.PreviewActivity.ClickProxy presenter;

    public ActivityPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText, com.github.chrisbanes.photoview.PhotoView photoView
        , android.widget.RelativeLayout bottomLayout, android.widget.ImageView backImage
        , android.widget.TextView shareText, androidx.appcompat.widget.Toolbar toolbar
        , android.widget.RelativeLayout titleLayout, android.widget.TextView deleteText
        , android.widget.TextView title) {
        // Of the views passed in, only six are stored; bottomLayout, titleLayout and title are
        // received but not kept as fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.photoView = photoView;
        this.backImage = backImage;
        this.shareText = shareText;
        this.toolbar = toolbar;
        this.deleteText = deleteText;
    }
    public abstract void setPresenter(@Nullable com.vallelia.watermark.camera.activity.PreviewActivity.ClickProxy Presenter);
}
