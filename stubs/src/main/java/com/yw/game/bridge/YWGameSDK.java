// Stand-in for the YW game SDK (not available here): only the members the channel adapter calls.
package com.yw.game.bridge;

import android.app.Activity;

/**
 * Answers at once, on the calling thread: init completes; login answers an access token computed
 * from the app id and package name given to initSDK; logout succeeds; charge answers 0 (not paid)
 * unless a test set {@link #paid}, then 1.
 */
public class YWGameSDK {
    /** Set only by tests: makes charge() answer success. */
    public static boolean paid = false;

    private static String app = "";

    public static void initSDK(Activity activity, String appId, IInitCallback callback) {
        app = appId + ":" + activity.getPackageName();
        callback.initCompleted(true);
    }

    public static void login(YWGameLoginCallback callback) {
        callback.loginResultCallBack("at" + Math.abs((app + ":yw").hashCode()));
    }

    public static void logout(YWGameLogoutCallback callback) {
        callback.logoutSuccessed();
    }

    public static void charge(String serverId, int money, String extra, String productName, String orderId, YWGameOnlineChargeCallback callback) {
        callback.rechargeCallBack(paid ? 1 : 0);
    }

    public static void setServerId(String serverId, String userId) {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void onDestroy() {
    }
}
