/*
 * Declares the abstract binding for the media list screen: it holds the toolbar, title and empty
 * texts, content layout, tab layout and view pager found in the layout, plus a bindable
 * MultiSelectHandler presenter. The constructor only hands the root and field count to
 * ViewDataBinding and stores the views, and subclasses implement setPresenter.
 */
package com.vallelia.watermark.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMediaListLayoutBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView emptyText;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    @Bindable
    public com.vallelia.watermark.camera.activity.MediaListActivity.MultiSelectHandler mPresenter;

    public ActivityMediaListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.Toolbar toolbar, com.google.android.material.appbar.AppBarLayout titleLayout
        , android.widget.TextView titleText, android.widget.TextView emptyText, android.widget.LinearLayout contentLayout
        , com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager.widget.ViewPager viewPager
        ) {
        // The base class must be initialised with the root and the number of observed fields
        // before the view fields are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.emptyText = emptyText;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    public abstract void setPresenter(@Nullable com.vallelia.watermark.camera.activity.MediaListActivity.MultiSelectHandler Presenter);
}
