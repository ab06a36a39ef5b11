// Stand-in for the Zhuoyou app store billing SDK (not available here): only the members the channel adapter calls.
package com.zhuoyou.pay.sdk;

import android.app.Activity;

import com.zhuoyou.pay.sdk.entity.PayParams;
import com.zhuoyou.pay.sdk.listener.ZYInitListener;
import com.zhuoyou.pay.sdk.listener.ZYRechargeListener;

/**
 * Answers at once, on the calling thread: init succeeds; pay fails (not paid) unless a test set
 * {@link #paid}.
 */
public class ZYGameManager {
    /** Set only by tests: makes pay() answer success. */
    public static boolean paid = false;

    public static void init(Activity activity, ZYInitListener listener) {
        listener.iniSuccess();
    }

    public static void pay(PayParams params, Activity activity, ZYRechargeListener listener) {
        if (paid) {
            listener.success(params, "pay success");
        } else {
            listener.fail(params, "pay cancelled");
        }
    }
}
