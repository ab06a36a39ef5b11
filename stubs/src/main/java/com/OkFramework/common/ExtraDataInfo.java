// Stand-in for the OkFramework (Lgame) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.OkFramework.common;

public class ExtraDataInfo {
    private String balance;
    private String currency;
    private String level;
    private String power;
    private String processId;
    private String roleId;
    private String roleName;
    private String roleTime;
    private String scene_Id;
    private String serverId;
    private String serverName;
    private String userCode;
    private String vip;

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleTime(String roleTime) {
        this.roleTime = roleTime;
    }

    public void setScene_Id(String scene_Id) {
        this.scene_Id = scene_Id;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
