// Stand-in for the LB sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.lb.sdk.bean;

public class LoginResult {
    private final int code;
    private final String username;
    private final String logintime;
    private final String sign;

    public LoginResult(int code, String username, String logintime, String sign) {
        this.code = code;
        this.username = username;
        this.logintime = logintime;
        this.sign = sign;
    }

    public int getCode() {
        return code;
    }

    public String getUsername() {
        return username;
    }

    public String getLogintime() {
        return logintime;
    }

    public String getSign() {
        return sign;
    }
}
