// Stand-in for the XunLu (yaohaiyou) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package sdk.yaohaiyou.com.apiinterface;

public class SDKUserInfo {

    private final String userUid;
    private final String timestamp;
    private final String sign;
    private final boolean switchAccount;

    public SDKUserInfo(String userUid, String timestamp, String sign, boolean switchAccount) {
        this.userUid = userUid;
        this.timestamp = timestamp;
        this.sign = sign;
        this.switchAccount = switchAccount;
    }

    public String getUserUid() {
        return userUid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public boolean isSwitchAccount() {
        return switchAccount;
    }
}
