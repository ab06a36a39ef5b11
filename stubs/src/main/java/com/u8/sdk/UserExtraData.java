// Stand-in for the U8 platform SDK (not available here): only the members the channel adapter calls.
package com.u8.sdk;

/**
 * Like PayParams, this stub only records what its setters are given and has no getters, so the
 * role data goes nowhere.
 */
public class UserExtraData {
    private int dataType;
    private int serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    private String roleLevel;
    private String partyName;
    private String vip;
    private int moneyNum;
    private long roleCreateTime;
    private long roleLevelUpTime;

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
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

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }
}
