package com.veldeza.transport_loc;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ixlerex.pluginamap.db.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Sets up the track store on an Activity and makes DBHelper's calls from -Dcalls, printing what each returns, a line a call.
@RunWith(RobolectricTestRunner.class)
public class DBHelperExample {

    @Test
    public void run() throws Exception {
        DBHelper.init(Robolectric.buildActivity(Activity.class).setup().get(), System.getProperty("name", "track"));
        for (Object call : JSON.parseArray(System.getProperty("calls"))) {
            System.out.println(JSON.toJSONString(HostExample.call(DBHelper.getInstance(), (JSONArray) call, null)));
        }
    }
}
