// Stand-in for the Anzhi sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.anzhi.sdk.middle.manage;

public class CPInfo {
    private String appKey;
    private String secret;
    private String channel;
    private String gameName;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }
}
