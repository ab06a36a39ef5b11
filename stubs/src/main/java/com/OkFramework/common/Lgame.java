// Stand-in for the OkFramework (Lgame) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.OkFramework.common;

import android.app.Activity;
import android.content.Intent;

/**
 * Answers at once, on the calling thread: init and exit succeed, login succeeds with a user code
 * derived from the app id given to init. payment reports nothing (this SDK has no pay result for
 * the adapter), so no payment is ever made.
 */
public class Lgame {
    private static String appId;

    public static void setWelcome(boolean show) {
    }

    public static void onCreate(Activity activity) {
    }

    public static void setUserListener(UserApiListenerInfo listener) {
    }

    public static void init(Activity activity, String appId, String appKey, InitListener listener) {
        Lgame.appId = appId;
        listener.initSuccess("init success");
    }

    public static void login(Activity activity, LoginListener listener) {
        String userCode = "u" + Math.abs((appId + ":" + activity.getPackageName()).hashCode());
        String loginToken = "t" + Math.abs((userCode + ":token").hashCode());
        listener.loginSuccess(new LoginMessageInfo(userCode, loginToken, "ok_" + userCode));
    }

    public static void payment(Activity activity, PaymentInfo info) {
    }

    public static void setExtraData(Activity activity, ExtraDataInfo info) {
    }

    public static void exit(Activity activity, ExitListener listener) {
        listener.ExitSuccess("exit");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void onNewIntent(Intent intent) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }
}
