/*
 * Abstract ViewDataBinding base holding two final views, noLayout and videoRecyclerView, that the
 * constructor assigns once.
 */
package com.vallelia.watermark.camera.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentVideoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout noLayout;
  @NonNull
  public final RecyclerView videoRecyclerView;

  /**
   * Passes the component, root and observed-field count to ViewDataBinding; the layout comes
   * before the recycler view here.
   */
  public FragmentVideoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noLayout = linearLayout;
    this.videoRecyclerView = recyclerView;
  }
}
