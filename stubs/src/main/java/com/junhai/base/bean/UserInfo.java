// Stand-in for the Junhai channel sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.junhai.base.bean;

public class UserInfo {

    private String accessToken;
    private String userId;
    private String extraData;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }
}
