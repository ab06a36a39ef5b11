package cn.draritro.tools.encryption;

import android.util.Base64;

/**
 * Standard Base64 on one line, without line breaks, so the text can go into URLs and JSON.
 */
public class Base64Utils {

    public static byte[] decode(String base64) throws Exception {
        return Base64.decode(base64, Base64.NO_WRAP);
    }

    public static String encode(byte[] data) throws Exception {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
