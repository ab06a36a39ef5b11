// Stand-in for the 9377 (JSMaster) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.jsgame.master.entity.user;

public class JSMasterGotUserInfo {

    private final String token;
    private final long timestamp;
    private final int age;

    public JSMasterGotUserInfo(String token, long timestamp, int age) {
        this.token = token;
        this.timestamp = timestamp;
        this.age = age;
    }

    public String getToken() {
        return token;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getAge() {
        return age;
    }
}
