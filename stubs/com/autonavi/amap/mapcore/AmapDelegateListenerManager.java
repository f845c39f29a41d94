// Stand-in for the AMap web map SDK: the map's listeners, one per listener type key.
package com.autonavi.amap.mapcore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AmapDelegateListenerManager {
    private final Map<Integer, List<Object>> listeners = new HashMap<>();

    public synchronized void setListener(int key, Object listener) {
        List<Object> list = Collections.synchronizedList(new ArrayList<>());
        if (listener != null) {
            list.add(listener);
        }
        listeners.put(key, list);
    }

    public synchronized List getListenerList(int key) {
        return listeners.get(key);
    }
}
