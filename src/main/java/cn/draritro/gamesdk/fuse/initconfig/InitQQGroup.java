/*
 * Parses the "qq_group" section into three required strings, read in order. It returns null for
 * null or empty input or invalid JSON, and a partly filled object if a key is missing.
 */
package cn.draritro.gamesdk.fuse.initconfig;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InitQQGroup {
    public String arSecret;
    public String iosSecret;
    public String qqCode;

    public static InitQQGroup parse(String data) {
        InitQQGroup res = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject root = new JSONObject(data);
                res = new InitQQGroup();
                res.arSecret = root.getString("ar_secret");
                res.iosSecret = root.getString("ios_secret");
                // getString turns a numeric value into text, so a number such as 12345 is stored
                // as "12345".
                res.qqCode = root.getString("qq_code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    @Override
    public String toString() {
        return "InitQQGroup{" +
                "ar_secret='" + arSecret + '\'' +
                ", ios_secret='" + iosSecret + '\'' +
                ", qq_code='" + qqCode + '\'' +
                '}';
    }
}
