// Stand-in for the QuickSDK aggregated sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {

    /** Only tests set this; while false every payment is cancelled. */
    public static boolean paid;

    private static final Payment INSTANCE = new Payment();

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        if (paid) {
            QuickSDK.getInstance().payNotifier.onSuccess("0", "", "pay success");
        } else {
            QuickSDK.getInstance().payNotifier.onCancel("pay cancelled");
        }
    }
}
