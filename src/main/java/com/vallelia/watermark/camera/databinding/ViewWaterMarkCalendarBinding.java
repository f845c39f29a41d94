package com.vallelia.watermark.camera.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the calendar watermark layout: month and day, the lunar date with its label, and the
 * ganzhi year, month and day texts. It binds no variables.
 */
public abstract class ViewWaterMarkCalendarBinding extends ViewDataBinding {
  @NonNull
  public final TextView dayView;

  @NonNull
  public final TextView lunarDateView;

  @NonNull
  public final TextView lunarDayView;

  @NonNull
  public final TextView ganzhiMonthView;

  @NonNull
  public final TextView lunarTextView;

  @NonNull
  public final TextView yearView;

  @NonNull
  public final TextView monthView;

  public ViewWaterMarkCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dayView, TextView lunarDateView, TextView lunarDayView, TextView ganzhiMonthView,
      TextView lunarTextView, TextView yearView, TextView monthView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayView = dayView;
    this.lunarDateView = lunarDateView;
    this.lunarDayView = lunarDayView;
    this.ganzhiMonthView = ganzhiMonthView;
    this.lunarTextView = lunarTextView;
    this.yearView = yearView;
    this.monthView = monthView;
  }
}
