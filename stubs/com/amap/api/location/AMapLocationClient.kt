// Stand-in for AMap's location SDK (com.amap.api.location): fixes from Android's LocationManager,
// place names for them from Geocoder.
package com.amap.api.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.amap.api.services.core.StandInGeocoder

class AMapLocationClient(context: Context) {
    private val context = context.applicationContext
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private var option = AMapLocationClientOption()
    private var listener: AMapLocationListener? = null
    private val updates = LocationListener { deliver(it) }

    fun setLocationOption(option: AMapLocationClientOption) {
        this.option = option
    }

    fun setLocationListener(listener: AMapLocationListener) {
        this.listener = listener
    }

    /** Sends the newest known fix at once (an error 12 when there is none), then each new fix. */
    @SuppressLint("MissingPermission")
    fun startLocation() {
        try {
            val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                .filter { manager.isProviderEnabled(it) }
            val last = providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
            // The stub answers errorCode 12 for a missing fix as well as for a missing permission,
            // while AMap keeps 12 for a missing location permission.
            if (last != null) deliver(last) else listener?.onLocationChanged(AMapLocation(0.0, 0.0).apply {
                errorCode = 12
                errorInfo = "no location fix"
            })
            if (last == null || !option.isOnceLocation) {
                providers.forEach { manager.requestLocationUpdates(it, 2000L, 0f, updates, Looper.getMainLooper()) }
            }
        } catch (e: SecurityException) {
            listener?.onLocationChanged(AMapLocation(0.0, 0.0).apply {
                errorCode = 12
                errorInfo = "no location permission"
            })
        }
    }

    fun stopLocation() {
        manager.removeUpdates(updates)
    }

    private fun deliver(fix: Location) {
        val location = AMapLocation(fix.longitude, fix.latitude)
        location.altitude = fix.altitude
        location.speed = fix.speed
        try {
            @Suppress("DEPRECATION")
            StandInGeocoder.get(context).getFromLocation(fix.latitude, fix.longitude, 1)?.firstOrNull()?.let {
                location.province = it.adminArea ?: ""
                location.city = it.locality ?: ""
                location.district = it.subLocality ?: ""
                location.country = it.countryName ?: ""
                location.poiName = it.featureName ?: ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        listener?.onLocationChanged(location)
        if (option.isOnceLocation) stopLocation()
    }
}
