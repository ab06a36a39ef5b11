// Stand-in for the Baidu game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.baidu.gamesdk;

public class BDGameSDKSetting {
    public enum Domain {
        RELEASE
    }

    public enum Orientation {
        LANDSCAPE,
        PORTRAIT
    }

    private int appID;
    private String appKey;
    private Domain domain;
    private Orientation orientation;

    public void setAppID(int appID) {
        this.appID = appID;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setDomain(Domain domain) {
        this.domain = domain;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    int getAppID() {
        return appID;
    }
}
