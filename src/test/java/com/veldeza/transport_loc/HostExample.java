package com.veldeza.transport_loc;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;
import io.dcloud.feature.uniapp.common.UniSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

// Plays the uni-app host's part: reads the plug-in's registration in package.json, creates its module, hands it a
// page's instance and makes the page's calls from -Dcalls, printing each value that a callback gets, a line a call.
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        JSONObject plugin = JSON.parseObject(new String(Files.readAllBytes(Paths.get("package.json")), StandardCharsets.UTF_8))
                .getJSONObject("_dp_nativeplugin").getJSONObject("android").getJSONArray("plugins").getJSONObject(0);
        UniModule module = (UniModule) Class.forName(plugin.getString("class")).getDeclaredConstructor().newInstance();
        module.mUniSDKInstance = new UniSDKInstance(Robolectric.buildActivity(Activity.class).setup().get());
        for (Object call : JSON.parseArray(System.getProperty("calls"))) {
            call(module, (JSONArray) call, data -> System.out.println(JSON.toJSONString(data)));
        }
    }

    // Calls the method that the call's first item names, a module's @UniJSMethod ones alone, with the other items
    // converted to its parameters' types; a UniJSCallback parameter gets the callback.
    static Object call(Object target, JSONArray call, UniJSCallback callback) throws Exception {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(call.getString(0))
                    && (!(target instanceof UniModule) || method.isAnnotationPresent(UniJSMethod.class))) {
                Type[] types = method.getGenericParameterTypes();
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    args[i] = types[i] == UniJSCallback.class ? callback : call.getObject(i + 1, types[i]);
                }
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(call.getString(0));
    }
}
