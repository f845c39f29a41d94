/*
 * Holds the icon and check image views of a style cell and two bindable values, a Boolean for
 * selection and an Integer index. The getters return these values as last stored, and subclasses
 * store them through the abstract setters. inflate builds the cell's layout through
 * inflateInternal with no binding component and returns the binding typed as this class.
 */
package com.vallelia.watermark.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.xuanyuwhcm.bdsyapp.R;

/**
 * Base for one style in the watermark picker: the style's icon and its edit button, with the
 * bindable icon resource (index) and whether the style is the selected one.
 */
public abstract class ViewItemWaterImgLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView checkView;

  /**
   * Boxed, so it may be null as well as true or false; callers that unbox getSelected must handle
   * null.
   */
  @Bindable
  public Boolean mSelected;

  @Bindable
  public Integer mIndex;

  public ViewItemWaterImgLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, ImageView checkView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.checkView = checkView;
  }

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  @Nullable
  public Integer getIndex() {
    return mIndex;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setIndex(@Nullable Integer index);

  @NonNull
  public static ViewItemWaterImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewItemWaterImgLayoutBinding>inflateInternal(inflater,
        R.layout.view_item_water_img_layout, root, attachToRoot, null);
  }
}
