/*
 * Maps only the root of the picker cell, since mapBindings is asked for one slot and no ids, and
 * clears its tag. The constructor sets the flag to -1, then invalidateAll sets it to 1 and
 * requests a rebind. executeBindings clears it without touching a view, and hasPendingBindings
 * tests it, each under the object lock.
 */
package com.vallelia.watermark.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the picker cell layout. It has no variables, so a binding pass only clears flags.
 */
public class ViewItemSelectImgLayoutBindingImpl extends ViewItemSelectImgLayoutBinding {
  public long dirtyFlags;

  public ViewItemSelectImgLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
    this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null));
  }

  private ViewItemSelectImgLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
    super(dataBindingComponent, view, 0);
    this.dirtyFlags = -1L;
    ((View) bindings[0]).setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
}
