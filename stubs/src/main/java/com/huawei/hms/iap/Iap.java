// Stand-in for Huawei's in-app purchase kit (not available here): only the members the channel adapter calls.
package com.huawei.hms.iap;

import android.app.Activity;

public class Iap {
    /** Set only by tests: makes the cashier result parse as paid. */
    public static boolean paid = false;

    public static IapClient getIapClient(Activity activity) {
        return new IapClient(activity);
    }
}
