// Stand-in for the AMap web map SDK: a marker's options.
package com.amap.api.maps.model;

public final class MarkerOptions implements Cloneable {
    public LatLng position;
    /**
     * A string here; AMap's MarkerOptions takes a BitmapDescriptor icon.
     */
    public String icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    @Override
    public MarkerOptions clone() {
        try {
            return (MarkerOptions) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
