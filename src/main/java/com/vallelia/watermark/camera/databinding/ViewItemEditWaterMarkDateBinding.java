/*
 * Abstract ViewDataBinding base holding two TextViews, firstDateView and secondDateView, assigned
 * once in the constructor.
 */
package com.vallelia.watermark.camera.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewItemEditWaterMarkDateBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstDateView;
  @NonNull
  public final TextView secondDateView;

  /**
   * Hands the component, root and observed-field count to ViewDataBinding, then stores the two
   * views in the order given.
   */
  public ViewItemEditWaterMarkDateBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstDateView = textView;
    this.secondDateView = textView2;
  }
}
