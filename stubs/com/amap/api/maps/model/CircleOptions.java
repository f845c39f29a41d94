// Stand-in for the AMap web map SDK: a circle's options.
package com.amap.api.maps.model;

public final class CircleOptions implements Cloneable {
    @Override
    public CircleOptions clone() {
        try {
            return (CircleOptions) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
