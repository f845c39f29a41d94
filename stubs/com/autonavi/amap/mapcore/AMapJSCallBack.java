// Stand-in for the AMap web map SDK: the object the map's JavaScript calls back into ("amapjs").
package com.autonavi.amap.mapcore;

import android.content.Context;

public final class AMapJSCallBack {
    public final Object[] parts;

    public AMapJSCallBack(Context context, Object... parts) {
        this.parts = parts;
    }
}
