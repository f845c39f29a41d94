/*
 * Declares the settings screen's views and its bindable presenter as an abstract data binding base
 * class. ActivitySettingBindingImpl fills in the views from its bindings array and implements
 * setPresenter.
 */
package com.vallelia.watermark.camera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.vallelia.watermark.camera.activity.SettingActivity;

public abstract class ActivitySettingBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout agreementLayout;

    @NonNull
    public final ImageView appWallButton;

    @NonNull
    public final RelativeLayout feedbackLayout;

    @NonNull
    public final RelativeLayout privacyLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView versionText;

    /**
     * Null until setPresenter runs; the subclass reads this field each time a click arrives, so
     * changing it takes effect on the next click.
     */
    @Bindable
    public SettingActivity.ClickProxy presenter;

    /**
     * Stores each view as passed in; the non-null annotations hold only if the caller passes views
     * that are present in the layout.
     */
    public ActivitySettingBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout agreementLayout, ImageView appWallButton, RelativeLayout feedbackLayout, LinearLayout linearLayout, RelativeLayout privacyLayout, Toolbar toolbar, TextView versionText) {
        super(bindingComponent, root, localFieldCount);
        this.agreementLayout = agreementLayout;
        this.appWallButton = appWallButton;
        this.feedbackLayout = feedbackLayout;
        this.privacyLayout = privacyLayout;
        this.toolbar = toolbar;
        this.versionText = versionText;
    }

    public abstract void setPresenter(@Nullable SettingActivity.ClickProxy presenter);
}
