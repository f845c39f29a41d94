/*
 * Holds six text views of the duty layout and three bindable values, a date string, a time string
 * and the duty bean. Each value is read back through its getter and stored through an abstract
 * setter that a subclass implements. The views arrive in the constructor in the order attestation,
 * date, hint, title, time, location, so a subclass must pass them in that order.
 */
package com.vallelia.watermark.camera.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.vallelia.watermark.camera.bean.WaterMarkBeanDuty;

/**
 * Base for the duty watermark layout: title, hint, time, date, location and attestation texts,
 * and the bindable duty bean with its date and time strings.
 */
public abstract class ViewWaterMarkDutyBinding extends ViewDataBinding {
  @NonNull
  public final TextView attestationView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView locationView;

  /**
   * Each of the three bindable fields is public and starts null, so the getters return null until
   * a setter runs.
   */
  @Bindable
  public String mDate;

  @Bindable
  public WaterMarkBeanDuty mDuty;

  @Bindable
  public String mTime;

  public ViewWaterMarkDutyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView attestationView, TextView dateView, TextView hintView, TextView titleView,
      TextView timeView, TextView locationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attestationView = attestationView;
    this.dateView = dateView;
    this.hintView = hintView;
    this.titleView = titleView;
    this.timeView = timeView;
    this.locationView = locationView;
  }

  @Nullable
  public String getDate() {
    return mDate;
  }

  @Nullable
  public WaterMarkBeanDuty getDuty() {
    return mDuty;
  }

  @Nullable
  public String getTime() {
    return mTime;
  }

  public abstract void setDate(@Nullable String date);

  public abstract void setDuty(@Nullable WaterMarkBeanDuty duty);

  public abstract void setTime(@Nullable String time);
}
