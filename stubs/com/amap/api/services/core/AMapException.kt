// Stand-in for AMap's search SDK (com.amap.api.services): its checked error.
package com.amap.api.services.core

class AMapException(message: String) : Exception(message)
