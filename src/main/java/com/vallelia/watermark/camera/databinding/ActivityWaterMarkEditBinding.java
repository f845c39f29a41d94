/*
 * Declares the watermark edit screen's views and its two bindable variables, presenter and
 * viewModel, as an abstract data binding base class. A subclass is expected to fill in the views
 * and implement the two setters.
 */
package com.vallelia.watermark.camera.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.watermark.camera.activity.WaterMarkEditActivity;
import com.vallelia.watermark.camera.viewmodel.WaterMarkEditViewModel;

public abstract class ActivityWaterMarkEditBinding extends ViewDataBinding {

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Both variables start null and change only through the abstract setters or direct assignment.
     */
    @Bindable
    public WaterMarkEditActivity.BindingHandler presenter;

    @Bindable
    public WaterMarkEditViewModel viewModel;

    /**
     * The empty-state text, list and toolbar are stored as passed in, and the variables are left
     * unset.
     */
    public ActivityWaterMarkEditBinding(Object bindingComponent, View root, int localFieldCount, TextView emptyText, RecyclerView recyclerView, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setPresenter(@Nullable WaterMarkEditActivity.BindingHandler presenter);

    public abstract void setViewModel(@Nullable WaterMarkEditViewModel viewModel);
}
