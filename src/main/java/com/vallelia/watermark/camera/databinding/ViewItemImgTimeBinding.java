/*
 * Holds the date text of a header row and inflates that row's layout. inflate passes the layout id
 * to inflateInternal with no binding component and returns the binding typed as this class; the
 * view is attached to root only when attachToRoot is true.
 */
package com.vallelia.watermark.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.xuanyuwhcm.bdsyapp.R;

/**
 * Base for the date header row of the media grid. It holds the date text and has no variables.
 */
public abstract class ViewItemImgTimeBinding extends ViewDataBinding {
  @NonNull
  public final TextView timeView;

  public ViewItemImgTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView timeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeView = timeView;
  }

  @NonNull
  public static ViewItemImgTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewItemImgTimeBinding>inflateInternal(inflater,
        R.layout.view_item_img_time, root, attachToRoot, null);
  }
}
