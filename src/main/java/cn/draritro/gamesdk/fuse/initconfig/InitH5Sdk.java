/*
 * Parses the "h5_sdk" section into an audit flag string and a game address, each read only if its
 * key is present. It returns null for null or empty input or invalid JSON.
 */
package cn.draritro.gamesdk.fuse.initconfig;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InitH5Sdk {
    public String isAudit;
    public String gameUrl;

    public static InitH5Sdk parse(String data) {
        InitH5Sdk res = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject root = new JSONObject(data);
                res = new InitH5Sdk();
                if (root.has("is_audit")) {
                    res.isAudit = root.getString("is_audit");
                }
                if (root.has("game_url")) {
                    res.gameUrl = root.getString("game_url");
                }

                // shell_url takes precedence over game_url
                if (root.has("shell_url")) {
                    // Example: with "game_url":"a" and "shell_url":"b", gameUrl ends as "b". With
                    // only game_url it stays "a".
                    res.gameUrl = root.getString("shell_url");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    @Override
    public String toString() {
        return "InitH5Sdk{" +
                "is_audit='" + isAudit + '\'' +
                ", game_url='" + gameUrl + '\'' +
                '}';
    }
}
