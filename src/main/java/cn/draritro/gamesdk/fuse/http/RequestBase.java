/*
 * Builds the JSON parameter objects sent with fuse requests. Each builder calls
 * CommonParamMap.init with the given context, then copies the values for a fixed key list. Common
 * params also add the login ids, the session id and a timestamp in seconds. getRoleParams also
 * keeps a copy of what it built as the current role, which getRoleInfo returns. init must run
 * first for the static context and constants to be set.
 */
package cn.draritro.gamesdk.fuse.http;

import android.content.Context;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.CommonParamMap;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.track.SessionIDUtils;
import cn.draritro.gamesdk.base.util.Config;
import cn.draritro.gamesdk.base.util.Constants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 融合接口的公共参数
 */
public class RequestBase {

    public static Context context;
    public static Constants constants;
    private static JSONObject roleInfo;

    /**
     * Some keys appear in more than one list (package_id, game_id and channel_id in common and
     * package; android_id, imei and net in common and device), so merged objects repeat them.
     */
    private static final String[] COMMON_KEYS = {"package_id", "game_id", "channel_id", "version", "server_version",
            "is_majia", "is_h5_sdk", "os", "os_version", "utma", "tkid", "device_uuid", "imei", "android_id", "net"};
    private static final String[] PACKAGE_KEYS = {"package_id", "game_id", "channel_id", "package_name", "game_version",
            "game_name", "pkg_finger"};
    private static final String[] DEVICE_KEYS = {"mfrs", "mobile_brand", "model", "ssid", "bssid", "country", "lang",
            "carrier_code", "phone_name", "screen", "mac", "android_id", "imei", "imsi", "serial_number", "simulator",
            "operators", "location", "net"};

    public static void init(Context context, Config config) {
        RequestBase.context = context;
        constants = config.getConstants();
    }

    /**
     * A JSONException from any put aborts the whole object. Each caller decides whether to return
     * an empty object instead.
     */
    private static JSONObject fromParamMap(Context context, String[] keys) throws JSONException {
        CommonParamMap.init(context);
        JSONObject jsonObject = new JSONObject();
        for (String key : keys) {
            jsonObject.put(key, CommonParamMap.get(key));
        }
        return jsonObject;
    }

    public static JSONObject getCommonParams(Context context) {
        // If fromParamMap throws, this initial empty object is returned. If a later put throws,
        // the common keys already copied are returned without the rest.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = fromParamMap(context, COMMON_KEYS);
            CommonBackLoginInfo loginInfo = CommonBackLoginInfo.getInstance();
            // A null userId or guid becomes "", so both keys are always present.
            jsonObject.put("user_id", loginInfo.userId == null ? "" : loginInfo.userId);
            jsonObject.put("guid", loginInfo.guid == null ? "" : loginInfo.guid);
            jsonObject.put("session_id", SessionIDUtils.getSessionID());
            // Seconds as a string; for example, 1700000000123 ms gives "1700000000".
            jsonObject.put("timestamp", "" + System.currentTimeMillis() / 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static JSONObject getPackageParams(Context context) {
        try {
            return fromParamMap(context, PACKAGE_KEYS);
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    public static JSONObject getDeviceParams(Context context) {
        try {
            return fromParamMap(context, DEVICE_KEYS);
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * Errors while building the common params are swallowed there, so this can only throw from the
     * action_id put.
     */
    public static JSONObject getActionParams(Context context, String actionId) throws JSONException {
        JSONObject jsonObject = getCommonParams(context);
        jsonObject.put("action_id", actionId);
        return jsonObject;
    }

    /**
     * 角色参数, 同时记为当前角色
     */
    public static JSONObject getRoleParams(KKKGameRoleData roleData) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("server_id", roleData.getServerId());
        jsonObject.put("server_name", roleData.getServerName());
        jsonObject.put("role_id", roleData.getRoleId());
        jsonObject.put("role_name", roleData.getRoleName());
        jsonObject.put("role_level", roleData.getRoleLevel());
        jsonObject.put("vip_level", roleData.getVipLevel());
        // party_name and power are added only when non-empty; the six fields above are always put.
        putIfValid("party_name", roleData.getPartyName(), jsonObject);
        putIfValid("power", roleData.getPower(), jsonObject);
        // The copy is rebuilt from its text, so changes the caller makes to the returned object do
        // not reach the stored role.
        roleInfo = new JSONObject(jsonObject.toString());
        return jsonObject;
    }

    /**
     * Returns null until getRoleParams has run. It returns the stored object itself, so callers
     * who change it change the stored role.
     */
    public static JSONObject getRoleInfo() {
        return roleInfo;
    }

    /**
     * Skips both null and "" values, and swallows a failing put.
     */
    public static void putIfValid(String key, String value, JSONObject jsonObject) {
        if (!TextUtils.isEmpty(value)) {
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
