// Stand-in for AMap's location SDK (com.amap.api.location): the client's options.
package com.amap.api.location

class AMapLocationClientOption {
    /** Stop after the first fix. */
    var isOnceLocation: Boolean = false
}
