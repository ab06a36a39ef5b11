// Stand-in for the LB sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.lb.sdk.plugin;

import com.lb.sdk.LBSDK;
import com.lb.sdk.bean.PayParams;
import com.lb.sdk.bean.Response;

/** pay answers code 0 (not paid) unless a test set {@link #paid}, then 1. */
public class LBPay {
    /** Set only by tests: makes pay() answer success. */
    public static boolean paid = false;

    private static final LBPay instance = new LBPay();

    public static LBPay getInstance() {
        return instance;
    }

    public void pay(PayParams params) {
        if (paid) {
            LBSDK.getInstance().getListener().onPayResult(new Response(1, "pay success"));
        } else {
            LBSDK.getInstance().getListener().onPayResult(new Response(0, "pay cancelled"));
        }
    }
}
