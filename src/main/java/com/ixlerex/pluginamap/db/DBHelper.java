/*
 * Stores tagged text records in one SQLite table and offers insert, query, update, delete and
 * clear operations that take and return fastjson objects. init must run first: it builds one
 * shared helper and opens a writable handle kept in a static field, which all data methods use.
 * Each database name gets its own folder under the app files directory. closeDataBase closes the
 * handle and drops the helper so a later init can open it again.
 */
package com.ixlerex.pluginamap.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;

public class DBHelper extends SQLiteOpenHelper { // 继承自 SQLiteOpenHelper 类
    public static final String DB_NAME = "test.db3"; // 数据库名称
    public static final int DB_VERSION = 1;          // 数据库版本
    private static final String TABLE_NAME = "tb_track_data";    // 数据表名称
    private static final String COLUMN_ID = "id";      // 数据表的id 列名
    private static final String COLUMN_DATA_TAG = "tag";      // 数据表的标签 列名
    private static final String COLUMN_DATA = "data";      // 数据表的数据 列名

    /**
     * Stays null until init constructs a helper, and is reset by closeDataBase.
     */
    private static DBHelper instance;
    private static SQLiteDatabase database;

    // 构造方法
    public DBHelper(Context context, String dbName) {
        // 通过 super 调用 SQLiteOpenHelper 类的构造方法，数据库路径由 getMyDatabaseName 生成，版本号为 DB_VERSION
        super(context, getMyDatabaseName(context, dbName), null, DB_VERSION);
    }

    public static void init(Context context, String dbName) {

        // Later calls keep the existing helper even if dbName differs. If the constructor throws,
        // instance stays null and another init retries; if only opening throws, instance is set
        // but database is not.
        if (instance == null) {
            try {
                instance = new DBHelper(context, dbName);
                database = instance.getWritableDatabase();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    // 静态 getInstance 方法，返回 DBHelper 对象
    public static DBHelper getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        database = db;
        // The id column autoincrements, so its counter lives in sqlite_sequence, which clearTable
        // resets.
        String sql = "CREATE TABLE IF NOT EXISTS tb_track_data ( id INTEGER PRIMARY KEY AUTOINCREMENT, tag TEXT,data TEXT)";
        db.execSQL(sql);
    }

    // 数据库版本升级时调用
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns false only when an exception is thrown, such as for a null argument; the row id
     * returned by the insert is not checked.
     */
    public synchronized boolean insertData(JSONObject jsonObjectData) {
        try {

            String dataTag = jsonObjectData.getString("tag");
            String data = jsonObjectData.getString("data");

            ContentValues cv = new ContentValues(); // 创建一个 ContentValues 来设置数据
            cv.put(DBHelper.COLUMN_DATA_TAG, dataTag); // 给 tag 字段设置值
            cv.put(DBHelper.COLUMN_DATA, data);   // 给 data 字段设置值
            database.insertWithOnConflict(DBHelper.TABLE_NAME, null, cv, SQLiteDatabase.CONFLICT_IGNORE); // 向数据表中添加记录
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * The raw sqlCondition string becomes the WHERE clause: {"sqlCondition":"tag='a'"} runs select
     * * from tb_track_data where tag='a'. Each row becomes an object with tag and data, without
     * id. No matching rows give an empty array; any exception, such as a bad condition, gives
     * null.
     */
    public JSONArray getDatas(JSONObject jsonObjectParam) {
        JSONArray jsonArray;
        Cursor cursor = null;
        try {
            jsonArray = new JSONArray(); // 创建结果数组
            // sql 语句
            String sqlCondition = jsonObjectParam.getString("sqlCondition");

            String sql = "select * from " + TABLE_NAME + " where " + sqlCondition;
            cursor = database.rawQuery(sql, null); // 将数据保存到 Cursor 游标

            // 遍历结果，把数据一行一行的保存起来
            while (cursor.moveToNext()) {
                JSONObject jsonObjectData = new JSONObject();

                String dataTag = cursor.getString(cursor.getColumnIndex(COLUMN_DATA_TAG));
                String data = cursor.getString(cursor.getColumnIndex(COLUMN_DATA));

                jsonObjectData.put("tag", dataTag);
                jsonObjectData.put("data", data);

                jsonArray.add(jsonObjectData); // 将该行数据加入结果
            }
            cursor.close(); // 关闭游标

        } catch (Exception e) {
            return null;
        } finally {
            // Closes the cursor when the query or the loop threw.
            if (cursor != null) {
                cursor.close();
            }
        }
        return jsonArray;
    }

    /**
     * Replaces data in every row whose tag equals the value under the dataTag key, not tag.
     * Matching no rows still returns true; only an exception gives false.
     */
    public boolean updateData(JSONObject jsonObjectData) {
        try {
            String dataTag = jsonObjectData.getString("dataTag");
            String data = jsonObjectData.getString("data");

            String where = "tag=?"; //  where 子句

            ContentValues cv = new ContentValues(); // 创建 ContentValues 来设置数据
            cv.put("data", data);   // 给 data 字段设置值


            database.update(TABLE_NAME, cv, where, new String[]{dataTag}); // 按 tag 更新 data
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Each tag adds a bound placeholder followed by or, and the trailing 0 ends the chain: two
     * tags give tag = ? or tag = ? or 0, and an empty array gives where 0, which deletes nothing.
     */
    public void deleteDatas(JSONObject jsonObjectData) {

        JSONArray dataTags = jsonObjectData.getJSONArray("dataTags");

        StringBuilder where = new StringBuilder();
        String[] args = new String[dataTags.size()];
        for (int i = 0; i < dataTags.size(); i++) {

            where.append(DBHelper.COLUMN_DATA_TAG).append(" = ").append("?").append(" or ");
            args[i] = dataTags.getString(i);
        }

        where.append("0");
        String sql = "delete from " + DBHelper.TABLE_NAME + " where " + where; // 删除 tag 在列表中的记录

        database.execSQL(sql, args);
    }

    //清空表
    public void clearTable() {
        String sql;
        sql = "DELETE FROM " + TABLE_NAME;
        database.execSQL(sql);
        //把主键恢复成1
        sql = "UPDATE sqlite_sequence SET seq =0  WHERE name = '" + TABLE_NAME + "'";
        database.execSQL(sql);
    }

    public void closeDataBase() {
        try {

            if (database != null) {
                database.close(); // 关闭当前数据库
            }
            instance = null; // 将当前对象设为 null
        } catch (Exception ignored) {
        }

    }

    /**
     * Builds the absolute path filesDir/database/<name>/test.db3 and creates the folder if needed;
     * for name user1 it ends in database/user1/test.db3.
     */
    private static String getMyDatabaseName(Context context, String name) {
        String pathDir = context.getFilesDir() + "/" + "database" + "/" + name + "/";

        File file = new File(pathDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return pathDir + DB_NAME;

    }
}
