// Stand-in for AMap's search SDK (com.amap.api.services): one place found near a point.
package com.amap.api.services.core

class PoiItem(val poiId: String, val latLonPoint: LatLonPoint, val title: String?, val snippet: String?)
