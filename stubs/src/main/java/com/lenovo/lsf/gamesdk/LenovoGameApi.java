// Stand-in for the Lenovo game SDK (not available here): only the members the channel adapter calls.
package com.lenovo.lsf.gamesdk;

import android.app.Activity;

/**
 * Answers at once, on the calling thread: auto login succeeds with a token computed from the app
 * id given to doInit and the package name; quit is confirmed; pay answers 1003 (cancelled) unless
 * a test set {@link #paid}, then 1001.
 */
public class LenovoGameApi {
    /** Set only by tests: makes doPay() answer success. */
    public static boolean paid = false;

    private static String appId = "";

    public static void doInit(Activity activity, String id) {
        appId = id;
    }

    public static void doAutoLogin(Activity activity, IAuthResult result) {
        result.onFinished(true, "st" + Math.abs((appId + ":" + activity.getPackageName()).hashCode()));
    }

    public static void doPay(Activity activity, String appKey, GamePayRequest request, IPayResult result) {
        String outOrderId = String.valueOf(request.getParam("exorderno"));
        String orderId = "ln" + Math.abs((appId + ":" + outOrderId).hashCode());
        result.onPayResult(paid ? 1001 : 1003, orderId, outOrderId);
    }

    public static void doQuit(Activity activity, IAuthResult result) {
        result.onFinished(true, "quit");
    }
}
