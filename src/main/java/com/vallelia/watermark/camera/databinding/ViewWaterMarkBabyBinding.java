/*
 * Declares the baby watermark binding's base, holding three text views passed in by the subclass
 * and a bindable baby bean that the abstract setter must store and rebind.
 */
package com.vallelia.watermark.camera.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.vallelia.watermark.camera.bean.WaterMarkBeanBaby;

public abstract class ViewWaterMarkBabyBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView dayView;

  /**
   * Written by setBaby in the subclass; it may be null, and executeBindings treats null like a
   * bean whose flags are false.
   */
  @Bindable
  public WaterMarkBeanBaby mBaby;

  public ViewWaterMarkBabyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView dateView, TextView dayView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.dateView = dateView;
    this.dayView = dayView;
  }

  public abstract void setBaby(@Nullable WaterMarkBeanBaby baby);
}
