/*
 * Abstract ViewDataBinding base that keeps two view references, imageRecyclerView and noLayout,
 * set once by the constructor and final afterwards.
 */
package com.vallelia.watermark.camera.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentImgLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView imageRecyclerView;
  @NonNull
  public final LinearLayout noLayout;

  /**
   * Forwards the component, root and observed-field count to ViewDataBinding;
   * FragmentImgLayoutBindingImpl passes a count of 0.
   */
  public FragmentImgLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, LinearLayout linearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageRecyclerView = recyclerView;
    this.noLayout = linearLayout;
  }
}
