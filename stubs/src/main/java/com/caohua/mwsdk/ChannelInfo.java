// Stand-in for the Caohua (chmw) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.caohua.mwsdk;

public class ChannelInfo {

    private final int channelId;
    private final String appId;

    ChannelInfo(int channelId, String appId) {
        this.channelId = channelId;
        this.appId = appId;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getAppId() {
        return appId;
    }
}
