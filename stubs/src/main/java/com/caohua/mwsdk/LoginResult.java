// Stand-in for the Caohua (chmw) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.caohua.mwsdk;

public class LoginResult {

    public String sdkUserId;
    public String sdkToken;
    public String sdkUserName;
    public int hasAdult;
    public int userAge;
    public String extensionJson;
}
