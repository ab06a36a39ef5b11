// Stand-in for the Kaopu super SDK, sign-in and billing (not available here): only the members the channel adapter calls.
package com.kaopu.supersdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.kaopu.supersdk.callback.KPAuthCallBack;
import com.kaopu.supersdk.callback.KPExitCallBack;
import com.kaopu.supersdk.callback.KPLoginCallBack;
import com.kaopu.supersdk.callback.KPLogoutCallBack;
import com.kaopu.supersdk.callback.KPPayCallBack;
import com.kaopu.supersdk.model.UpLoadData;
import com.kaopu.supersdk.model.UserInfo;
import com.kaopu.supersdk.model.params.PayParams;

import java.util.HashMap;

public class KPSuperSDK {

    /** Only tests set this; while false every payment is cancelled. */
    public static boolean paid;

    private static String gameName = "";
    private static boolean loggedIn;
    private static KPLogoutCallBack logoutCallBack;

    public static void onProxyAttachBaseContext(Context base) {
    }

    public static void onProxyCreate() {
    }

    public static void auth(Activity activity, HashMap<String, String> params, KPAuthCallBack callBack) {
        gameName = params.get("gameName");
        callBack.onAuthSuccess();
    }

    public static void registerLogoutCallBack(KPLogoutCallBack callBack) {
        logoutCallBack = callBack;
    }

    /** Logs in the account of this app, derived from the package and game name. */
    public static void login(Activity activity, KPLoginCallBack callBack, String extra) {
        String userId = "kp" + Math.abs((activity.getPackageName() + ":" + gameName).hashCode());
        loggedIn = true;
        callBack.onLoginSuccess(new UserInfo(userId, userId));
    }

    public static boolean isLogin() {
        return loggedIn;
    }

    /** Logs out and reports it with relogin = true. */
    public static void logoutAccount() {
        loggedIn = false;
        logoutCallBack.onLogout(true);
    }

    public static String getGameName() {
        return gameName;
    }

    public static void pay(Activity activity, PayParams params, String extra, KPPayCallBack callBack) {
        if (paid) {
            callBack.onPaySuccess();
        } else {
            callBack.onPayCancel();
        }
    }

    public static void exitGame(Activity activity, KPExitCallBack callBack) {
        callBack.exitSuccess();
    }

    public static void upLoadUserGameData(Activity activity, UpLoadData data, int type) {
    }

    public static void onCreate(Activity activity) {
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

    public static void onNewIntent(Intent intent) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
