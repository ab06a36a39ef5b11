// Stand-in for the PlusX (Lgame) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.PlusXFramework.common;

public class LoginMessageInfo {
    private final String userCode;
    private final String loginToken;

    public LoginMessageInfo(String userCode, String loginToken) {
        this.userCode = userCode;
        this.loginToken = loginToken;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getLoginToken() {
        return loginToken;
    }
}
