/*
 * Reads the "app_cfg" JSON text into one value, the appid string inside the optional "wechat"
 * object. It returns null for null or empty input or JSON that cannot be parsed.
 */
package cn.draritro.gamesdk.fuse.initconfig;

import android.text.TextUtils;

import cn.draritro.gamesdk.base.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfig {
    public String wxAppid;

    public static AppConfig parse(String data) {
        AppConfig res = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject root = new JSONObject(data);
                res = new AppConfig();
                if (Utils.hasJsonKey(root, "wechat")) {
                    // If "wechat" has no "appid", or is not an object, the JSONException still
                    // returns the created object, with wxAppid null.
                    res.wxAppid = root.getJSONObject("wechat").getString("appid");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    @Override
    public String toString() {
        return "InitAppConfig{" +
                "wx_appid='" + wxAppid + '\'' +
                '}';
    }
}
