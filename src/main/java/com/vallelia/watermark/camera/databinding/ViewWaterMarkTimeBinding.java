/*
 * Declares the binding base for the time watermark layout. The concrete binding passes in five
 * TextView references and implements three abstract setters: a date string, a time string and a
 * time bean, each kept in a public @Bindable field. Unlike the project binding, it offers no
 * getters, so the values can only be read through those public fields.
 */
package com.vallelia.watermark.camera.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.vallelia.watermark.camera.bean.WaterMarkBeanTime;

/**
 * Base for the time watermark layout: time, date, location and people texts, the attestation
 * label, and the bindable time bean with its date and time strings.
 */
public abstract class ViewWaterMarkTimeBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView titleText;

  @Bindable
  public String mDate;

  @Bindable
  public WaterMarkBeanTime mTimeBean;

  @Bindable
  public String mTime;

  /**
   * Passes the binding component, the root and the count of tracked observable fields to
   * ViewDataBinding, then keeps the five views.
   */
  public ViewWaterMarkTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView textView2, TextView textView3, TextView textView5,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.titleText = titleText;
  }

  public abstract void setDate(@Nullable String date);

  public abstract void setTimeBean(@Nullable WaterMarkBeanTime timeBean);

  public abstract void setTime(@Nullable String time);
}
