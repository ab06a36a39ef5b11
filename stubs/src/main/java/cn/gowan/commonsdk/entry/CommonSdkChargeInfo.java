// Stand-in for the Zhijin (gowan) common sign-in and billing SDK (not available here): only the members the channel adapter calls.
package cn.gowan.commonsdk.entry;

public class CommonSdkChargeInfo {

    private String uid;
    private String serverId;
    private String roleId;
    private String roleName;
    private int rate;
    private String productName;
    private String serverName;
    private String callBackInfo;
    private String productId;
    private String callbackURL;
    private String cpOrderId;
    private String lastMoney;
    private String roleLevel;
    private String sociaty;
    private String vipLevel;
    private int amount;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setCallBackInfo(String callBackInfo) {
        this.callBackInfo = callBackInfo;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setCallbackURL(String callbackURL) {
        this.callbackURL = callbackURL;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setLastMoney(String lastMoney) {
        this.lastMoney = lastMoney;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setSociaty(String sociaty) {
        this.sociaty = sociaty;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
