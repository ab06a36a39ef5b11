package cn.draritro.gamesdk.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 处理host信息的工具类
 * 可以设置和获取host
 *
 */
public class Host {
    //host的四个，代表线上，测试等
    public static final int HOST_DEMO = 1;
    public static final int HOST_ONLINE = 2;
    public static final int HOST_MAJIA = 3;
    public static final int HOST_TEST = 4;

    /**
     * Only declared here. Nothing in this class reads or writes it.
     */
    public static int ipModel;

    /**
     * 获得当前 host 值,在 Host 的属性中，默认值：2
     *
     * @param context 上下文
     * @return int 当前 host 值
     */
    public static int getHost(Context context) {
        // Reads and writes share the preference file and the key, both named "host". With nothing
        // stored, HOST_ONLINE (2) is returned.
        SharedPreferences sharedPreferences = context.getSharedPreferences("host", Activity.MODE_PRIVATE);
        return sharedPreferences.getInt("host", HOST_ONLINE);
    }

    /**
     * 设置当前的host 信息
     *
     * @param activity
     * @param host
     */
    public static void setHost(Activity activity, int host) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("host", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("host", host);
        // commit() writes synchronously, so a getHost call right after sees the new value. There
        // is no range check, so any int is stored.
        editor.commit();
    }
}
