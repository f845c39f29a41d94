// Stand-in for the AMap web map SDK: a polyline's options.
package com.amap.api.maps.model;

public final class PolylineOptions implements Cloneable {
    @Override
    public PolylineOptions clone() {
        try {
            return (PolylineOptions) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
