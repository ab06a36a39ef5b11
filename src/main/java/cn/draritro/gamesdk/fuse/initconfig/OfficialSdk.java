/*
 * Parses the "official_sdk" section into one required integer audit flag. It returns null for null
 * or empty input or invalid JSON. If "is_audit" is missing or not numeric, the object is returned
 * with isAudit 0, the same as an explicit 0.
 */
package cn.draritro.gamesdk.fuse.initconfig;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OfficialSdk {
    public int isAudit;

    public static OfficialSdk parse(String data) {
        OfficialSdk res = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject root = new JSONObject(data);
                res = new OfficialSdk();
                res.isAudit = root.getInt("is_audit");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    @Override
    public String toString() {
        return "OfficialSdk{" +
                "is_audit=" + isAudit +
                '}';
    }
}
