// Stand-in for the Samsung game store's IAppPay SDK (not available here): only the members the channel adapters call.
package com.samsung.sdk.main;

import android.app.Activity;

import com.samsung.interfaces.callback.ILoginResultCallback;
import com.samsung.interfaces.callback.IPayResultCallback;

import java.util.HashMap;

/**
 * Answers at once, on the calling thread: login succeeds with a token computed from the login
 * params and the package name; pay answers 2 (cancelled) unless a test set {@link #paid}, then 0
 * with a signature computed from the order data.
 */
public class IAppPay {
    /** Set only by tests: makes startPay() answer success. */
    public static boolean paid = false;

    public static void init(Activity activity, int orientation, String appId, String channel) {
    }

    public static void startLogin(Activity activity, String loginParams, ILoginResultCallback callback) {
        String token = "t" + Math.abs((loginParams + ":" + activity.getPackageName()).hashCode());
        callback.onSuccess(token, new HashMap<String, String>());
    }

    public static void startPay(Activity activity, String loginParams, String transdata, IPayResultCallback callback) {
        if (paid) {
            callback.onPayResult(0, "sign" + Math.abs(transdata.hashCode()), transdata);
        } else {
            callback.onPayResult(2, "", "pay cancelled");
        }
    }
}
