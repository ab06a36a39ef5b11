// Stand-in for the OkFramework (Lgame) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.OkFramework.common;

public class PaymentInfo {
    private String balance;
    private String billNo;
    private String currency;
    private String extraInfo;
    private String level;
    private String partyName;
    private String productId;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private String userCode;
    private String vip;

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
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
