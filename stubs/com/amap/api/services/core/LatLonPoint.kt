// Stand-in for AMap's search SDK (com.amap.api.services): a point.
package com.amap.api.services.core

class LatLonPoint(val latitude: Double, val longitude: Double)
