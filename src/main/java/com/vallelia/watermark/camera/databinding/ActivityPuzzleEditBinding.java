/*
 * Implements the ViewBinding interface with no view fields or state of its own.
 */
package com.vallelia.watermark.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityPuzzleEditBinding implements ViewBinding {
  @Override
  public @NonNull View getRoot() {
    return null;
  }
}
