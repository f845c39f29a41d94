// Stand-in for AMap's search SDK (com.amap.api.services): places near the search bound's centre,
// from Android's Geocoder.
package com.amap.api.services.poisearch

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.core.StandInGeocoder

class PoiSearch(context: Context?, private val query: Query) {
    private val geocoder: Geocoder
    var bound: SearchBound? = null
    private var listener: OnPoiSearchListener? = null

    init {
        if (context == null) throw AMapException("context is null")
        geocoder = StandInGeocoder.get(context)
    }

    class Query(val queryString: String, val category: String, val city: String) {
        var pageSize: Int = 20
        var pageNum: Int = 0
    }

    class SearchBound(val center: LatLonPoint, val radiusInMeters: Int)

    interface OnPoiSearchListener {
        fun onPoiSearched(result: PoiResult?, rCode: Int)
        fun onPoiItemSearched(item: PoiItem?, rCode: Int)
    }

    fun setOnPoiSearchListener(listener: OnPoiSearchListener) {
        this.listener = listener
    }

    /** Answers on the main thread: code 1000 with the places, or an error code and no result. */
    fun searchPOIAsyn() {
        // Unlike AMap's search, the stub ignores the query text, category, city, page number and
        // the bound's radius: it only reverse-geocodes the bound's centre.
        val center = bound?.center ?: return
        val main = Handler(Looper.getMainLooper())
        val answer = { list: List<Address>?, code: Int ->
            val pois = list?.mapIndexed { i, it ->
                PoiItem(i.toString(), LatLonPoint(it.latitude, it.longitude), it.featureName ?: it.getAddressLine(0), it.getAddressLine(0))
            }
            main.post { listener?.onPoiSearched(pois?.let { PoiResult(ArrayList(it)) }, code) }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocation(center.latitude, center.longitude, query.pageSize, object : Geocoder.GeocodeListener {
                override fun onGeocode(addresses: MutableList<Address>) {
                    answer(addresses, 1000)
                }

                override fun onError(errorMessage: String?) {
                    answer(null, 1802)
                }
            })
        } else {
            Thread {
                try {
                    @Suppress("DEPRECATION")
                    answer(geocoder.getFromLocation(center.latitude, center.longitude, query.pageSize), 1000)
                } catch (e: Exception) {
                    answer(null, 1802)
                }
            }.start()
        }
    }
}
