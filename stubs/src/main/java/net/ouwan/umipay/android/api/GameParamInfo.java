// Stand-in for the Umipay (ouwan) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package net.ouwan.umipay.android.api;

public class GameParamInfo {
    String appId;
    String appSecret;
    private boolean testMode;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }
}
