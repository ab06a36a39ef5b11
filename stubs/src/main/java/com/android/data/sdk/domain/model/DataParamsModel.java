// Stand-in for the BiliBili game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.android.data.sdk.domain.model;

public class DataParamsModel {

    private String merchant_id;
    private String app_id;
    private String server_id;
    private String uid;

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
