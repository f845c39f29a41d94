/*
 * Finishes the POI path of a location fix. It stores a non-empty POI list on the location info and
 * then reports that info as success to the manager's listener, whatever result code the search
 * returns.
 */
package d.g.a

import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch

/**
 * POI搜索监听
 */
class PoiSearchHandler(private val locationInfo: GdLocationInfo, private val manager: GdLocationManager) : PoiSearch.OnPoiSearchListener {
    override fun onPoiItemSearched(items: PoiItem?, errorCode: Int) {
        manager.listener?.onSuccess(locationInfo)
    }

    override fun onPoiSearched(results: PoiResult?, code: Int) {
        if (results?.pois?.isEmpty() == false) {
            locationInfo.poiItems = results.pois!!
        }
        manager.listener?.onSuccess(locationInfo)
    }
}
