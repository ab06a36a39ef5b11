// Stand-in for the XunLu (yaohaiyou) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package sdk.yaohaiyou.com.apiinterface;

/**
 * Each setter only stores its argument, and SDKApiManager.recharge never reads this object, so
 * what is set here cannot change its result.
 */
public class SDKRechargeInfo {

    private int money;
    private String outOrderid;
    private String pext;
    private String productId;
    private String productName;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private String vipLevel;

    public void setMoney(int money) {
        this.money = money;
    }

    public void setOutOrderid(String outOrderid) {
        this.outOrderid = outOrderid;
    }

    public void setPext(String pext) {
        this.pext = pext;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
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

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }
}
