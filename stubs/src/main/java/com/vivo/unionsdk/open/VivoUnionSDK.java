// Stand-in for the vivo union game SDK (not available here): only the members the channel adapter calls.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.Application;

import java.util.List;

/**
 * Answers at once, on the calling thread: login() reports through the registered account
 * callback an account computed from the app id given to initSdk and the package name; exit is
 * confirmed; the channel info is empty and there are no missed orders; pay answers -1 (failed)
 * unless a test set {@link #paid}, then 0.
 */
public class VivoUnionSDK {
    /** Set only by tests: makes payV2() answer success. */
    public static boolean paid = false;

    private static String appId = "";
    private static VivoAccountCallback accountCallback;

    public static void initSdk(Application application, String id, boolean debug) {
        appId = id;
    }

    public static void getChannelInfo(ChannelInfoCallback callback) {
        callback.onReadResult("");
    }

    public static void registerMissOrderEventHandler(Application application, MissOrderEventHandler handler) {
    }

    public static void queryMissOrderResult(String openId) {
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        String openId = "v" + Math.abs((appId + ":" + activity.getPackageName()).hashCode());
        String authToken = "t" + Math.abs((openId + ":token").hashCode());
        accountCallback.onVivoAccountLogin("vivo_" + openId, openId, authToken);
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        String transNo = "tn" + Math.abs((appId + ":" + payInfo.getCpOrderNo()).hashCode());
        callback.onVivoPayResult(paid ? 0 : -1, new OrderResultInfo(payInfo.getCpOrderNo(), transNo));
    }

    public static void reportOrderComplete(List<String> transNos, boolean auto) {
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        callback.onExitConfirm();
    }
}
