/*
 * Holds app-wide LiveData shared across screens: watermark templates, current location, media
 * lists and permission state. The loaders run on Dispatchers.IO inside viewModelScope and set
 * their results on Main. loadLocalData seeds default watermark JSON into the database and then
 * calls loadWaterMarks, which reads the templates back and turns off attestation when location is
 * unavailable. images and videos feed mediaList, which merges and sorts them, while startLocation
 * drives a shared location manager whose callbacks publish into locationInfo.
 */
package com.vallelia.watermark.camera.viewmodel

import android.content.Context
import android.location.LocationManager
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import d.g.a.ApiKeyFetchCallback
import d.g.a.GdLocationInfo
import d.g.a.GdLocationListener
import d.g.a.GdLocationManager
import d.j.a.NetClient
import app.watermark.MediaFileUtils
import app.watermark.WatermarkDbHelper
import app.watermark.WatermarkLoader
import com.google.gson.Gson
import com.vallelia.watermark.camera.bean.MediaBean
import com.vallelia.watermark.camera.bean.WaterMarkBaseBean
import com.vallelia.watermark.camera.bean.WaterMarkBeanBaby
import com.vallelia.watermark.camera.bean.WaterMarkBeanCalendar
import com.vallelia.watermark.camera.bean.WaterMarkBeanDuty
import com.vallelia.watermark.camera.bean.WaterMarkBeanKeep
import com.vallelia.watermark.camera.bean.WaterMarkBeanProject
import com.vallelia.watermark.camera.bean.WaterMarkBeanTime
import com.vallelia.watermark.camera.bean.WaterMarkEnumMode
import com.tools.permissions.library.DOPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/***
 * 应用共用的ViewModel，需要共用的数据在这里写就好
 */
class AppViewModel : ViewModel() {
    /**
     * 水印列表信息
     */
    val waterMarkList = MutableLiveData<ArrayList<WaterMarkBaseBean>>()


    /**
     * 当前位置信息
     */
    val locationInfo = MutableLiveData<GdLocationInfo>()


    /***
     * 加载状态
     */
    val loading = MutableLiveData<Boolean>()

    /***
     * 图片列表
     */
    val images = MutableLiveData<ArrayList<MediaBean>>()

    /***
     * 视频列表
     */
    val videos = MutableLiveData<ArrayList<MediaBean>>()

    /***
     * 照片和视频，最新的在前（相册缩略图）；图片或视频列表每次重新加载时随之更新
     */
    val mediaList = MediatorLiveData<ArrayList<MediaBean>>().apply {
        // Rebuilds the merged list whenever either source emits, treating a missing list as empty.
        // Sorting by file lastModified puts the newest first, and a null path throws. Example:
        // images modified at 5 and 2 plus a video at 4 give the order 5, 4, 2.
        val join = Observer<ArrayList<MediaBean>> { _ ->
            value = ArrayList(images.value.orEmpty() + videos.value.orEmpty())
                .apply { sortByDescending { java.io.File(it.path!!).lastModified() } }
        }
        // Sources are only observed while mediaList has an active observer, so without one the
        // merged list is not computed.
        addSource(images, join)
        addSource(videos, join)
    }

    /***
     * 相关权限是否已授权
     */
    val permissionGranted = MutableLiveData<Boolean>()

    var selectedLocation: String? = null

    var altitude: String? = null

    var longitude: String? = null

    /**
     * 开始定位：定位结果和周边POI发布到 locationInfo，定位失败时发布 null
     */
    fun startLocation(context: Context) {
        // The manager is a process-wide singleton created on first use, and each call replaces its
        // context and listener, so only the latest caller's listener receives results.
        val manager = GdLocationManager.instance ?: GdLocationManager().also { GdLocationManager.instance = it }
        manager.context = context.applicationContext
        manager.needPoiSearch = true
        manager.listener = object : GdLocationListener {
            override fun onSuccess(location: GdLocationInfo?) {
                locationInfo.value = location
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                // Errors publish null, and onSuccess may pass null too, so observers must handle a
                // null locationInfo.
                locationInfo.value = null
            }
        }
        // The AMap client is built once with single-shot location, so later calls reuse it and
        // only start another one-off fix.
        if (manager.locationClient == null) {
            manager.clientOption = AMapLocationClientOption().apply { isOnceLocation = true }
            manager.locationClient = AMapLocationClient(context.applicationContext).apply {
                setLocationOption(manager.clientOption!!)
                setLocationListener(manager.locationListener)
            }
            NetClient.get(context.applicationContext, NetClient.GD_ID, ApiKeyFetchCallback(manager))
        }
        manager.locationClient?.startLocation()
    }

    fun loadImages(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val imageList = MediaFileUtils.loadMediaBeans(context.applicationContext, false)
            withContext(Dispatchers.Main) {
                images.value = imageList
            }
        }
    }

    /**
     * Both lists are loaded before either is published; setting them one after the other lets
     * mediaList recompute twice, first with the new images and the old videos.
     */
    fun loadMediaList(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val imageList = MediaFileUtils.loadMediaBeans(context.applicationContext, false)
            val videoList = MediaFileUtils.loadMediaBeans(context.applicationContext, true)
            withContext(Dispatchers.Main) {
                images.value = imageList
                videos.value = videoList
            }
        }
    }

    fun loadVideos(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val videoList = MediaFileUtils.loadMediaBeans(context.applicationContext, true)
            withContext(Dispatchers.Main) {
                videos.value = videoList
            }
        }
    }

    /**
     * 首次启动时为每种水印写入默认样式（已有的不覆盖），然后重新加载水印列表
     */
    fun loadLocalData(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val watermarkDb = WatermarkDbHelper.getInstance(context, "Water_Mark_DB.db", null, 1)
            WaterMarkEnumMode.values().forEach {
                // Only modes with no stored JSON get a default, so existing styles are never
                // overwritten and a second run inserts nothing.
                if (watermarkDb.queryJsonByType(it.name) == null) {
                    // The when is an exhaustive expression over WaterMarkEnumMode, so adding a
                    // mode fails to compile until a default bean is added here.
                    val bean = when (it) {
                        WaterMarkEnumMode.TIME -> WaterMarkBeanTime()
                        WaterMarkEnumMode.PROJECT -> WaterMarkBeanProject()
                        WaterMarkEnumMode.DUTY -> WaterMarkBeanDuty()
                        WaterMarkEnumMode.BABY -> WaterMarkBeanBaby()
                        WaterMarkEnumMode.CALENDAR -> WaterMarkBeanCalendar()
                        WaterMarkEnumMode.KEEP -> WaterMarkBeanKeep()
                    }
                    // mode is set before serialization so the stored JSON carries its own type.
                    bean.mode = it
                    watermarkDb.insertJson(it.name, Gson().toJson(bean))
                }
            }
            withContext(Dispatchers.Main) {
                // Called only after every default is written, so the reload sees them;
                // loadWaterMarks starts its own IO coroutine.
                loadWaterMarks(context)
            }
        }
    }

    fun loadWaterMarks(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val watermarkBeans = ArrayList<WaterMarkBaseBean>()

            //判断当前是否能获取位置信息
            var isLocationDisable = false
            if (DOPermissions.getInstance().hasPermissions(
                    context,
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION"
                )
            ) {
                val locationManager =
                    context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                //获取 GPS 状态
                val isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                //获取网络定位状态
                val isNetworkEnable =
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                // Location counts as available only when permission is granted and both GPS and
                // network providers are on; for example, GPS on with network off still disables
                // it.
                if (!isGPSEnable || !isNetworkEnable) {
                    //地理位置未打开
                    isLocationDisable = true
                }
            } else {
                //未授权地理位置状态
                isLocationDisable = true
            }

            WaterMarkEnumMode.values().forEach {
                // Each mode loads on its own: an exception skips only that mode and a null result
                // is dropped. The list therefore keeps enum order but may hold fewer entries than
                // there are modes.
                try {
                    val watermarkBean =
                        WatermarkLoader.loadWatermarkBean(context, it)
                    // When location is unavailable, attestation is switched off on each returned
                    // bean before it is listed.
                    if (isLocationDisable && watermarkBean != null) {
                        watermarkBean.attestation = false
                    }
                    watermarkBean?.mode = it
                    if (watermarkBean != null) {
                        watermarkBeans.add(watermarkBean)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            withContext(Dispatchers.Main) {
                waterMarkList.value = watermarkBeans
            }
        }
    }
}
