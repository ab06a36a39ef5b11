// Stand-in for the Traceless (99you) game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.traceless.gamesdk.bean;

public class SDKConfig {
    private final String appId;

    public SDKConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
