// Stand-in for the Samsung game store's IAppPay SDK (not available here): only the members the channel adapters call.
package com.samsung.sdk.main;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the order text as JSON plus a signature computed from it and the app key. */
public class IAppPayOrderUtils {
    private final JSONObject order = new JSONObject();

    public static String getLoginParams(String appId, String packageName, String appKey) {
        return "appid=" + appId + "&packagename=" + packageName + "&sign=" + Math.abs((appId + ":" + packageName + ":" + appKey).hashCode());
    }

    /** A signature is taken as valid when there is one. */
    public static boolean checkPayResult(String signValue, String platformKey) {
        return signValue != null && signValue.length() > 0;
    }

    public void setAppid(String appId) {
        put("appid", appId);
    }

    public void setWaresid(int waresId) {
        put("waresid", waresId);
    }

    public void setCporderid(String cpOrderId) {
        put("cporderid", cpOrderId);
    }

    public void setAppuserid(String appUserId) {
        put("appuserid", appUserId);
    }

    public void setPrice(double price) {
        put("price", price);
    }

    public void setWaresname(String waresName) {
        put("waresname", waresName);
    }

    public void setCpprivateinfo(String cpPrivateInfo) {
        put("cpprivateinfo", cpPrivateInfo);
    }

    public void setNotifyurl(String notifyUrl) {
        put("notifyurl", notifyUrl);
    }

    public String getTransdata(String appKey) {
        String text = order.toString();
        return "transdata=" + text + "&sign=" + Math.abs((text + ":" + appKey).hashCode());
    }

    private void put(String key, Object value) {
        try {
            order.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
