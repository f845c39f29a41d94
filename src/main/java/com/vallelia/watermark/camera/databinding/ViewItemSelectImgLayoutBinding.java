package com.vallelia.watermark.camera.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for one picker cell. The adapter finds the cell's views by id, so it holds none.
 */
public abstract class ViewItemSelectImgLayoutBinding extends ViewDataBinding {

  public ViewItemSelectImgLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
