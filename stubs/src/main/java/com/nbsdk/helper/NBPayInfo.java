// Stand-in for the NB game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.nbsdk.helper;

public class NBPayInfo {
    private String cpOrderId;
    private String goodsId;
    private String goodsName;
    private String goodsDesc;
    private int orderAmount;
    private String unitName;
    private int goodsNum;
    private String cpExtra;

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setCpExtra(String cpExtra) {
        this.cpExtra = cpExtra;
    }
}
