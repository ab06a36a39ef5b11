package cn.draritro.tools;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

/**
 * 客户端通用唯一标识: a random UUID made on first use and kept in SPUtils' file, so it stays the
 * same for this install.
 */
public class UUIDUtils {

    private static final String KEY = "kkk_tools_device_uuid";

    private static boolean print;
    private static String tag = "kkk_tools";

    public static void setPrint(boolean isPrint, String logTag) {
        print = isPrint;
        tag = logTag;
    }

    public static synchronized String getUUID(Context context) {
        String uuid = (String) SPUtils.get(context, KEY, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SPUtils.put(context, KEY, uuid);
        }
        if (print) {
            Log.d(tag, "UUIDUtils uuid : " + uuid);
        }
        return uuid;
    }
}
