// Stand-in for the YouLong (YL) super SDK (not available here): only the members the channel adapter calls.
package com.ylwl.supersdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.ylwl.supersdk.callback.YLAuthCallBack;
import com.ylwl.supersdk.callback.YLExitCallBack;
import com.ylwl.supersdk.callback.YLLoginCallBack;
import com.ylwl.supersdk.callback.YLLogoutCallBack;
import com.ylwl.supersdk.callback.YLPayCallBack;
import com.ylwl.supersdk.model.params.PayParams;
import com.ylwl.supersdk.model.params.UserInfo;

/**
 * Answers at once, on the calling thread: auth, login, logout (through the registered logout
 * callback) and exit succeed; pay is cancelled unless a test set {@link #paid}.
 */
public class YLSuperSDK {
    /** Set only by tests: makes pay() answer success. */
    public static boolean paid = false;

    private static YLLogoutCallBack logoutCallBack;

    public static void appAttachBaseContext(Context base) {
    }

    public static void appOnCreate(Application application) {
    }

    public static void auth(Activity activity, String params, YLAuthCallBack callBack) {
        callBack.onAuthSuccess();
    }

    public static void registerLogoutCallBack(YLLogoutCallBack callBack) {
        logoutCallBack = callBack;
    }

    public static void login(Activity activity, YLLoginCallBack callBack) {
        String userName = "yl" + Math.abs((activity.getPackageName() + ":yl").hashCode());
        String token = "t" + Math.abs((userName + ":token").hashCode());
        callBack.onLoginSuccess(new UserInfo(userName, token));
    }

    public static void logoutAccount() {
        if (logoutCallBack != null) {
            logoutCallBack.onLogout();
        }
    }

    public static void pay(Activity activity, PayParams params, YLPayCallBack callBack) {
        if (paid) {
            callBack.onPaySuccess();
        } else {
            callBack.onPayCancel();
        }
    }

    public static void exit(Activity activity, YLExitCallBack callBack) {
        callBack.onExit();
    }

    public static void setUserGameRole(Activity activity, String roleName, String serverName,
            String serverId, String userName, String roleId, int level) {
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

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
