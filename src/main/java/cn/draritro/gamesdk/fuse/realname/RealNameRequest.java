/*
 * Builds the JSON text of a "realName" request that carries the user's age and whether the game
 * should exit. For example, age 17 and true give
 * {"method":"realName","userAge":17,"isExitGame":true}.
 */
package cn.draritro.gamesdk.fuse.realname;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameRequest {
    public static String buildRealNameJson(int userAge, boolean isExitGame) {
        JSONObject res = null;
        try {
            res = new JSONObject();
            res.put("method", "realName");
            res.put("userAge", userAge);
            res.put("isExitGame", isExitGame);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res == null ? null : res.toString();
    }
}
