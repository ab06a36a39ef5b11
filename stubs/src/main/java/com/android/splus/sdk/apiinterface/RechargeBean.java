// Stand-in for the 11wan (splus) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.android.splus.sdk.apiinterface;

public class RechargeBean {
    private int serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String outOrderid;
    private String productId;
    private String productName;
    private float money;
    private String pext;

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setOutOrderid(String outOrderid) {
        this.outOrderid = outOrderid;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setPext(String pext) {
        this.pext = pext;
    }
}
