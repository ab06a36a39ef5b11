// Stand-in for the OkFramework (Lgame) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.OkFramework.common;

public class LoginMessageInfo {
    private final String userCode;
    private final String loginToken;
    private final String userName;

    public LoginMessageInfo(String userCode, String loginToken, String userName) {
        this.userCode = userCode;
        this.loginToken = loginToken;
        this.userName = userName;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public String getUserName() {
        return userName;
    }
}
