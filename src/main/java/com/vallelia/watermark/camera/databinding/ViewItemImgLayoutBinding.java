/*
 * Holds a media cell's thumbnail and video-length views plus one bindable MediaBean, which
 * getMedia returns as last stored and subclasses store through setMedia. inflate creates the cell
 * layout through inflateInternal with no binding component and returns its binding typed as this
 * class. The layout is attached to root only when attachToRoot is true.
 */
package com.vallelia.watermark.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.vallelia.watermark.camera.bean.MediaBean;
import com.xuanyuwhcm.bdsyapp.R;

/**
 * Base for one cell of the media grid: the thumbnail and the video length, with the bindable
 * media bean.
 */
public abstract class ViewItemImgLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView videoTimeView;

  /**
   * Public and nullable; getMedia returns null until a bean is set.
   */
  @Bindable
  public MediaBean mMedia;

  public ViewItemImgLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView videoTimeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.videoTimeView = videoTimeView;
  }

  @Nullable
  public MediaBean getMedia() {
    return mMedia;
  }

  public abstract void setMedia(@Nullable MediaBean media);

  @NonNull
  public static ViewItemImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewItemImgLayoutBinding>inflateInternal(inflater,
        R.layout.view_item_img_layout, root, attachToRoot, null);
  }
}
