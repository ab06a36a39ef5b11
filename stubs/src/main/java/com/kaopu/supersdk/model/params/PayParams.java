// Stand-in for the Kaopu super SDK, sign-in and billing (not available here): only the members the channel adapter calls.
package com.kaopu.supersdk.model.params;

public class PayParams {

    private int amount;
    private String gamename;
    private String gameserver;
    private String rolename;
    private String orderid;
    private String roleId;
    private String gameServerid;
    private String goodsId;
    private int goodsCount;
    private boolean customPrice;
    private String customText;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public void setGameserver(String gameserver) {
        this.gameserver = gameserver;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setGameServerid(String gameServerid) {
        this.gameServerid = gameServerid;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setCustomPrice(boolean customPrice) {
        this.customPrice = customPrice;
    }

    public void setCustomText(String customText) {
        this.customText = customText;
    }
}
