/*
 * Persistent first-in-first-out queue of report rows. insertRow appends pn, the data text and the
 * insert time in milliseconds. queryRows reads the oldest rows in _id order and parses data back
 * to JSON, and deleteRowsUpTo drops everything up to a given id. Because _id is AUTOINCREMENT, ids
 * only grow and are never reused, so deleting up to a batch's last id never touches rows inserted
 * after that batch. The database file opens lazily on the first getWritableDatabase or
 * getReadableDatabase call.
 */
package cn.draritro.apm.wakanda.db.tables;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.draritro.apm.jarvis.log.JLog;
import cn.draritro.apm.wakanda.db.entity.DBData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一张待上报数据表，每张表单独一个数据库文件 wakanda_[tableName].db
 */
public class BaseDBTable {

    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_PN = "pn";
    private static final String COLUMN_DATA = "data";
    private static final String COLUMN_TIME = "time";

    protected final TableConfig config;

    private final SQLiteOpenHelper helper;

    protected BaseDBTable(Context context, final TableConfig config) {
        this.config = config;
        // The schema version is 1 and onUpgrade has no body, so raising the version alone leaves
        // existing tables unchanged.
        this.helper = new SQLiteOpenHelper(context, "wakanda_" + config.tableName + ".db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The table name is double-quoted so that names which are SQL keywords still work.
                // tableName must not contain a double quote, here or in any later statement.
                db.execSQL("CREATE TABLE IF NOT EXISTS \"" + config.tableName + "\" ("
                        + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + COLUMN_PN + " TEXT, "
                        + COLUMN_DATA + " TEXT, "
                        + COLUMN_TIME + " INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * 插入一行
     */
    protected long insertRow(String pn, String data) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PN, pn);
        values.put(COLUMN_DATA, data);
        values.put(COLUMN_TIME, System.currentTimeMillis());
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
        return helper.getWritableDatabase().insert("\"" + config.tableName + "\"", null, values);
    }

    /**
     * 按插入顺序读取最早的 limit 行。data 不是合法 JSON 的行 data 为 null
     */
    protected List<DBData> queryRows(int limit) {
        List<DBData> rows = new ArrayList<>();
        // The limit is passed as text to the LIMIT clause; with 120 queued rows and a limit of 50,
        // the rows with the 50 smallest ids come back.
        Cursor cursor = helper.getReadableDatabase().query("\"" + config.tableName + "\"", null, null, null,
                null, null, COLUMN_ID + " ASC", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                DBData row = new DBData();
                row.id = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ID));
                row.pn = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PN));
                row.time = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_TIME));
                try {
                    row.data = new JSONObject(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DATA)));
                } catch (JSONException e) {
                    // The row is still returned, with null data, so that the caller can delete it
                    // by id.
                    JLog.e(this, "Wakanda", "row " + row.id + " data is not json");
                }
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    /**
     * 删除 id 不大于 lastId 的所有行
     */
    protected int deleteRowsUpTo(long lastId) {
        // Example: lastId 50 removes every remaining row with _id from 1 to 50, while rows with id
        // 51 and above stay.
        return helper.getWritableDatabase().delete("\"" + config.tableName + "\"", COLUMN_ID + " <= ?",
                new String[]{String.valueOf(lastId)});
    }

    public static class TableConfig {
        //主上报地址
        public String http;
        //表名
        public String tableName;
        //是否国内
        public boolean isDomestic;
        //全部上报地址，主地址失败时按顺序切换
        public List<String> ipHttp = new ArrayList<>();
        //上报失败时是否切换到下一个地址
        public boolean isAutoFillUrlIndex;
        //是否开启上报，关闭时不入库
        public boolean isOpenAPMStatus;
    }
}
