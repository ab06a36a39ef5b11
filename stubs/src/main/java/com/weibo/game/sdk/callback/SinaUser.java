// Stand-in for the Weibo game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.weibo.game.sdk.callback;

public class SinaUser {
    private final String suid;
    private final String userName;
    private final String deviceId;
    private final String token;

    public SinaUser(String suid, String userName, String deviceId, String token) {
        this.suid = suid;
        this.userName = userName;
        this.deviceId = deviceId;
        this.token = token;
    }

    public String getSuid() {
        return suid;
    }

    public String getUserName() {
        return userName;
    }

    public String getAppKey() {
        return "";
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "SinaUser{suid=" + suid + ", userName=" + userName + "}";
    }
}
