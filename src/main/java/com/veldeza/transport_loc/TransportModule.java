/*
 * Exposes the location SDK to uni-app JavaScript. Each UniJSMethod runs on the UI thread, hands
 * its arguments to the matching TransportManager call and invokes the JavaScript callback with the
 * result converted by toMap. Shipping notes arrive as a list of maps and are turned into
 * ShippingNoteInfo objects before the call. Only auth initialises the SDK, so it is expected to
 * run before the other methods.
 */
package com.veldeza.transport_loc;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.hdgq.locationlib.entity.ShippingNoteInfo;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.List;
import java.util.Map;

public class TransportModule extends UniModule {

    @UniJSMethod(uiThread = true)
    public void auth(String appId, String appSecret, String employeeNum, String driverNum, UniJSCallback callback) {
        // Casting the instance context to Activity gives the Application that initSdk needs; a
        // context that is not an Activity throws ClassCastException here.
        Activity activity = (Activity) mUniSDKInstance.getContext();
        TransportManager.initSdk(activity.getApplication());
        TransportManager.auth(
                activity,
                appId,
                appSecret,
                employeeNum,
                driverNum,
                (res) -> {
                    // JavaScript receives an object whose type is onSuccess or onFailure, with the
                    // matching data.
                    callback.invoke(res.toMap());
                }
        );
    }

    @UniJSMethod(uiThread = true)
    public void start(String appId, String appSecret, String token, List<Map> shippingNotes, UniJSCallback callback) {
        // Round-trips the maps through a JSON string so fastjson binds each map's keys to
        // ShippingNoteInfo properties; a list of two maps yields an array of two notes.
        ShippingNoteInfo[] shippingNoteInfoArr = JSON.parseObject(JSON.toJSONString(shippingNotes), ShippingNoteInfo[].class);
        TransportManager.start(
                mUniSDKInstance.getContext(),
                appId,
                appSecret,
                token,
                shippingNoteInfoArr,
                (res) -> {
                    callback.invoke(res.toMap());
                }
        );
    }

    @UniJSMethod(uiThread = true)
    public void send(String appId, String appSecret, String token, List<Map> shippingNotes, UniJSCallback callback) {
        // Same conversion as start, then forwards to the send call.
        ShippingNoteInfo[] shippingNoteInfoArr = JSON.parseObject(JSON.toJSONString(shippingNotes), ShippingNoteInfo[].class);
        TransportManager.send(
                mUniSDKInstance.getContext(),
                appId,
                appSecret,
                token,
                shippingNoteInfoArr,
                (res) -> {
                    callback.invoke(res.toMap());
                }
        );
    }

    @UniJSMethod(uiThread = true)
    public void pause(String appId, String appSecret, String token, List<Map> shippingNotes, UniJSCallback callback) {
        // Same conversion as start, then forwards to the pause call.
        ShippingNoteInfo[] shippingNoteInfoArr = JSON.parseObject(JSON.toJSONString(shippingNotes), ShippingNoteInfo[].class);
        TransportManager.pause(
                mUniSDKInstance.getContext(),
                appId,
                appSecret,
                token,
                shippingNoteInfoArr,
                (res) -> {
                    callback.invoke(res.toMap());
                }
        );
    }

    @UniJSMethod(uiThread = true)
    public void stop(String appId, String appSecret, String token, List<Map> shippingNotes, UniJSCallback callback) {
        // Same conversion as start, then forwards to the stop call.
        ShippingNoteInfo[] shippingNoteInfoArr = JSON.parseObject(JSON.toJSONString(shippingNotes), ShippingNoteInfo[].class);
        TransportManager.stop(
                mUniSDKInstance.getContext(),
                appId,
                appSecret,
                token,
                shippingNoteInfoArr,
                (res) -> {
                    callback.invoke(res.toMap());
                }
        );
    }

    @UniJSMethod(uiThread = true)
    public void restart(String appId, String appSecret, String token, List<Map> shippingNotes, UniJSCallback callback) {
        // Same conversion as start, then forwards to the restart call.
        ShippingNoteInfo[] shippingNoteInfoArr = JSON.parseObject(JSON.toJSONString(shippingNotes), ShippingNoteInfo[].class);
        TransportManager.restart(
                mUniSDKInstance.getContext(),
                appId,
                appSecret,
                token,
                shippingNoteInfoArr,
                (res) -> {
                    callback.invoke(res.toMap());
                }
        );
    }

}
