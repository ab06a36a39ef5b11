// Stand-in for the Jolo game SDK (not available here): only the members the channel adapter calls.
package com.jolo.sdk;

import android.app.Activity;
import android.content.Intent;

/**
 * The real SDK answers login (request 102) and pay (request 103) only through the activity's
 * onActivityResult: this stand-in starts its screens for a result. The sign-in screen carries an
 * account computed from the app id; the pay screen carries no paid order unless a test set
 * {@link #paid}.
 */
public class JoloSDK {
    /** Set only by tests: makes the pay screen answer with a paid order. */
    public static boolean paid = false;
    private static String appId;

    public static void initJoloSDK(Activity activity, String appId) {
        JoloSDK.appId = appId;
    }

    public static void login(Activity activity) {
        String id = "j" + Math.abs((appId + ":" + activity.getPackageName()).hashCode());
        activity.startActivityForResult(screen(activity, "com.jolo.sdk.LOGIN").putExtra("user_id", id)
                .putExtra("user_name", "jolo_" + id).putExtra("user_session", "s" + Math.abs((id + ":session").hashCode())), 102);
    }

    public static void startPay(Activity activity, String order, String sign) {
        Intent cashier = screen(activity, "com.jolo.sdk.PAY");
        if (paid) {
            cashier.putExtra("pay_resp_order", order).putExtra("pay_resp_sign", sign);
        }
        activity.startActivityForResult(cashier, 103);
    }

    public static void releaseJoloSDK() {
    }

    private static Intent screen(Activity activity, String action) {
        return new Intent(action).setPackage(activity.getPackageName());
    }
}
