/*
 * Uniform result handed to listeners: type is onSuccess or onFailure, and data holds the SDK list
 * or a TransportError. toMap turns the public fields into a fastjson object for the JavaScript
 * callback.
 */
package com.veldeza.transport_loc;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class TransportRes {

    private static String strFailure = "onFailure";
    private static String strSuccess = "onSuccess";
    public String type;
    public Object data;

    public TransportRes(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public static TransportRes success(Object data) {
        return new TransportRes(strSuccess, data);
    }

    public static TransportRes failure(String errorCode, String errorMsg) {
        return new TransportRes(strFailure, new TransportError(errorCode, errorMsg));
    }

    public JSONObject toMap() {
        return (JSONObject) JSON.toJSON(this);
    }

}
