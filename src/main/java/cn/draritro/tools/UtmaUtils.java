package cn.draritro.tools;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

/**
 * utma, the id that tells users apart for the operations back end: "<32 hex>.<first use, epoch
 * seconds>", made on first use and kept in SPUtils' file.
 */
public class UtmaUtils {

    private static final String KEY = "kkk_tools_utma";

    private static boolean print;
    private static String tag = "kkk_tools";

    public static void setPrint(boolean isPrint, String logTag) {
        print = isPrint;
        tag = logTag;
    }

    public static synchronized String getUtmaInfo(Context context) {
        String utma = (String) SPUtils.get(context, KEY, "");
        if (TextUtils.isEmpty(utma)) {
            utma = UUID.randomUUID().toString().replace("-", "") + "." + System.currentTimeMillis() / 1000;
            SPUtils.put(context, KEY, utma);
        }
        if (print) {
            Log.d(tag, "UtmaUtils utma : " + utma);
        }
        return utma;
    }
}
