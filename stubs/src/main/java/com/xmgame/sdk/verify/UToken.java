// Stand-in for the XMGame platform SDK (not available here): only the members the channel adapter calls.
package com.xmgame.sdk.verify;

public class UToken {
    private final String userID;
    private final String token;

    public UToken(String userID, String token) {
        this.userID = userID;
        this.token = token;
    }

    public String getUserID() {
        return userID;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "UToken{userID=" + userID + ", token=" + token + "}";
    }
}
