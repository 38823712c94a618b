/*
 * Wraps the static LocationOpenApi calls so every operation reports through one ResultListener.
 * Each method forwards its arguments unchanged and passes an SDK listener: success wraps the
 * returned ShippingNoteInfo list with TransportRes.success, and failure wraps the code and message
 * with TransportRes.failure. The SDK must be initialised through initSdk before use; in the module
 * only auth calls it, so auth is expected first. Results arrive later through the listener, not as
 * return values, and a null listener discards them.
 */
package com.veldeza.transport_loc;

import android.app.Application;
import android.content.Context;

import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hdgq.locationlib.listener.OnSendResultListener;

import java.util.List;

public class TransportManager {

    static Context mContext;
    /**
     * Set before the SDK init call, so repeated initSdk calls return at once, and a first call
     * that throws is not retried.
     */
    static Boolean isInit = false;

    public static void initSdk(Application context) {
        if (isInit) {
            return;
        }
        isInit = true;
        LocationOpenApi.init(context);
    }

    /**
     * Authenticates with app credentials plus employee and driver numbers rather than a token; the
     * shipping note list given on success becomes the result data.
     */
    public static void auth(Context context, String appId, String appSecret, String employeeNum, String driverNum, ResultListener listener) {
        LocationOpenApi.auth(context, appId, appSecret, employeeNum, driverNum, new OnResultListener() {

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                TransportRes res = TransportRes.failure(errorCode, errorMsg);
                if (listener != null) listener.onResult(res);
            }

            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
                TransportRes res = TransportRes.success(list);
                if (listener != null) listener.onResult(res);
            }
        });
    }

    /**
     * Forwards the token and shipping notes to the SDK start call.
     */
    public static void start(Context context, String appId, String appSecret, String token, ShippingNoteInfo[] shippingNoteInfoArr, ResultListener listener) {
        LocationOpenApi.start(context, appId, appSecret, token, shippingNoteInfoArr, new OnResultListener() {

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                TransportRes res = TransportRes.failure(errorCode, errorMsg);
                if (listener != null) listener.onResult(res);
            }

            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
                TransportRes res = TransportRes.success(list);
                if (listener != null) listener.onResult(res);
            }
        });
    }

    /**
     * Unlike the other methods this uses a send listener whose failure also carries a list; that
     * list is dropped and only the code and message reach the listener.
     */
    public static void send(Context context, String appId, String appSecret, String token, ShippingNoteInfo[] shippingNoteInfoArr, ResultListener listener) {
        LocationOpenApi.send(context, appId, appSecret, token, shippingNoteInfoArr, new OnSendResultListener() {

            @Override
            public void onFailure(String errorCode, String errorMsg, List<ShippingNoteInfo> list) {
                TransportRes res = TransportRes.failure(errorCode, errorMsg);
                if (listener != null) listener.onResult(res);
            }

            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
                TransportRes res = TransportRes.success(list);
                if (listener != null) listener.onResult(res);
            }
        });
    }

    /**
     * Same wrapping as start, for the SDK pause call.
     */
    public static void pause(Context context, String appId, String appSecret, String token, ShippingNoteInfo[] shippingNoteInfoArr, ResultListener listener) {
        LocationOpenApi.pause(context, appId, appSecret, token, shippingNoteInfoArr, new OnResultListener() {

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                TransportRes res = TransportRes.failure(errorCode, errorMsg);
                if (listener != null) listener.onResult(res);
            }

            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
                TransportRes res = TransportRes.success(list);
                if (listener != null) listener.onResult(res);
            }
        });
    }

    /**
     * Same wrapping as start, for the SDK restart call.
     */
    public static void restart(Context context, String appId, String appSecret, String token, ShippingNoteInfo[] shippingNoteInfoArr, ResultListener listener) {
        LocationOpenApi.restart(context, appId, appSecret, token, shippingNoteInfoArr, new OnResultListener() {

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                TransportRes res = TransportRes.failure(errorCode, errorMsg);
                if (listener != null) listener.onResult(res);
            }

            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
                TransportRes res = TransportRes.success(list);
                if (listener != null) listener.onResult(res);
            }
        });
    }

    /**
     * Same wrapping as start, for the SDK stop call.
     */
    public static void stop(Context context, String appId, String appSecret, String token, ShippingNoteInfo[] shippingNoteInfoArr, ResultListener listener) {
        LocationOpenApi.stop(context, appId, appSecret, token, shippingNoteInfoArr, new OnResultListener() {

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                TransportRes res = TransportRes.failure(errorCode, errorMsg);
                if (listener != null) listener.onResult(res);
            }

            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
                TransportRes res = TransportRes.success(list);
                if (listener != null) listener.onResult(res);
            }
        });
    }

}
