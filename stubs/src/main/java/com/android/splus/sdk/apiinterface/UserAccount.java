// Stand-in for the 11wan (splus) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.android.splus.sdk.apiinterface;

public class UserAccount {
    private final String userUid;
    private final String userName;
    private final String timestamp;
    private final String sign;
    private final boolean switchAccount;

    UserAccount(String userUid, String userName, String timestamp, String sign, boolean switchAccount) {
        this.userUid = userUid;
        this.userName = userName;
        this.timestamp = timestamp;
        this.sign = sign;
        this.switchAccount = switchAccount;
    }

    public String getUserUid() {
        return userUid;
    }

    public String getUserName() {
        return userName;
    }

    public String getChannelName() {
        return "splus";
    }

    public String getChannelLable() {
        return "splus";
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
