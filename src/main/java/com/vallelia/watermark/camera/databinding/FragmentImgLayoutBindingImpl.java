/*
 * Concrete binding for a layout with a RelativeLayout root, an image RecyclerView and noLayout,
 * and no bound expressions or variables. It finds the views by id, stores them in the base class
 * and keeps only a dirty flag, so the data binding runtime can tell when its single empty pass is
 * pending.
 */
package com.vallelia.watermark.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.xuanyuwhcm.bdsyapp.R;

public class FragmentImgLayoutBindingImpl extends FragmentImgLayoutBinding {
  @Nullable
  public static final SparseIntArray viewIdMap;
  public long dirtyFlags;
  @NonNull
  public final RelativeLayout rootLayout;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.image_recyclerView, 1);
    viewIdMap.put(R.id.no_layout, 2);
  }

  public FragmentImgLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
    this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, viewIdMap));
  }

  private FragmentImgLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
    // The 0 means this layout observes no fields; slot 1 is the recycler view and slot 2 the
    // linear layout.
    super(dataBindingComponent, view, 0, (RecyclerView) bindings[1], (LinearLayout) bindings[2]);
    this.dirtyFlags = -1L;
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override // androidx.databinding.ViewDataBinding
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override // androidx.databinding.ViewDataBinding
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0;
    }
  }

  @Override // androidx.databinding.ViewDataBinding
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override // androidx.databinding.ViewDataBinding
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override // androidx.databinding.ViewDataBinding
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
}
