/*
 * Mutable holder for one location fix: coordinates as strings, the POI name and list, altitude and
 * region names, all filled in by GdLocationManager.
 */
package d.g.a

import com.amap.api.services.core.PoiItem

/**
 *  Location 信息
 */
class GdLocationInfo(var longitude: String, var latitude: String) {
    var poiName: String = ""
    var altitude: String? = null
    var poiItems: ArrayList<PoiItem>? = null
    var provinceName: String? = null
    var cityName: String? = null
    var country: String = ""
    var province: String = ""
}
