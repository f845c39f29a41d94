/*
 * Holds the detail and title texts of a text row; the subclass passes them to the constructor
 * after mapping the layout, and neither can be reassigned.
 */
package com.vallelia.watermark.camera.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for one text row of the watermark editor. It binds no variables.
 */
public abstract class ViewItemEditWaterMarkTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView titleView;

  public ViewItemEditWaterMarkTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView detailView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailView = detailView;
    this.titleView = titleView;
  }
}
