// Stand-in for the Nox (yeshen) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.bignox.sdk.export.entity;

public class KSAppEntity {

    private String appId;
    private String appKey;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
