/*
 * Holds the icon image and title text of an icon row, handed in by the subclass constructor after
 * it maps the layout; both views are final and set once.
 */
package com.vallelia.watermark.camera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for one icon row of the watermark editor. It binds no variables.
 */
public abstract class ViewItemEditWaterMarkIconBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  public ViewItemEditWaterMarkIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
  }
}
