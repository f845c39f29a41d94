/*
 * Declares the video player screen's player view and back button as an abstract data binding base
 * with no bindable variables. ActivityVideoPlayBindingImpl fills them in from its bindings array.
 */
package com.vallelia.watermark.camera.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class ActivityVideoPlayBinding extends ViewDataBinding {

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final ImageView backButton;

    /**
     * Both views are stored as passed in, and no listener or variable is set up here.
     */
    public ActivityVideoPlayBinding(Object bindingComponent, View root, int localFieldCount, PlayerView playerView, ImageView backButton) {
        super(bindingComponent, root, localFieldCount);
        this.playerView = playerView;
        this.backButton = backButton;
    }
}
