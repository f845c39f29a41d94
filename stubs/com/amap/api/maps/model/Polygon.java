// Stand-in for the AMap web map SDK: a polygon on the map, made by the overlay engine under an id.
package com.amap.api.maps.model;

public final class Polygon {
    public final Object engine;
    public final PolygonOptions options;
    private final String id;

    public Polygon(Object engine, PolygonOptions options, String id) {
        this.engine = engine;
        this.options = options;
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
