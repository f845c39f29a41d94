// Stand-in for AMap's location SDK (com.amap.api.location): one fix with its place names.
package com.amap.api.location

class AMapLocation(val longitude: Double, val latitude: Double) {
    var errorCode: Int = 0
    var errorInfo: String = "success"
    var altitude: Double = 0.0
    var speed: Float = 0f
    var poiName: String = ""
    var city: String = ""
    var country: String = ""
    var province: String = ""
    var district: String = ""
}
