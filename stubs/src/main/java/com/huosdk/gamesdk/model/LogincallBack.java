// Stand-in for the 99youhuo (HuoSdk) game SDK (not available here): only the members the channel adapter calls.
package com.huosdk.gamesdk.model;

public class LogincallBack {
    public String mem_id;
    public String user_token;
    public String uid;
    public AuthInfo authInfo;
}
