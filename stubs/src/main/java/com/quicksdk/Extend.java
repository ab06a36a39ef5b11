// Stand-in for the QuickSDK aggregated sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.quicksdk;

import android.app.Activity;

public class Extend {

    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public int getChannelType() {
        return 0;
    }

    /** No extended function (real-name lookup included) is supported here. */
    public boolean isFunctionSupported(int funcType) {
        return false;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack, Object... params) {
    }
}
