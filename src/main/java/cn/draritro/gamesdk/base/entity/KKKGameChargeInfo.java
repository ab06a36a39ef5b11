/*
 * Holds the details of one payment order: amount, product, role and server, user credentials,
 * signatures, callback values, and a result state and message. It is a plain Serializable bean
 * where each private field has a getter and setter pair that assigns or returns it without checks,
 * so null, empty or negative values pass straight through. Defaults set here are rate -1,
 * chargeMount 0, and empty strings for sociatylevel, fortlevel and petlevel. Every other field
 * starts as null, false or 0. toString prints the fields on one line in a fixed order.
 */
package cn.draritro.gamesdk.base.entity;

import java.io.Serializable;
import java.util.Map;

public class KKKGameChargeInfo implements Serializable {

    /* 要在计费成功之后回调给CP服务器的内容，CP服务器根据这个得到充值成功的回调*/
    private String callback_info; //计费回调内容，返回XXUSDK传递的callback_info，相当于CP后台的cpOrderId

    private String vivoSign; //vivo支付签名
    private String uid; //KKKGo平台登录之后的用户ID
    private String token; //KKKGo平台登录之后的用户token
    private String kkkSerect; //KKKGo平台登录之后的秘钥字符串

    private String productIdCp;
    private String productId; //商品编号，XXUSDK计费内部产品ID
    private String roleId; //角色ID
    private String serverId; //服务器ID
    private String serverName; //服务器名称
    private String roleName; //角色名称
    private String productName; //订单描述
    private String orderId;
    private String gameName;
    private String orderSign; //服务器返回签名，获取订单后一致性校验
    private String callbackURL; //CP后台订单回调地址
    /**
     * An int holds whole yuan only, so a price of 0.5 yuan cannot be stored here. For example, 6
     * means 6 yuan.
     */
    private int amount; // 订单总额（确保和支付平台数据一致），元为单位
    /**
     * The -1 default marks that setRate was never called, so getRate returns -1 rather than 0 for
     * an order with no exchange value. Code reading this field has to treat -1 as absent, not as a
     * real rate.
     */
    private int rate = -1; //订单总额兑换元宝数量（确保和支付平台数据一致）， 没兑换不用传值
    private String callback_info_cp; //CP根据生成的游戏订单ID

    private String sociaty;
    /**
     * These three start as empty strings, so their getters return "" until set. sociaty and
     * lastMoney have no default, so their getters return null until set.
     */
    private String sociatylevel = "";
    private String fortlevel = "";
    private String petlevel = "";
    private String  lastMoney;

    private String  cpSign;

    /**
     * setExpand stores the caller's map itself, not a copy, so later changes the caller makes to
     * that map show up through getExpand and in toString.
     */
    private Map<String,Object> expand;

    public Map<String, Object> getExpand() {
        return expand;
    }

    public void setExpand(Map<String, Object> expand) {
        this.expand = expand;
    }

    //用户计费点
    private String des; //描述信息，如订单内容描述

    private String cpRoleChannelId; //渠道角色ID，购买商品角色在渠道的ID
    private String roleLevel; //角色等级
    /**
     * The field is a primitive boolean while its accessors use Boolean. getIsMMPay boxes it and so
     * never returns null.
     */
    private boolean isMMPay; //是否是移动支付
    private boolean onlyNeedPay; //是否仅仅需要支付（不需要SDK的登录接口）


    /**
     * This is the one field that toString leaves out.
     */
    private String channelNotifyUrl;

    /**
     * Starts at 0 when never set. setChargeMount accepts any int, including negatives.
     */
    private int chargeMount = 0; //该字段值 为单笔最大限额值

    //两个字段 游戏自己的回调信息
    private boolean state;
    private String msg;

    //一笔payid 对应一个渠道
    private String payChannelId;

    private String vipLevel;//vip等级
    public Boolean getIsMMPay() {
        return isMMPay;
    }

    /**
     * The Boolean argument is unboxed on assignment, so passing null throws NullPointerException.
     */
    public void setIsMMPay(Boolean isMMPay) {
        this.isMMPay = isMMPay;
    }

    public boolean isOnlyNeedPay() {
        return onlyNeedPay;
    }

    public void setOnlyNeedPay(boolean onlyNeedPay) {
        this.onlyNeedPay = onlyNeedPay;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getChargeMount() {
        return chargeMount;
    }

    public void setChargeMount(int mount) {
        this.chargeMount = mount;
    }

    public String getCpSign() {
        return cpSign;
    }

    public void setCpSign(String cpSign) {
        this.cpSign = cpSign;
    }

    public String getCpRoleChannelId() {
        return cpRoleChannelId;
    }

    public void setCpRoleChannelId(String cpRoleChannelId) {
        this.cpRoleChannelId = cpRoleChannelId;
    }

    public String getLastMoney() {
        return lastMoney;
    }

    public void setLastMoney(String lastMoney) {
        this.lastMoney = lastMoney;
    }

    public String getSociaty() {
        return sociaty;
    }

    public void setSociaty(String sociaty) {
        this.sociaty = sociaty;
    }

    public String getSociatylevel() {
        return sociatylevel;
    }

    public void setSociatylevel(String sociatylevel) {
        this.sociatylevel = sociatylevel;
    }

    public String getFortlevel() {
        return fortlevel;
    }

    public void setFortlevel(String fortlevel) {
        this.fortlevel = fortlevel;
    }

    public String getPetlevel() {
        return petlevel;
    }

    public void setPetlevel(String petlevel) {
        this.petlevel = petlevel;
    }

    public String getVivoSign() {
        return vivoSign;
    }

    public void setVivoSign(String vivoSign) {
        this.vivoSign = vivoSign;
    }


    public String getKkkSerect() {
        return kkkSerect;
    }

    public void setKkkSerect(String kkkSerect) {
        this.kkkSerect = kkkSerect;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Accessor names differ from the fields here. callback_info is read and written through
     * getCallBackInfo/setCallBackInfo, and callback_info_cp through
     * getCallBackInfoCP/setCallBackInfoCP, so a search by field name will not find them.
     */
    public String getCallBackInfo() {
        return callback_info;
    }

    public void setCallBackInfo(String callback_info) {
        this.callback_info = callback_info;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductIdCp() {
        return productIdCp;
    }

    public void setProductIdCp(String productIdCp) {
        this.productIdCp = productIdCp;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCallbackURL() {
        return callbackURL;
    }

    public void setCallbackURL(String callbackURL) {
        this.callbackURL = callbackURL;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getCallBackInfoCP() {
        return callback_info_cp;
    }

    public void setCallBackInfoCP(String callBackInfoCP) {
        this.callback_info_cp = callBackInfoCP;
    }

    public String getOrderSign() {
        return orderSign;
    }

    public void setOrderSign(String orderSign) {
        this.orderSign = orderSign;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    /**
     * Returns -1 unless setRate was called.
     */
    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getChannelNotifyUrl() {
        return channelNotifyUrl;
    }

    public void setChannelNotifyUrl(String channelNotifyUrl) {
        this.channelNotifyUrl = channelNotifyUrl;
    }

    /**
     * Starts false and stays false until setState(true), so an untouched object reads as a
     * negative result.
     */
    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPayChannelId() {
        return payChannelId;
    }

    public void setPayChannelId(String payChannelId) {
        this.payChannelId = payChannelId;
    }
    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }
    /**
     * Lists the fields in a fixed order, with string values quoted, numbers and booleans bare, and
     * expand printed through the map's own toString. A null string prints as 'null'. A new field
     * appears here only if it is added to this concatenation by hand.
     */
    @Override
    public String toString() {
        return "KKKGameChargeInfo{" +
                "serverId='" + serverId + '\'' +
                ", serverName='" + serverName + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", productName='" + productName + '\'' +
                ", productId='" + productId + '\'' +
                ", productIdCp='" + productIdCp + '\'' +
                ", callbackURL='" + callbackURL + '\'' +
                ", amount=" + amount +
                ", rate=" + rate +
                ", callback_info='" + callback_info + '\'' +
                ", callback_info_cp='" + callback_info_cp + '\'' +
                ", gameName='" + gameName + '\'' +
                ", orderId='" + orderId + '\'' +
                ", orderSign='" + orderSign + '\'' +
                ", uid='" + uid + '\'' +
                ", token='" + token + '\'' +
                ", kkkSerect='" + kkkSerect + '\'' +
                ", vivoSign='" + vivoSign + '\'' +
                ", sociaty='" + sociaty + '\'' +
                ", sociatylevel='" + sociatylevel + '\'' +
                ", fortlevel='" + fortlevel + '\'' +
                ", petlevel='" + petlevel + '\'' +
                ", lastMoney='" + lastMoney + '\'' +
                ", cpSign='" + cpSign + '\'' +
                ", cpRoleChannelId='" + cpRoleChannelId + '\'' +
                ", roleLevel='" + roleLevel + '\'' +
                ", isMMPay=" + isMMPay +
                ", onlyNeedPay=" + onlyNeedPay +
                ", des='" + des + '\'' +
                ", chargeMount=" + chargeMount +
                ", state=" + state +
                ", msg='" + msg + '\'' +
                ", expand=" + expand +
                ", payChannelId='" + payChannelId + '\'' +
                ", vipLevel='" + vipLevel + '\'' +
                '}';
    }
}
