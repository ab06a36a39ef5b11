/*
 * Stores, rewrites, deletes and lists order records in the order table defined by FuseDBHelper.
 * Each method opens the database, performs one operation and closes it in a finally block, so no
 * connection is held between calls. Caught errors are printed and turned into a neutral return
 * value: -1 from insert, 0 from delete, and null or a partial list from getList.
 */
package cn.draritro.gamesdk.base.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import cn.draritro.gamesdk.base.db.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderDao {
    private FuseDBHelper dbHelper;

    public OrderDao(Context context) {
        dbHelper = new FuseDBHelper(context);
    }

    /**
     * 添加订单
     */
    public long insert(OrderBean bean) {
        // Stays -1 when getWritableDatabase or insert throws SQLException; otherwise holds the row
        // id returned by insert, which is itself -1 on failure.
        long id = -1;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(FuseDBHelper.ORDER_CHANNEL_ID, bean.channelId);
            values.put(FuseDBHelper.ORDER_CHANNEL_NOTIFYURL, bean.channelNotifyUrl);
            values.put(FuseDBHelper.ORDER_SDKUID, bean.sdkuid);
            // Only SQLException is caught here, so a null bean or jsonData throws
            // NullPointerException out of insert, after the finally block closes any open
            // database.
            values.put(FuseDBHelper.ORDER_JSONDATA, bean.jsonData.toString());
            values.put(FuseDBHelper.ORDER_CREATE_TIME, bean.createTime);
            id = db.insert(FuseDBHelper.TABLE_ORDER, null, values);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                try {
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return id;
    }

    /**
     * 更新订单的 json 数据，始终返回 0
     */
    public int updateJsondata(OrderBean bean) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(FuseDBHelper.ORDER_JSONDATA, bean.jsonData.toString());
            // Matches the row by its autoincrement id; only the json_data column changes, and the
            // affected-row count is discarded.
            db.update(FuseDBHelper.TABLE_ORDER, values, "id=?", new String[]{String.valueOf(bean.id)});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                try {
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    public int delete(long id) {
        int res = 0;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            // Returns the number of rows removed: 1 when the id exists, 0 when it does not or when
            // an exception occurs.
            res = db.delete(FuseDBHelper.TABLE_ORDER, "id = ?", new String[]{"" + id});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                try {
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return res;
    }

    public List<OrderBean> getList(String sdkUid) {
        List<OrderBean> list = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getReadableDatabase();
            cursor = db.query(FuseDBHelper.TABLE_ORDER, null, "sdkuid = ?", new String[]{sdkUid}, null, null, null);
            // No matching rows returns null rather than an empty list; the finally block still
            // closes the cursor and database.
            if (cursor.getCount() <= 0) {
                return null;
            }
            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                OrderBean bean = new OrderBean();
                bean.id = cursor.getLong(cursor.getColumnIndex("id"));
                bean.channelId = cursor.getString(cursor.getColumnIndex(FuseDBHelper.ORDER_CHANNEL_ID));
                bean.channelNotifyUrl = cursor.getString(cursor.getColumnIndex(FuseDBHelper.ORDER_CHANNEL_NOTIFYURL));
                // Taken from the argument rather than the cursor, since the query already filtered
                // on it.
                bean.sdkuid = sdkUid;
                // If a stored json_data string fails to parse, the exception ends the loop and the
                // rows read so far are returned.
                bean.jsonData = new JSONObject(cursor.getString(cursor.getColumnIndex(FuseDBHelper.ORDER_JSONDATA)));
                bean.createTime = cursor.getLong(cursor.getColumnIndex(FuseDBHelper.ORDER_CREATE_TIME));
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (db != null) {
                try {
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }
}
