// Stand-in for the iQiyi (PPS) game platform sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.iqiyi.sdk.platform;

public class GameUser {

    public String uid;
    public String timestamp;
    public String sign;
}
