// Stand-in for the Juefeng sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.juefeng.sdk.juefengsdk.services.bean;

public class LogincallBack {
    private final String userId;
    private final String token;
    private final String userName;

    public LogincallBack(String userId, String token, String userName) {
        this.userId = userId;
        this.token = token;
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }
}
