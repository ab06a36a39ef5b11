// Stand-in for the Sogou game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.sogou.game.user;

public class UserInfo {
    private final int userId;
    private final String sessionKey;

    public UserInfo(int userId, String sessionKey) {
        this.userId = userId;
        this.sessionKey = sessionKey;
    }

    public int getUserId() {
        return userId;
    }

    public String getSessionKey() {
        return sessionKey;
    }
}
