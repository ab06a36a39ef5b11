// Stand-in for the Duwan (DW) game SDK (not available here): only the members the channel adapter calls.
package com.duwan.sdk;

import android.app.Activity;

import com.duwan.sdk.callback.DWCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers at once, on the calling thread: init 1 (success); login 5 (success) with an account
 * computed from the package name; pay -1 (cancelled) unless a test set {@link #paid}, then 1.
 */
public class DWNetPlatform {
    /** Set only by tests: makes pay() answer success. */
    public static boolean paid = false;

    private static final DWNetPlatform instance = new DWNetPlatform();

    public static DWNetPlatform getInstance() {
        return instance;
    }

    public void init(Activity activity, DWCallback callback) {
        callback.onResult(1, "init success");
    }

    public void setDebug(boolean debug) {
    }

    public void login(Activity activity, DWCallback callback) {
        String accountId = "dw" + Math.abs((activity.getPackageName() + ":dw").hashCode());
        try {
            JSONObject account = new JSONObject();
            account.put("account_id", accountId);
            account.put("token", "t" + Math.abs((accountId + ":token").hashCode()));
            callback.onResult(5, account.toString());
        } catch (JSONException e) {
            callback.onResult(-1, e.getMessage());
        }
    }

    public void pay(Activity activity, Order order, DWCallback callback) {
        if (paid) {
            callback.onResult(1, "pay success");
        } else {
            callback.onResult(-1, "pay cancelled");
        }
    }
}
