// Stand-in for the Mushao (Squirrel) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.nut.android.sdk.entity;

public class SdkConfig {
    private String productCode;
    private String productKey;
    private String gameKey;
    private int screenOrientation;
    private boolean autoToolball;
    private boolean autoOpenLoginPage;
    private boolean showLog;

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setGameKey(String gameKey) {
        this.gameKey = gameKey;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public void setAutoToolball(boolean autoToolball) {
        this.autoToolball = autoToolball;
    }

    public void setAutoOpenLoginPage(boolean autoOpenLoginPage) {
        this.autoOpenLoginPage = autoOpenLoginPage;
    }

    public void setShowLog(boolean showLog) {
        this.showLog = showLog;
    }
}
