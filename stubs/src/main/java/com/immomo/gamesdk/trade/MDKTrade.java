// Stand-in for the Momo game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.immomo.gamesdk.trade;

import android.app.Activity;
import android.content.Intent;

import com.immomo.gamesdk.exception.MDKException;

/** gotoPay answers doCancel (not paid) at once, unless a test set {@link #paid}. */
public class MDKTrade {
    /** Set only by tests: makes gotoPay() answer success. */
    public static boolean paid = false;

    private static final MDKTrade instance = new MDKTrade();

    public static MDKTrade getInstance() {
        return instance;
    }

    public void gotoPay(String productId, String orderId, MDKTradeType type, TradeIntentCallBack callBack,
                        Activity activity) throws MDKException {
        if (paid) {
            callBack.doSuccess(0, new Intent(), activity);
        } else {
            callBack.doCancel(activity);
        }
    }
}
