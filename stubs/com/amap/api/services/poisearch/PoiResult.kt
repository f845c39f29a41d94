// Stand-in for AMap's search SDK (com.amap.api.services): the places a search found.
package com.amap.api.services.poisearch

import com.amap.api.services.core.PoiItem

class PoiResult(val pois: ArrayList<PoiItem>?)
