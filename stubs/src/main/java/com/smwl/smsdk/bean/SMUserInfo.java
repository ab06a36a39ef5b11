// Stand-in for the X7 (smwl) game SDK (not available here): only the members the channel adapter calls.
package com.smwl.smsdk.bean;

public class SMUserInfo {
    private final String tokenkey;

    public SMUserInfo(String tokenkey) {
        this.tokenkey = tokenkey;
    }

    public String getTokenkey() {
        return tokenkey;
    }
}
