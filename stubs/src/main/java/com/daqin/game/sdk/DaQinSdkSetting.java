// Stand-in for the DaQin game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.daqin.game.sdk;

public class DaQinSdkSetting {

    String appid;
    private String appkey;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }
}
