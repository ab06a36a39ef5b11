// Stand-in for the Momo game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.immomo.gamesdk.trade;

import android.content.Context;
import android.content.Intent;

public interface TradeIntentCallBack {
    void doSuccess(int resultCode, Intent data, Context context);

    void doFail(int resultCode, String msg, Context context);

    void doCancel(Context context);
}
