// Part of the AMap stand-in (com.amap.api.location / com.amap.api.services): the one Geocoder
// the stand-in asks for place names, so a host (or a test) can set the places it answers.
package com.amap.api.services.core

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder

object StandInGeocoder {
    @SuppressLint("StaticFieldLeak")
    private var geocoder: Geocoder? = null

    @JvmStatic
    fun get(context: Context): Geocoder =
        geocoder ?: Geocoder(context.applicationContext).also { geocoder = it }
}
