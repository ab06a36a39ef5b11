/*
 * Base64-to-text helper that logs decode failures under the Jarvis tag.
 */
package cn.draritro.apm.jarvis.tools;

import android.util.Base64;

import cn.draritro.apm.jarvis.log.JLog;

import java.nio.charset.Charset;

public class JBase64 {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Base64 文本解码为 UTF-8 字符串，输入不是合法 Base64 时返回 ""
     */
    public static String decode(String base64) {
        try {
            // DEFAULT accepts line breaks and padding. Decoded bytes that are not valid UTF-8
            // become replacement characters instead of raising an error.
            return new String(Base64.decode(base64, Base64.DEFAULT), UTF8);
        } catch (IllegalArgumentException e) {
            JLog.e("Jarvis", "JBase64 decode failure : " + e.getMessage());
            return "";
        }
    }
}
