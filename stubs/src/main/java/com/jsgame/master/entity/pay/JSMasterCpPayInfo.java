// Stand-in for the 9377 (JSMaster) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.jsgame.master.entity.pay;

import com.jsgame.master.entity.user.JSMasterCpUserInfo;

public class JSMasterCpPayInfo {

    private String amount;
    private String appName;
    private int count;
    private JSMasterCpUserInfo cpUserInfo;
    private String developerUrl;
    private String extraData;
    private String productId;
    private String productName;
    private String productNameNoCount;
    private int ratio;
    private String zoneId;
    private String zoneName;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCpUserInfo(JSMasterCpUserInfo cpUserInfo) {
        this.cpUserInfo = cpUserInfo;
    }

    public void setDeveloperUrl(String developerUrl) {
        this.developerUrl = developerUrl;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNameNoCount(String productNameNoCount) {
        this.productNameNoCount = productNameNoCount;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}
