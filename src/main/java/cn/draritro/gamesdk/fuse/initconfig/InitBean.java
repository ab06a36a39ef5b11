/*
 * Parses the init response into an InitBean. The "union" entry is read as JSON text, and each key
 * it recognises goes to that section type's own parse method; the results fill one InitFuse. The
 * "channel" object is kept as raw JSON. Each section parser catches its own JSONException and
 * returns null or a partly filled object, so an error inside one section's value does not stop the
 * sections after it.
 */
package cn.draritro.gamesdk.fuse.initconfig;

import android.text.TextUtils;

import cn.draritro.gamesdk.base.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class InitBean {
    public InitFuse fuse;
    public JSONObject channel;


    /**
     * Returns null for null or empty data, or when the root or "union" cannot be parsed.
     */
    public static InitBean parse(String data) {
        InitBean res = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject root = new JSONObject(data);
                // Calling getString and then building a new JSONObject means "union" may be a
                // nested object or a string holding JSON, because getString turns an object into
                // its text. A missing or malformed "union" throws before res is created.
                JSONObject union = new JSONObject(root.getString("union"));
                res = new InitBean();
                InitFuse fuse = new InitFuse();
                if (Utils.hasJsonKey(union, "init_notice")) {
                    fuse.initNotice = InitNotice.parse(union.getString("init_notice"));
                }
                if (Utils.hasJsonKey(union, "login_notice")) {
                    fuse.loginNotice = InitLoginNotice.parse(union.getString("login_notice"));
                }
                if (Utils.hasJsonKey(union, "sdk_update")) {
                    fuse.sdkUpdate = InitUpdate.parse(union.getString("sdk_update"));
                }
                if (Utils.hasJsonKey(union, "h5_sdk")) {
                    fuse.h5Sdk = InitH5Sdk.parse(union.getString("h5_sdk"));
                }
                if (Utils.hasJsonKey(union, "qq_group")) {
                    fuse.qqGroup = InitQQGroup.parse(union.getString("qq_group"));
                }
                if (Utils.hasJsonKey(union, "majia_sdk")) {
                    fuse.majiaSdk = InitMaJia.parse(union.getString("majia_sdk"));
                }
                if (Utils.hasJsonKey(union, "tf_media_sdk")) {
                    fuse.tfMediaSdk = InitTFMediaSdk.parse(union.getString("tf_media_sdk"));
                }
                if (Utils.hasJsonKey(union, "tkid")) {
                    fuse.tkid = union.getString("tkid");
                }
                if (Utils.hasJsonKey(union, "privacy_cfg")) {
                    fuse.privacyCfg = InitPrivacyNotice.parse(union.getString("privacy_cfg"));
                }
                if (Utils.hasJsonKey(union, "app_cfg")) {
                    fuse.appCfg = AppConfig.parse(union.getString("app_cfg"));
                }
                if (Utils.hasJsonKey(union, "official_sdk")) {
                    fuse.officialSdk = OfficialSdk.parse(union.getString("official_sdk"));
                }
                // fuse is assigned only after every section has been handled, and sections whose
                // keys are absent stay null.
                res.fuse = fuse;
                // A JSONException here, for example from a "channel" value that is not an object,
                // comes after fuse is set. The bean is then returned with fuse filled and channel
                // null.
                if (Utils.hasJsonKey(root, "channel")) {
                    res.channel = root.getJSONObject("channel");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    @Override
    public String toString() {
        return "InitBean{" +
                "union=" + fuse +
                '}';
    }
}
