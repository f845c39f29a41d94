/*
 * Implements ViewBinding with only getRoot, which returns null; the class holds no views or
 * fields.
 */
package com.vallelia.watermark.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemPreviewTemplateHorBinding implements ViewBinding {
  @Override // androidx.viewbinding.ViewBinding
  @NonNull
  public View getRoot() {
    return null;
  }
}
