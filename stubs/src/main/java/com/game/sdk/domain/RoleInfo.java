// Stand-in for the YueWan game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.game.sdk.domain;

public class RoleInfo {

    private String roleID;
    private String roleName;
    private String roleVIP;
    private String roleLevel;
    private String serverID;
    private String serverName;

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleVIP(String roleVIP) {
        this.roleVIP = roleVIP;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
