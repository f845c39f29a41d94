package com.vallelia.watermark.camera.puzzle.template;

/**
 * Holder of the click interface of template images.
 */
public class ItemImageView {
    public interface OnImageClickListener {
    }
}
