// Stand-in for the Caohua (chmw) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.caohua.mwsdk;

/**
 * Write-only holder: each setter only stores its value and no getter exists, so nothing set here
 * can be read back.
 */
public class PayParams {

    private String productId;
    private String productName;
    private String productDesc;
    private int buyNum;
    private int balance;
    private String extension;
    private int price;
    private int ratio;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private int roleLevel;
    private String vip;
    private String payNotifyUrl;
    private String orderID;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setServerId(String serverId) {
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

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }
}
