// Stand-in for the Kaopu super SDK, sign-in and billing (not available here): only the members the channel adapter calls.
package com.kaopu.supersdk.model;

public class UpLoadData {

    private String serverID;
    private String serverName;
    private String gameRoleBalance;
    private String vipLevel;
    private String roleId;
    private String roleName;
    private String roleCTime;
    private int roleLevel;
    private String roleLevelMTime;
    private String guildId;
    private String guildName;
    private String guildLevel;
    private String guildLeader;
    private long power;

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setGameRoleBalance(String gameRoleBalance) {
        this.gameRoleBalance = gameRoleBalance;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleCTime(String roleCTime) {
        this.roleCTime = roleCTime;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleLevelMTime(String roleLevelMTime) {
        this.roleLevelMTime = roleLevelMTime;
    }

    public void setGuildId(String guildId) {
        this.guildId = guildId;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    public void setGuildLevel(String guildLevel) {
        this.guildLevel = guildLevel;
    }

    public void setGuildLeader(String guildLeader) {
        this.guildLeader = guildLeader;
    }

    public void setPower(long power) {
        this.power = power;
    }
}
