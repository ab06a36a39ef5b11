// Stand-in for the Zhangyue (iReader) game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.zhangyue.pay;

import android.app.Activity;

public class PayTask {

    /** Only tests set this; while false every payment ends in onPayError. */
    public static boolean paid;

    public PayTask(Activity activity) {
    }

    /** A paid order is reported only to the game's server, so the listener hears nothing then. */
    public void pay(String orderJson, PayListener listener) {
        if (!paid) {
            listener.onPayError(-1, "pay cancelled");
        }
    }
}
