/*
 * Parses the "privacy_cfg" section into a required version number and two optional groups,
 * "sdk_cfg" and "game_cfg", flattened into prefixed fields. Every key inside a group that is
 * present is required. A missing key ends parsing and keeps the fields already set.
 */
package cn.draritro.gamesdk.fuse.initconfig;

import android.text.TextUtils;

import cn.draritro.gamesdk.base.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class InitPrivacyNotice {
    public int version;
    public int sdkCfgIsInterceptLogin;
    public String sdkCfgUrl;
    public int gameCfgIsSelected;
    public String gameCfgUrl;
    public int gameCfgAgeLevel;

    public static InitPrivacyNotice parse(String data) {
        InitPrivacyNotice res = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject root = new JSONObject(data);
                res = new InitPrivacyNotice();
                // version is read first. Without it, the object is returned with every field 0 or
                // null.
                res.version = root.getInt("version");
                if (Utils.hasJsonKey(root, "sdk_cfg")) {
                    JSONObject sdkCfgJson = root.getJSONObject("sdk_cfg");
                    res.sdkCfgIsInterceptLogin = sdkCfgJson.getInt("is_intercept_login");
                    res.sdkCfgUrl = sdkCfgJson.getString("url");
                }

                // The game group is read after the SDK group, so an error inside "sdk_cfg" also
                // leaves the game fields unset, even when "game_cfg" is complete. An absent group
                // leaves its ints at 0, which looks the same as an explicit 0.
                if (Utils.hasJsonKey(root, "game_cfg")) {
                    JSONObject gameCfgJson = root.getJSONObject("game_cfg");
                    res.gameCfgIsSelected = gameCfgJson.getInt("is_selected");
                    res.gameCfgUrl = gameCfgJson.getString("url");
                    res.gameCfgAgeLevel = gameCfgJson.getInt("age_level");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    @Override
    public String toString() {
        return "InitPrivacyNotice{" +
                "version=" + version +
                ", sdk_cfg_is_intercept_login=" + sdkCfgIsInterceptLogin +
                ", sdk_cfg_url='" + sdkCfgUrl + '\'' +
                ", game_cfg_is_selected=" + gameCfgIsSelected +
                ", game_cfg_url='" + gameCfgUrl + '\'' +
                ", game_cfg_age_level='" + gameCfgAgeLevel + '\'' +
                '}';
    }
}
