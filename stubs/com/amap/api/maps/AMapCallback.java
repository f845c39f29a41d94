// Stand-in for the AMap web map SDK: a callback with one result.
package com.amap.api.maps;

public interface AMapCallback {
    void onCallback(Object result);
}
