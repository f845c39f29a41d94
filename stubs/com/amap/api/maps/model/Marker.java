// Stand-in for the AMap web map SDK: a marker on the map, made by the overlay engine under an id.
package com.amap.api.maps.model;

public final class Marker {
    public final Object engine;
    public final MarkerOptions options;
    private final String id;

    public Marker(Object engine, MarkerOptions options, String id) {
        this.engine = engine;
        this.options = options;
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
