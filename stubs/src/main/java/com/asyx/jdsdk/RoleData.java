// Stand-in for the JD game (asyx jdsdk) SDK (not available here): only the members the channel adapter calls.
package com.asyx.jdsdk;

/**
 * A write-only holder of role details: each setter stores its string with no check, and this stub
 * has no getters, so nothing set here is read back or validated.
 */
public class RoleData {
    private String moneyNum;
    private String partyID;
    private String partyMasterID;
    private String partyMasterName;
    private String partyName;
    private String power;
    private String professionID;
    private String professionName;
    private String roleCreateTime;
    private String roleGender;
    private String roleID;
    private String roleLevel;
    private String roleLevelUpTime;
    private String roleName;
    private String serverID;
    private String serverName;
    private String vip;

    public void setMoneyNum(String moneyNum) {
        this.moneyNum = moneyNum;
    }

    public void setPartyID(String partyID) {
        this.partyID = partyID;
    }

    public void setPartyMasterID(String partyMasterID) {
        this.partyMasterID = partyMasterID;
    }

    public void setPartyMasterName(String partyMasterName) {
        this.partyMasterName = partyMasterName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setProfessionID(String professionID) {
        this.professionID = professionID;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleGender(String roleGender) {
        this.roleGender = roleGender;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleLevelUpTime(String roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
