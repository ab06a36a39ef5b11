/*
 * Parses the "majia_sdk" section into three required flag strings, read in order. A missing key
 * stops parsing, and the object is returned with that field and later ones null.
 */
package cn.draritro.gamesdk.fuse.initconfig;

import org.json.JSONException;
import org.json.JSONObject;

public class InitMaJia {
    public String isBreak;
    public String isOffline;
    public String isChecker;


    /**
     * This parser has no empty-input check, so an empty string fails in the JSONObject constructor
     * and null is returned.
     */
    public static InitMaJia parse(String data) {
        InitMaJia res = null;
        try {
            JSONObject root = new JSONObject(data);
            res = new InitMaJia();
            res.isBreak = root.getString("is_break");
            res.isOffline = root.getString("is_offline");
            res.isChecker = root.getString("is_checker");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

    @Override
    public String toString() {
        return "InitMaJia{" +
                "is_break='" + isBreak + '\'' +
                ", is_offline='" + isOffline + '\'' +
                ", is_checker='" + isChecker + '\'' +
                '}';
    }
}
