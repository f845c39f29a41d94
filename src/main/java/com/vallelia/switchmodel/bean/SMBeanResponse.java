/*
 * Carries response data as a status code, an integer timestamp, an error message and a list of
 * DataBean items, each reachable as a public field and through a getter and setter pair.
 */
package com.vallelia.switchmodel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization succeeds only if the list held in data and its DataBean elements are themselves
 * serializable.
 */
public class SMBeanResponse implements Serializable {

    public int statusCode;
    public int timeStamp;
    public String errorMsg;
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        // A null errorMsg or data is printed as the word null, not skipped.
        return "SMBeanResponse{" +
                "statusCode=" + statusCode +
                ", timeStamp=" + timeStamp +
                ", errorMsg='" + errorMsg + '\'' +
                ", data=" + data +
                '}';
    }
}
