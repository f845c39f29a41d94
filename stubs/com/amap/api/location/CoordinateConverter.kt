// Stand-in for AMap's location SDK (com.amap.api.location): whether AMap's (China) data covers a point.
package com.amap.api.location

object CoordinateConverter {
    @JvmStatic
    fun isAMapDataAvailable(latitude: Double, longitude: Double): Boolean =
        latitude in 3.86..53.55 && longitude in 73.66..135.05
}
