// Stand-in for the AMap web map SDK: the map view that holds the web view and shows info windows; counts the refreshes asked of it.
package com.amap.api.col.jmsl;

import android.content.Context;
import android.widget.FrameLayout;

public final class bu extends FrameLayout {
    public Object j;
    public int refreshCount;

    public bu(Context context, Object delegate, Object overlayEngine) {
        super(context);
    }

    public void a() {
        refreshCount++;
    }
}
