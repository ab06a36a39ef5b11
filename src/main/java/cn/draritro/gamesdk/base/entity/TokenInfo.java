/*
 * Reads access_token from a JSON string. A missing key gives an empty token through optString, and
 * bad or null input is printed, leaving the default.
 */
package cn.draritro.gamesdk.base.entity;

import org.json.JSONObject;

/**
 * 360 登录结果中的 token
 */
public class TokenInfo {

    private String accessToken = "";

    public static TokenInfo pareJson(String data) {
        TokenInfo tokenInfo = new TokenInfo();
        try {
            tokenInfo.accessToken = new JSONObject(data).optString("access_token");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tokenInfo;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
