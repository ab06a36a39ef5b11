// Stand-in for the 99youhuo (HuoSdk) game SDK (not available here): only the members the channel adapter calls.
package com.huosdk.gamesdk.model;

/** The real-name data carried by {@link LogincallBack#authInfo}. */
public class AuthInfo {
    public String realname;
    public String idNumber;
    public String birthday;
}
