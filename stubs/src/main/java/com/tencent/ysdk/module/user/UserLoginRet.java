// Stand-in for Tencent's YSDK (not available here): only the members the channel adapter calls.
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    public int ret;
    public int flag;
    public String msg = "";
    /** 1: QQ, 2: WeChat. */
    public int platform;
    public String open_id = "";
    public String pf = "";
    public String pf_key = "";
    private final String accessToken;
    private final String payToken;

    public UserLoginRet(String accessToken, String payToken) {
        this.accessToken = accessToken;
        this.payToken = payToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getPayToken() {
        return payToken;
    }
}
