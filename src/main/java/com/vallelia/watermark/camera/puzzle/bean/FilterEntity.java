package com.vallelia.watermark.camera.puzzle.bean;

/**
 * A photo filter: a 4x5 color matrix, or null for the photo as it is.
 */
public class FilterEntity {
    public float[] floats;

    public FilterEntity(float[] floats) {
        this.floats = floats;
    }
}
