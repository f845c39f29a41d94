// Stand-in for the AMap web map SDK: a polygon's options.
package com.amap.api.maps.model;

public final class PolygonOptions implements Cloneable {
    @Override
    public PolygonOptions clone() {
        try {
            return (PolygonOptions) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
