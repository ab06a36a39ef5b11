// Stand-in for the 360 game center (Matrix) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import java.util.Map;

/**
 * Answers each request at once by the intent's function_code: 257 login and 258 account switch
 * (the account of this app, token derived from the package name), 1025 pay, 2050 exit.
 */
public class Matrix {

    /** Only tests set this; while false every payment fails (error_code -1). */
    public static boolean paid;

    /** Reports init finished (what 2092). */
    public static void setActivity(Activity activity, CPCallBackMgr.MatrixCallBack callBack, boolean debug) {
        callBack.execute(activity, 2092, "");
    }

    public static void execute(Activity activity, Intent intent, IDispatcherCallback callback) {
        answer(activity, intent, callback);
    }

    public static void invokeActivity(Activity activity, Intent intent, IDispatcherCallback callback) {
        answer(activity, intent, callback);
    }

    private static void answer(Activity activity, Intent intent, IDispatcherCallback callback) {
        switch (intent.getIntExtra("function_code", 0)) {
            case 257:
            case 258:
                String token = "qh" + Math.abs((activity.getPackageName() + ":360").hashCode());
                callback.onFinished("{\"errno\":0,\"data\":{\"access_token\":\"" + token + "\"}}");
                break;
            case 1025:
                callback.onFinished(paid ? "{\"error_code\":0}" : "{\"error_code\":-1}");
                break;
            case 2050:
                callback.onFinished("{\"which\":2,\"label\":\"exit\"}");
                break;
            default:
                break;
        }
    }

    public static void statEventInfo(Activity activity, Map<String, Object> data) {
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

    public static void destroy(Activity activity) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
