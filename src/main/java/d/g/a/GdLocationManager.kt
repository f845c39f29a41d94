/*
 * Turns AMap location fixes into GdLocationInfo objects and hands them to a GdLocationListener.
 * Callers set context, listener and needPoiSearch. Once locationListener is registered with a
 * location client, it rounds the coordinates, copies the region names and altitude, and then
 * either reports at once or starts an asynchronous nearby-POI search whose PoiSearchHandler
 * reports later. Failed fixes go to onError with the SDK's code and text. prefsName and prefsKey
 * name the shared-preferences slot that ApiKeyFetchCallback writes.
 */
package d.g.a

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.location.CoordinateConverter
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.poisearch.PoiSearch
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 高德定位 Manager
 */
class GdLocationManager {
    var context: Context? = null
    var locationClient: AMapLocationClient? = null
    var clientOption: AMapLocationClientOption? = null
    var listener: GdLocationListener? = null
    var apiKeyCallback: ApiKeyCallback? = null

    /**
     * Chooses the reporting path: when true, onSuccess waits until the POI search answers.
     */
    var needPoiSearch: Boolean = false

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        var instance: GdLocationManager? = null
    }

    // POI搜索类初始化
    var poiSearch: PoiSearch? = null

    val prefsName = "gdlib_tools_config"
    val prefsKey = "gd_id"

    /**
     * Keeps the most recent non-zero altitude text across fixes.
     */
    var lastAltitude: String = ""

    /**
     * 定位监听
     */
    val locationListener = AMapLocationListener { location ->
        if (location != null) {
            //errCode等于0代表定位成功，其他的为定位失败
            if (location.errorCode == 0) {
                // RoundingMode.UP rounds away from zero at three decimals, so 116.3974 becomes
                // 116.398 and -33.1231 becomes -33.124.
                val longitude = BigDecimal(location.longitude).setScale(3, RoundingMode.UP).toString()
                val latitude = BigDecimal(location.latitude).setScale(3, RoundingMode.UP).toString()

                val gdLocationInfo = GdLocationInfo(longitude, latitude).apply {
                    poiName = location.poiName
                }
                val city: String = location.city
                val country: String = location.country
                val province: String = location.province
                val district: String = location.district
                gdLocationInfo.provinceName = province
                gdLocationInfo.cityName = city
                gdLocationInfo.country = country
                gdLocationInfo.province = province

                var speed = location.speed

                // An altitude of exactly 0.0 is shown as the unknown text instead of a number, and
                // lastAltitude keeps its previous value.
                if (location.altitude.toString() == "0.0") {
                    gdLocationInfo.altitude = "未知"
                } else {
                    lastAltitude = location.altitude.toString()
                    gdLocationInfo.altitude = lastAltitude
                }

                val offsetState =
                    CoordinateConverter.isAMapDataAvailable(location.latitude, location.longitude)

                if (needPoiSearch) {
                    val lon = location.longitude
                    val lat = location.latitude

                    val poiName: String = location.poiName
                    val cityCode: String = location.city

                    try {
                        // POI搜索：关键字为当前POI名称，类型为空，限定在当前城市
                        val query = PoiSearch.Query(poiName, "", cityCode)
                        query.pageSize = 20                  //每页返回20个结果
                        query.pageNum = 0                    //第几页，从0开始

                        // This needs a non-null context, and a fresh PoiSearch replaces the
                        // previous one on each fix.
                        poiSearch = PoiSearch(context, query)
                        poiSearch?.bound = PoiSearch.SearchBound(LatLonPoint(lat, lon), 200)  //周边搜索(中心点，半径)

                        if (poiSearch != null) {
                            // The handler holds this fix's info object and reports it when the
                            // results arrive, so on this path onSuccess fires later, from the
                            // search callback.
                            poiSearch?.setOnPoiSearchListener(PoiSearchHandler(gdLocationInfo, this))
                        }

                        poiSearch?.searchPOIAsyn()
                    } catch (e: AMapException) {
                        // Only AMapException is caught here, and when it happens no success or
                        // error callback fires for this fix.
                        e.printStackTrace()
                    }
                } else {
                    listener?.onSuccess(gdLocationInfo)
                }

            } else {
                Log.e("Location", "ErrCode:" + location.errorCode + ", errInfo:" + location.errorInfo)
                // A non-zero errorCode and its errorInfo are passed on unchanged.
                listener?.onError(location.errorCode, location.errorInfo)
            }
        }
    }
}
