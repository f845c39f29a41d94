// Stand-in for the AMap web map SDK: the screen/map coordinate converter around its delegate.
package com.amap.api.maps;

public final class Projection {
    public final Object delegate;

    public Projection(Object delegate) {
        this.delegate = delegate;
    }
}
