// Stand-in for the Muzhi (zty) game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package mzyw.du.datas;

import org.json.JSONObject;

public class RoleDataSubmit {

    public static JSONObject setRoleInfo(String data, String gameId, String signType, String sign) {
        return new JSONObject();
    }
}
