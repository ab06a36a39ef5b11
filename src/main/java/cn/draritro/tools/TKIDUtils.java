/*
 * getTKIDInfo reads the stored id and generates and saves a new one only when that value is empty,
 * so later calls return the same id. setPrint only switches the debug log line and sets its tag.
 */
package cn.draritro.tools;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

/**
 * The 3KID device id: 32 hex characters made on first use and kept in SPUtils' file.
 */
public class TKIDUtils {

    private static final String KEY = "kkk_tools_tkid";

    private static boolean print;
    private static String tag = "kkk_tools";

    public static void setPrint(boolean isPrint, String logTag) {
        print = isPrint;
        tag = logTag;
    }

    /**
     * synchronized, so two concurrent first calls cannot each generate and store a different id.
     */
    public static synchronized String getTKIDInfo(Context context) {
        String tkid = (String) SPUtils.get(context, KEY, "");
        if (TextUtils.isEmpty(tkid)) {
            tkid = UUID.randomUUID().toString().replace("-", "");
            SPUtils.put(context, KEY, tkid);
        }
        if (print) {
            Log.d(tag, "TKIDUtils tkid : " + tkid);
        }
        return tkid;
    }
}
