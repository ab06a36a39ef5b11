package cn.draritro.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Values of the tools library, kept in one private preferences file. get and put pick the
 * preference type from the runtime type of the default or value: Integer, Long, Boolean, Float
 * or String.
 */
public class SPUtils {

    private static final String FILE_NAME = "kkk_tools_sp";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored value with the boxed type of def, or def when the key is absent.
     */
    public static Object get(Context context, String key, Object def) {
        SharedPreferences sp = getSp(context);
        if (def instanceof Integer) {
            return sp.getInt(key, (Integer) def);
        } else if (def instanceof Long) {
            return sp.getLong(key, (Long) def);
        } else if (def instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Float) {
            return sp.getFloat(key, (Float) def);
        } else if (def instanceof String) {
            return sp.getString(key, (String) def);
        }
        return def;
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value != null) {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * At most once a day: returns true and stamps now when the dialog called name never showed
     * or last showed on another calendar day; otherwise returns false.
     */
    public static boolean getDialogShowTimeByName(Activity activity, String name) {
        String key = "dialog_show_time_" + name;
        long last = (Long) get(activity, key, 0L);
        long now = System.currentTimeMillis();
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
        if (last != 0L && dayFormat.format(new Date(last)).equals(dayFormat.format(new Date(now)))) {
            return false;
        }
        put(activity, key, now);
        return true;
    }
}
