// Stand-in for the Gfan app store SDK (not available here): only the members the channel adapter calls.
package com.mappn.sdk;

import android.app.Activity;

import com.mappn.sdk.exit.ExitControl;
import com.mappn.sdk.gfanpay.GfanPay;
import com.mappn.sdk.gfanpay.GfanPayResult;
import com.mappn.sdk.init.InitControl;
import com.mappn.sdk.uc.LoginControl;
import com.mappn.sdk.uc.LoginResult;

/**
 * Answers at once, on the calling thread: init completes; login is a common login with a user
 * computed from the package name; exit is confirmed; pay is cancelled unless a test set
 * {@link #paid}, then it succeeds.
 */
public class Gfan {
    /** Set only by tests: makes pay() answer success. */
    public static boolean paid = false;

    public static void init(Activity activity, InitControl.Listener listener) {
        listener.onComplete();
    }

    public static void login(Activity activity, LoginControl.Listener listener) {
        String userId = "gf" + Math.abs((activity.getPackageName() + ":gfan").hashCode());
        String token = "t" + Math.abs((userId + ":token").hashCode());
        listener.onComplete(new LoginResult(LoginResult.LoginType.Common, userId, "gfan_" + userId, token));
    }

    public static void pay(Activity activity, String orderId, int money, String name, String description, String extra, GfanPay.Listener listener) {
        listener.onComplete(new GfanPayResult(paid ? GfanPayResult.StatusCode.Success : GfanPayResult.StatusCode.Cancel, orderId));
    }

    public static void exit(Activity activity, ExitControl.Listener listener) {
        listener.exit(true);
    }
}
