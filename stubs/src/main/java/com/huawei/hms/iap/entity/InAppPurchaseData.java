// Stand-in for Huawei's in-app purchase kit (not available here): only the members the channel adapter calls.
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the purchase JSON text. */
public class InAppPurchaseData {
    private final JSONObject json;

    public InAppPurchaseData(String jsonText) throws JSONException {
        this.json = new JSONObject(jsonText);
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", -1);
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public String getDeveloperPayload() {
        return json.optString("developerPayload");
    }
}
