// Stand-in for the AMap web map SDK: how the my-location dot is drawn.
package com.amap.api.maps.model;

public final class MyLocationStyle {
}
