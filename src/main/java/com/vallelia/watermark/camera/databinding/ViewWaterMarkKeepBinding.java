/*
 * Declares the keep watermark binding's base: a name text view, a date text view and an image view
 * handed in by the subclass. It also holds bindable date and keep values that the abstract setters
 * must store and rebind.
 */
package com.vallelia.watermark.camera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.vallelia.watermark.camera.bean.WaterMarkBeanKeep;

public abstract class ViewWaterMarkKeepBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final ImageView imageView;

  /**
   * The date is a plain string, while keep is a bean that the implementing binding registers for
   * change notifications.
   */
  @Bindable
  public String mDate;

  @Bindable
  public WaterMarkBeanKeep mKeep;

  public ViewWaterMarkKeepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameView, TextView dateView, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameView = nameView;
    this.dateView = dateView;
    this.imageView = imageView;
  }

  public abstract void setDate(@Nullable String date);

  public abstract void setKeep(@Nullable WaterMarkBeanKeep keep);
}
