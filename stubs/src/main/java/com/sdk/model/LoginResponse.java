// Stand-in for the Mushao (Squirrel) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.sdk.model;

public class LoginResponse {
    private final String userCode;
    private final String userToken;

    public LoginResponse(String userCode, String userToken) {
        this.userCode = userCode;
        this.userToken = userToken;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserToken() {
        return userToken;
    }
}
