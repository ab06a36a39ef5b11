// Stand-in for the Muzhiwan sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.muzhiwan.sdk.core;

import android.app.Activity;

import com.muzhiwan.sdk.core.callback.MzwInitCallback;
import com.muzhiwan.sdk.core.callback.MzwLoignCallback;
import com.muzhiwan.sdk.core.callback.MzwPayCallback;
import com.muzhiwan.sdk.service.MzwOrder;

public class MzwSdkController {

    /** Only tests set this; while false every payment fails (code 0; 1 is success). */
    public static boolean paid;

    private static final MzwSdkController INSTANCE = new MzwSdkController();

    private Activity activity;

    public static MzwSdkController getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, int orientation, MzwInitCallback callback) {
        this.activity = activity;
        callback.onResult(1, "init success");
    }

    /** Logs in the account of this app (code 1); the token is derived from the package name. */
    public void doLogin(MzwLoignCallback callback) {
        callback.onResult(1, "mzw" + Math.abs((activity.getPackageName() + ":muzhiwan").hashCode()));
    }

    public void doPay(MzwOrder order, MzwPayCallback callback) {
        callback.onResult(paid ? 1 : 0, order);
    }

    public void destory() {
    }
}
