// Stand-in for the BlueStacks (Shunwang) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.shunwang.bluestack.open;

public class LoginResult {
    private final String guid;
    private final String accessToken;

    public LoginResult(String guid, String accessToken) {
        this.guid = guid;
        this.accessToken = accessToken;
    }

    public String getGuid() {
        return guid;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
