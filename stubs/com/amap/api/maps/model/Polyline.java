// Stand-in for the AMap web map SDK: a polyline on the map, made by the overlay engine under an id.
package com.amap.api.maps.model;

public final class Polyline {
    public final Object engine;
    public final PolylineOptions options;
    private final String id;

    public Polyline(Object engine, PolylineOptions options, String id) {
        this.engine = engine;
        this.options = options;
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
