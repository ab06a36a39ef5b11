// Stand-in for the QuXuan (qdazzle) common sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.qdazzle.commonsdk;

public class UserData {
    public GAME_ACTION type;
    public String roleId;
    public String roleName;
    public String userId;
    public String userName;
    public String serverId;
    public String serverName;
    public String roleCTime;
    public String roleLevel;
}
