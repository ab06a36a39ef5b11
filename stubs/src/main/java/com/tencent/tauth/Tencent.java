// Stand-in for Tencent's QQ connect SDK (not available here): only the members the channel adapter calls.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * login answers at once, on the calling thread, with a completed login whose openid and tokens are
 * derived from the app id and package given to createInstance.
 */
public class Tencent {
    private final String appId;
    private final String packageName;

    private Tencent(String appId, String packageName) {
        this.appId = appId;
        this.packageName = packageName;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context.getPackageName());
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        String openid = "O" + Math.abs((appId + ":" + packageName + ":qq").hashCode());
        JSONObject response = new JSONObject();
        try {
            response.put("access_token", "a" + Math.abs((openid + ":access").hashCode()));
            response.put("openid", openid);
            response.put("pay_token", "p" + Math.abs((openid + ":pay").hashCode()));
            response.put("expires_in", "7776000");
            response.put("pf", "pf-" + appId);
            response.put("pfkey", "k" + Math.abs((openid + ":pf").hashCode()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onComplete(response);
    }

    public void logout(Context context) {
    }
}
