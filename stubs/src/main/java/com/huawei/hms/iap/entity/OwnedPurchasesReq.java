// Stand-in for Huawei's in-app purchase kit (not available here): only the members the channel adapter calls.
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {
    private int priceType;

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
