// Stand-in for the Coolpad pay SDK (not available here): only the members the channel adapter calls.
package com.yulong.android.paysdk.base.common;

public class CoolYunAccessInfo {
    private String accessToken;
    private String openId;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
