/*
 * Handles the reply to an id request. A network error is reported as failure. On success the code
 * parses a JSON array of per-package entries, takes the first one whose pkgName equals the running
 * app's package, joins its ids and stores them in shared preferences. It reads context, prefsName,
 * prefsKey and apiKeyCallback from the given GdLocationManager, so context must be set before a
 * reply arrives.
 */
package d.g.a

import android.content.Context
import android.util.Log
import d.j.a.d.ResponseCallback
import d.j.a.j.NetResponse
import org.json.JSONArray

/**
 * Api key 请求结果保存
 */
class ApiKeyFetchCallback(private val locationManager: GdLocationManager) : ResponseCallback() {
    override fun onError(response: NetResponse<String>?) {
        super.onError(response)
        Log.e("getGDApiKey", "Error")
        locationManager.apiKeyCallback?.onError("Net Error")
    }

    override fun onSuccess(response: NetResponse<String>?) {
        try {
            response?.data?.let {
                val json = JSONArray(it)
                for (i in 0 until json.length()) {
                    val pkgName = json.getJSONObject(i).getString("pkgName")
                    if (pkgName == locationManager.context!!.packageName) {
                        val locationIds = json.getJSONObject(i).getJSONArray("locationIds")
                        var locationId = ""
                        for (j in 0 until locationIds.length()) {
                            // A comma goes only between ids, so ids x1, x2 and x3 are stored as
                            // x1,x2,x3.
                            locationId += if (locationId.isEmpty())
                                locationIds.getJSONObject(j).getString("id")
                            else
                                "," + locationIds.getJSONObject(j).getString("id")
                        }
                        val sp = locationManager.context!!
                            .getSharedPreferences(locationManager.prefsName, Context.MODE_PRIVATE)
                        sp.edit().putString(locationManager.prefsKey, locationId).apply()
                        locationManager.apiKeyCallback?.onSuccess()

                        // Stops at the first matching entry; if no entry matches, neither success
                        // nor error is signalled.
                        break
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Malformed JSON, a missing key, or a null context hitting !! all end up here and are
            // reported as a parse error.
            locationManager.apiKeyCallback?.onError("json analysis setid Error")
        }
    }
}
