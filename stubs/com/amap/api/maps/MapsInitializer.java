// Stand-in for the AMap web map SDK: whether the map's JavaScript ships in the app's assets (it does not here).
package com.amap.api.maps;

public final class MapsInitializer {
    public static boolean isContainsJsMapAssets() {
        return false;
    }
}
