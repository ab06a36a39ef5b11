// Stand-in for the Coolpad pay SDK (not available here): only the members the channel adapter calls.
package com.yulong.android.paysdk.base.common;

public class PayInfo {
    private int price;
    private String appId;
    private String payKey;
    private String cpPrivate;
    private String name;
    private int point;
    private int quantity;
    private String cpOrder;

    public void setPrice(int price) {
        this.price = price;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPayKey(String payKey) {
        this.payKey = payKey;
    }

    public void setCpPrivate(String cpPrivate) {
        this.cpPrivate = cpPrivate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setCpOrder(String cpOrder) {
        this.cpOrder = cpOrder;
    }
}
