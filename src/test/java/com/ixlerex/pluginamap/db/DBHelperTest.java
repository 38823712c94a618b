/*
 * Tests DBHelper under Robolectric on a fresh Activity. Before each test, DBHelper is set up under
 * the folder name "track" and three rows are stored, tagged t1, t2 and t3, each with data "p";
 * after each test, the database is closed. The tests read rows back through getDatas with a raw
 * SQL condition and compare the JSON text, so both the key order and the row order are part of
 * what is checked.
 */
package com.ixlerex.pluginamap.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    /**
     * JUnit builds a new test object for each test, so each test gets its own Activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void setUp() {
        DBHelper.init(activity, "track");
        for (String tag : new String[]{"t1", "t2", "t3"}) {
            // Each insert must report true, or the test fails here before it runs.
            assertTrue(DBHelper.getInstance().insertData(JSON.parseObject("{\"tag\":\"" + tag + "\",\"data\":\"p\"}")));
        }
    }

    @After
    public void tearDown() {
        DBHelper.getInstance().closeDataBase();
    }

    /**
     * Wraps the condition as "sqlCondition" and compares the result as JSON text. The rows carry
     * only data and tag, with no id.
     */
    private String query(String sqlCondition) {
        return JSON.toJSONString(DBHelper.getInstance().getDatas(new JSONObject().fluentPut("sqlCondition", sqlCondition)));
    }

    @Test
    public void storesAndQueries() {
        assertEquals("[{\"data\":\"p\",\"tag\":\"t2\"}]", query("tag = 't2'"));
        // A malformed condition is expected to give null, not to throw.
        assertNull(DBHelper.getInstance().getDatas(JSON.parseObject("{\"sqlCondition\":\"tag ==\"}")));
        // The second argument to init names the folder under files/database that holds the file.
        assertTrue(new File(activity.getFilesDir(), "database/track/" + DBHelper.DB_NAME).exists());
    }

    @Test
    public void updatesByTag() {
        // The row is found by "dataTag", and only its data changes. The result shows t1 with p2
        // and t2 still with p.
        assertTrue(DBHelper.getInstance().updateData(JSON.parseObject("{\"dataTag\":\"t1\",\"data\":\"p2\"}")));
        assertEquals("[{\"data\":\"p2\",\"tag\":\"t1\"},{\"data\":\"p\",\"tag\":\"t2\"}]", query("tag in ('t1', 't2')"));
        assertFalse(DBHelper.getInstance().updateData(null));
    }

    @Test
    public void deletesByTags() {
        // Every tag in "dataTags" is deleted, so only t2 is left.
        DBHelper.getInstance().deleteDatas(JSON.parseObject("{\"dataTags\":[\"t1\",\"t3\"]}"));
        assertEquals("[{\"data\":\"p\",\"tag\":\"t2\"}]", query("1 = 1"));
    }

    @Test
    public void clearsAndStartsIdsAgain() {
        DBHelper.getInstance().clearTable();
        assertEquals("[]", query("1 = 1"));
        DBHelper.getInstance().insertData(JSON.parseObject("{\"tag\":\"t4\",\"data\":\"p\"}"));
        // After clearTable, the next insert gets id 1, so the ids start again from the beginning.
        assertEquals("[{\"data\":\"p\",\"tag\":\"t4\"}]", query("id = 1"));
    }

    @Test
    public void keepsRecordsOnceClosedAndSetUpAgain() {
        DBHelper.getInstance().closeDataBase();
        // Closing clears the instance, so any getInstance call needs init again. tearDown then
        // closes this reopened instance.
        assertNull(DBHelper.getInstance());
        DBHelper.init(activity, "track");
        // The three rows from setUp keep ids 1 to 3, in the order they were inserted, and survive
        // the reopen.
        assertEquals("[{\"data\":\"p\",\"tag\":\"t3\"}]", query("id = 3"));
    }
}
