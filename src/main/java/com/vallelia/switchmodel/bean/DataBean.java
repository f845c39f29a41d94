package com.vallelia.switchmodel.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * One switch entry of SMBeanResponse: whether it is on, and its extra values.
 */
public class DataBean implements Serializable {

    public boolean adIsOpen;
    public Map<String, Object> customDataMap;
    public Map<String, Object> extendDataMap;

    public boolean isAdIsOpen() {
        return adIsOpen;
    }

    public Map<String, Object> getCustomDataMap() {
        return customDataMap;
    }

    public Map<String, Object> getExtendDataMap() {
        return extendDataMap;
    }
}
