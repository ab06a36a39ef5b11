/*
 * Creates and upgrades the local SQLite database holding one order table, whose table and column
 * names it exposes as constants for OrderDao.
 */
package cn.draritro.gamesdk.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FuseDBHelper extends SQLiteOpenHelper {
    /**
     * 数据库名
     */
    public static final String DB_NAME = "fuse_db";

    /**
     * 订单表名
     */
    public static final String TABLE_ORDER = "table_order";

    public static final String ORDER_CHANNEL_ID = "channel_id";

    public static final String ORDER_CHANNEL_NOTIFYURL = "channel_notify_url";

    public static final String ORDER_JSONDATA = "json_data";

    public static final String ORDER_SDKUID = "sdkuid";

    public static final String ORDER_CREATE_TIME = "create_time";

    public FuseDBHelper(Context context) {
        // Schema version 1; raising this number makes onUpgrade run on databases already created
        // at an older version.
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Besides the five named columns, adds an autoincrement id that OrderDao uses to update,
        // delete and read back rows; create_time is the only integer column.
        String sql = String.format("create table if not exists %s (" +
                "id integer primary key autoincrement, " +
                "%s VARCHAR, " +
                "%s VARCHAR," +
                "%s VARCHAR, " +
                "%s VARCHAR," +
                "%s INTEGER)", TABLE_ORDER, ORDER_CHANNEL_ID, ORDER_CHANNEL_NOTIFYURL, ORDER_JSONDATA, ORDER_SDKUID, ORDER_CREATE_TIME);
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the order table and recreates it, so every stored order is lost on any version
        // change.
        db.execSQL(String.format("drop table if exists %s", TABLE_ORDER));
        onCreate(db);
    }
}
