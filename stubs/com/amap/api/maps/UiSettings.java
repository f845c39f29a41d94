// Stand-in for the AMap web map SDK: the map's UI switches around their delegate.
package com.amap.api.maps;

public final class UiSettings {
    public final Object delegate;

    public UiSettings(Object delegate) {
        this.delegate = delegate;
    }
}
