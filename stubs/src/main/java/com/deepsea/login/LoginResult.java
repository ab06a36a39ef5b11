// Stand-in for the 921 game (deepsea) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.deepsea.login;

public class LoginResult {

    private final String uid;
    private final String token;

    public LoginResult(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
