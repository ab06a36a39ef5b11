// Stand-in for the Momo game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.immomo.gamesdk.bean;

public class MDKPersional {
    private final String userId;

    public MDKPersional(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
