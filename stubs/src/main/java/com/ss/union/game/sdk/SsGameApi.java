// Stand-in for the Douyin (ss.union) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.ss.union.game.sdk;

import android.app.Activity;
import android.app.Application;

import com.ss.union.login.sdk.StatusCallback;
import com.ss.union.sdk.pay.PayRequestData;
import com.ss.union.sdk.pay.SSPayCallback;

/**
 * Answers at once on the calling thread: login and account change succeed. Pay fails unless a
 * test set {@link #paid}.
 */
public class SsGameApi {
    /** Set only by tests: pay then succeeds. */
    public static boolean paid;

    private static SdkParamsConfig config;

    public static void init(Application application, SdkParamsConfig paramsConfig) {
        config = paramsConfig;
    }

    public static void tryLogin(Activity activity, int loginType, StatusCallback callback) {
        String openId = "u" + Math.abs((config.clientKeyForOne + ":" + activity.getPackageName()).hashCode());
        long time = System.currentTimeMillis() / 1000;
        callback.onSuccess("t" + Math.abs((openId + ":" + time).hashCode()), time, openId, loginType);
    }

    public static void tryChangeAccount(Activity activity, StatusCallback callback) {
        tryLogin(activity, 2, callback);
    }

    public static void tryPay(Activity activity, PayRequestData data, SSPayCallback callback) {
        if (paid) {
            callback.onPayResult(0, "pay success");
        } else {
            callback.onPayResult(-1, "pay cancelled");
        }
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
