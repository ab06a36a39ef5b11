/*
 * Persists CacheOrderInfo records in a private SQLite database, one row per order keyed by
 * order_id. createDB builds the table and must run before the other methods, which all assume the
 * table exists. Every method opens the database by name on its own and runs a single statement. A
 * caller reads rows with queryAllData, changes a record through its setters, then writes it back
 * with updateData or removes it with deleteData.
 */
package cn.draritro.gamesdk.fuse.media;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.draritro.gamesdk.base.util.MediaLog;

import java.util.ArrayList;

public class MediaOrderDbUtils {


    //DATABASE
    // 数据库名称
    private final static String DATABASE_NAME = "fuse_cache_order_info.db";

    // 表格
    private final static String TABLE_NAME = "order_info";

    // 字段名称

    //订单ID
    private final static String COL_ORDER_ID = "order_id";
    // 订单价格
    private final static String COL_ORDER_PRICE = "order_price";
    //订单被记录时间
    private final static String COL_ORDER_CACHE_TIME = "order_cache_time";
    //上次订单回调时间
    private final static String COL_LAST_QUERY_TIME = "last_query_time";
    //查询次数
    private final static String COL_QUERY_COUNT = "query_count";


    /**
     * 创建库
     */
    public static void createDB(Context mContext) {

        // MODE_PRIVATE keeps the file in the app's own storage, and opening by name creates the
        // file on first use.
        SQLiteDatabase db = mContext.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        // 创建表
        //ID 主键
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
                + "( "
                + COL_ORDER_ID + " text PRIMARY KEY , "
                + COL_ORDER_PRICE + " text , "
                + COL_ORDER_CACHE_TIME + " text, "
                + COL_LAST_QUERY_TIME + " integer,"
                + COL_QUERY_COUNT + " integer" + ")";
        // IF NOT EXISTS lets repeat calls leave an existing table and its rows untouched. Making
        // order_id the PRIMARY KEY allows only one row per order.
        db.execSQL(sql);

        db.close();
    }



    /**
     * 删除 单条缓存数据
     *
     */
    public static void deleteData(Context context, String orderId) {
        MediaLog.d(" ======> deleteData");
        SQLiteDatabase db = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        // Deleting an id that has no row affects zero rows and raises no error.
        db.delete(TABLE_NAME, COL_ORDER_ID + " = ? ", new
                String[]{orderId});

        db.close();
    }

    /**
     * 插入订单数据
     * @param context
     * @param cacheOrderInfo
     */
    public static void insertData(Context context, CacheOrderInfo cacheOrderInfo) {
        MediaLog.d(  "insertData");

        SQLiteDatabase db = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        db.beginTransaction(); // 手动设置开始事务
        //设置参数
        ContentValues cv = new ContentValues();
        cv.put(COL_ORDER_ID, cacheOrderInfo.getOrderId());
        cv.put(COL_ORDER_PRICE, cacheOrderInfo.getPrice());
        cv.put(COL_ORDER_CACHE_TIME, cacheOrderInfo.getOrderCacheTime());
        cv.put(COL_LAST_QUERY_TIME, cacheOrderInfo.getLastQueryTime());
        cv.put(COL_QUERY_COUNT, cacheOrderInfo.getQueryCount());

        // order_id is the primary key, so a second insert with the same id conflicts.
        // SQLiteDatabase.insert then returns -1 and the stored row stays as it was, which means
        // changes must go through updateData.
        db.insert(TABLE_NAME, null, cv);

        db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
        db.endTransaction(); // 处理完成

        db.close();
    }


    /**
     * 查询所有缓存订单数据
     */
    public static ArrayList<CacheOrderInfo> queryAllData(Context context) {
        MediaLog.d( "======> queryAllData");
        ArrayList<CacheOrderInfo> list = new ArrayList<>();
        SQLiteDatabase db = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        // An empty table yields an empty list, not null.
        while (cursor.moveToNext()) {

            // Columns are looked up by name, so their order in the table does not matter. The two
            // integer columns are read back with getInt.
            String orderId = cursor.getString(cursor.getColumnIndex(COL_ORDER_ID));
            String orderPrice = cursor.getString(cursor.getColumnIndex(COL_ORDER_PRICE));
            String orderCacheTime = cursor.getString(cursor.getColumnIndex(COL_ORDER_CACHE_TIME));
            int lastQueryTime = cursor.getInt(cursor.getColumnIndex(COL_LAST_QUERY_TIME));
            int queryCount = cursor.getInt(cursor.getColumnIndex(COL_QUERY_COUNT));
            //实例化bean
            CacheOrderInfo cacheOrderInfo = new CacheOrderInfo(orderId, orderPrice, orderCacheTime, lastQueryTime, queryCount);
            list.add(cacheOrderInfo);
            MediaLog.d("order_id : " + cacheOrderInfo.getOrderId()
                    + " , order_price : " + cacheOrderInfo.getPrice()
                    + " ,  order_cache_time : " + cacheOrderInfo.getOrderCacheTime()
                    + " , last_query_time : " + cacheOrderInfo.getLastQueryTime()
                    + " , query_count : " + cacheOrderInfo.getQueryCount());
        }
        //关闭游标
        cursor.close();
        return list;
    }

    /**
     * 更新订单数据
     *
     * @param context
     * @param cacheOrderInfo
     */
    public static void updateData(Context context, CacheOrderInfo cacheOrderInfo) {
        MediaLog.d(" ======> updateData");

        SQLiteDatabase db = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        ContentValues cv = new ContentValues();
        cv.put(COL_ORDER_ID, cacheOrderInfo.getOrderId());
        cv.put(COL_ORDER_PRICE, cacheOrderInfo.getPrice());
        cv.put(COL_ORDER_CACHE_TIME, cacheOrderInfo.getOrderCacheTime());
        cv.put(COL_LAST_QUERY_TIME, cacheOrderInfo.getLastQueryTime());
        cv.put(COL_QUERY_COUNT, cacheOrderInfo.getQueryCount());
        // Matches on order_id and rewrites every column, writing order_id with its own value. An
        // id with no row updates nothing, and no row is inserted.
        db.update(TABLE_NAME, cv, COL_ORDER_ID + " = ? ", new
                String[]{cacheOrderInfo.getOrderId()});
        db.close();
    }
}
