/*
 * Drives TransportModule's page-facing calls the way a uni-app page would. Each callback result
 * lands in "result" as a JSON object with a "type" of onSuccess or onFailure and its "data". Each
 * test signs in a new random appId. Notes are then moved through start, pause, restart, stop and
 * send, and later auth calls show which notes are still live.
 */
package com.veldeza.transport_loc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniSDKInstance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class TransportModuleTest {

    /**
     * The JSON the module is expected to give back for "notes". It lists serialNumber before
     * shippingNoteNumber.
     */
    private static final String NOTES = "[{\"serialNumber\":\"0000\",\"shippingNoteNumber\":\"SN1\"}]";
    private final List<Map> notes = List.of(Map.of("shippingNoteNumber", "SN1", "serialNumber", "0000"));
    /**
     * A new appId for each test keeps one test's notes out of another's. The stub SDK keeps notes
     * in a static map keyed by appId.
     */
    private final String appId = UUID.randomUUID().toString();
    private final TransportModule module = new TransportModule();
    private JSONObject result;
    /**
     * Each call overwrites "result", so an assertion sees only the latest call's answer.
     */
    private final UniJSCallback keep = data -> result = (JSONObject) data;

    @Before
    public void setUp() {
        // The module needs its page instance set before any call, as the host would set it.
        module.mUniSDKInstance = new UniSDKInstance(Robolectric.buildActivity(Activity.class).setup().get());
        // Signs in first, because the stub SDK's start, pause, restart, stop and send all fail
        // with 401 for an appId that has not signed in.
        module.auth(appId, "S1", "E1", "D1", keep);
    }

    private void assertResult(String type, String data) {
        assertEquals(type, result.getString("type"));
        assertEquals(data, result.getString("data"));
    }

    @Test
    public void authSignsInWithNoNotesAtFirst() {
        assertResult("onSuccess", "[]");
    }

    @Test
    public void authWithAnEmptyArgumentFails() {
        // An empty app secret fails with 400. The error's code and message come back as a JSON
        // object in "data".
        module.auth(appId, "", "E1", "D1", keep);
        assertResult("onFailure", "{\"errorCode\":\"400\",\"errorMsg\":\"an argument is empty\"}");
    }

    @Test
    public void startRunsTheNotesThatAuthThenGives() {
        module.start(appId, "S1", "T1", notes, keep);
        assertResult("onSuccess", NOTES);
        // Once signed in again, auth lists the notes that start left running.
        module.auth(appId, "S1", "E1", "D1", keep);
        assertResult("onSuccess", NOTES);
    }

    @Test
    public void sendReportsRunningNotes() {
        module.start(appId, "S1", "T1", notes, keep);
        module.send(appId, "S1", "T1", notes, keep);
        assertResult("onSuccess", NOTES);
    }

    @Test
    public void pausedNotesAreNotSent() {
        module.start(appId, "S1", "T1", notes, keep);
        module.pause(appId, "S1", "T1", notes, keep);
        assertResult("onSuccess", NOTES);
        // Send accepts only running notes, so the paused note makes it fail with 409.
        module.send(appId, "S1", "T1", notes, keep);
        assertEquals("onFailure", result.getString("type"));
        assertEquals("409", result.getJSONObject("data").getString("errorCode"));
    }

    @Test
    public void restartRunsPausedNotes() {
        module.start(appId, "S1", "T1", notes, keep);
        module.pause(appId, "S1", "T1", notes, keep);
        // Restart takes a paused note back to running and answers with the notes it was given.
        module.restart(appId, "S1", "T1", notes, keep);
        assertResult("onSuccess", NOTES);
    }

    @Test
    public void stopEndsTheNotes() {
        module.start(appId, "S1", "T1", notes, keep);
        module.stop(appId, "S1", "T1", notes, keep);
        assertResult("onSuccess", NOTES);
        // Stop removes the note, so signing in again lists no notes.
        module.auth(appId, "S1", "E1", "D1", keep);
        assertResult("onSuccess", "[]");
    }
}
