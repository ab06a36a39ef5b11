// Stand-in for the XMGame platform SDK (not available here): only the members the channel adapter calls.
package com.xmgame.sdk;

public class UserExtraData {
    private int dataType;
    private int moneyNum;
    private long roleCreateTime;
    private String roleID;
    private String roleName;
    private String roleLevel;
    private long roleLevelUpTime;
    private int serverID;
    private String serverName;

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
