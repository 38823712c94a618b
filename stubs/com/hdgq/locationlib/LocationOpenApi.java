// Stand-in for the freight-location SDK, which no registry serves and which reports shipping notes from the device
// to a national platform. It reports nothing: it keeps the state of each signed-in appId's notes, running or paused.
package com.hdgq.locationlib;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hdgq.locationlib.listener.OnSendResultListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocationOpenApi {
    private static final String RUNNING = "running";
    private static final String PAUSED = "paused";
    private static final Map<String, Map<ShippingNoteInfo, String>> notesByAppId = new HashMap<>();
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static void auth(Context context, String appId, String appSecret, String employeeNum, String driverNum, OnResultListener listener) {
        if (application == null) {
            listener.onFailure("401", "init was not called");
        } else if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret) || TextUtils.isEmpty(employeeNum) || TextUtils.isEmpty(driverNum)) {
            listener.onFailure("400", "an argument is empty");
        } else {
            notesByAppId.putIfAbsent(appId, new LinkedHashMap<>());
            listener.onSuccess(new ArrayList<>(notesByAppId.get(appId).keySet()));
        }
    }

    public static void start(Context context, String appId, String appSecret, String token, ShippingNoteInfo[] notes, OnResultListener listener) {
        answer(move(appId, token, notes, new ArrayList<>(), RUNNING, (String) null), notes, listener);
    }

    public static void pause(Context context, String appId, String appSecret, String token, ShippingNoteInfo[] notes, OnResultListener listener) {
        answer(move(appId, token, notes, new ArrayList<>(), PAUSED, RUNNING), notes, listener);
    }

    public static void restart(Context context, String appId, String appSecret, String token, ShippingNoteInfo[] notes, OnResultListener listener) {
        answer(move(appId, token, notes, new ArrayList<>(), RUNNING, PAUSED), notes, listener);
    }

    public static void stop(Context context, String appId, String appSecret, String token, ShippingNoteInfo[] notes, OnResultListener listener) {
        answer(move(appId, token, notes, new ArrayList<>(), null, RUNNING, PAUSED), notes, listener);
    }

    public static void send(Context context, String appId, String appSecret, String token, ShippingNoteInfo[] notes, OnSendResultListener listener) {
        List<ShippingNoteInfo> failed = new ArrayList<>();
        String error = move(appId, token, notes, failed, RUNNING, RUNNING);
        if (error == null) {
            listener.onSuccess(Arrays.asList(notes));
        } else {
            listener.onFailure(error.substring(0, 3), error.substring(4), failed);
        }
    }

    private static void answer(String error, ShippingNoteInfo[] notes, OnResultListener listener) {
        if (error == null) {
            listener.onSuccess(Arrays.asList(notes));
        } else {
            listener.onFailure(error.substring(0, 3), error.substring(4));
        }
    }

    // Moves every note from one of the states "from" (null: not known) to "to" (null: gone), or none of them.
    // Gives null, or the error as its code and message, with the notes at fault added to "failed".
    private static String move(String appId, String token, ShippingNoteInfo[] notes, List<ShippingNoteInfo> failed, String to, String... from) {
        Map<ShippingNoteInfo, String> states = notesByAppId.get(appId);
        if (states == null) {
            return "401 this appId is not signed in";
        }
        if (TextUtils.isEmpty(token)) {
            return "400 the token is empty";
        }
        if (notes == null || notes.length == 0) {
            return "400 there are no shipping notes";
        }
        for (ShippingNoteInfo note : notes) {
            if (TextUtils.isEmpty(note.shippingNoteNumber) || !Arrays.asList(from).contains(states.get(note))) {
                failed.add(note);
            }
        }
        if (!failed.isEmpty()) {
            return "409 a shipping note has no number or is not in the state that this call needs";
        }
        for (ShippingNoteInfo note : notes) {
            if (to == null) {
                states.remove(note);
            } else {
                states.put(note, to);
            }
        }
        return null;
    }
}
