package com.vallelia.watermark.camera.puzzle.bean;

/**
 * A collage template: its cells as "mode,offsetX,offsetY,x y x y ...;..." (see
 * PhotoLayout.parseTemplates).
 */
public class ImageTemplate {
    public String child;

    public ImageTemplate(String child) {
        this.child = child;
    }

    public String getChild() {
        return child;
    }
}
