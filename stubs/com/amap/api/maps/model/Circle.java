// Stand-in for the AMap web map SDK: a circle on the map, made by the overlay engine under an id.
package com.amap.api.maps.model;

public final class Circle {
    public final Object engine;
    public final CircleOptions options;
    private final String id;

    public Circle(Object engine, CircleOptions options, String id) {
        this.engine = engine;
        this.options = options;
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
