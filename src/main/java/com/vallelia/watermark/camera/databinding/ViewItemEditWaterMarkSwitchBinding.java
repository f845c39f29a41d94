/*
 * Holds the four views of a switch row, an arrow of plain View type, a detail text, a switch and a
 * title, each given by the subclass constructor and fixed for the binding's life.
 */
package com.vallelia.watermark.camera.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for one switch row of the watermark editor. It binds no variables.
 */
public abstract class ViewItemEditWaterMarkSwitchBinding extends ViewDataBinding {
  /**
   * Typed as View, so only View methods reach it without a cast.
   */
  @NonNull
  public final View arrowView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final Switch switchView;

  @NonNull
  public final TextView titleView;

  public ViewItemEditWaterMarkSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View arrowView, TextView detailView, Switch switchView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowView = arrowView;
    this.detailView = detailView;
    this.switchView = switchView;
    this.titleView = titleView;
  }
}
