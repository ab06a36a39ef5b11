// Stand-in for the Yaoyue (yxf) release sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.yaoyue.release.model;

public class UserInfoModel {

    public String id;
    public String userName;
    public String sessionId;
    public String pid;
    public String appId;
}
