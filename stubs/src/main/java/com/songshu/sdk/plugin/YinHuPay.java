// Stand-in for the YinHu (songshu) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.songshu.sdk.plugin;

import com.songshu.sdk.YHPayParams;
import com.songshu.sdk.YHSDK;

public class YinHuPay {

    /** Only tests set this; while false every payment ends unpaid. */
    public static boolean paid;

    private static final YinHuPay INSTANCE = new YinHuPay();

    public static YinHuPay getInstance() {
        return INSTANCE;
    }

    /** Reports pay success (10) when paid, otherwise pay failure (11). */
    public void pay(YHPayParams params) {
        if (paid) {
            YHSDK.getInstance().getListener().onResult(10, "pay success");
        } else {
            YHSDK.getInstance().getListener().onResult(11, "pay failed");
        }
    }
}
