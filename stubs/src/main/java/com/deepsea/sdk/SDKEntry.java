// Stand-in for the 921 game (deepsea) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.deepsea.sdk;

import android.app.Activity;
import android.content.Intent;

import com.deepsea.login.LoginResult;
import com.deepsea.sdk.callback.InitCallback;
import com.deepsea.sdk.callback.LoginCallback;
import com.deepsea.sdk.callback.LogoutCallback;
import com.deepsea.sdk.callback.PayCallback;

import java.util.HashMap;

public class SDKEntry {

    /** Only tests set this; while false every payment fails. */
    public static boolean paid;

    private static final SDKEntry INSTANCE = new SDKEntry();

    public static SDKEntry getSdkInstance() {
        return INSTANCE;
    }

    public void initSdk(Activity activity, boolean landscape, InitCallback callback, boolean debug) {
        callback.onInitSuccess(0, "init success");
    }

    public void setSDKLogoutListener(Activity activity, LogoutCallback callback) {
    }

    /** Logs in the account of this app with code 0; its uid and token are derived from the package name. */
    public void login(Activity activity, LoginCallback callback) {
        String uid = "u" + Math.abs((activity.getPackageName() + ":921").hashCode());
        callback.onLoginSuccess(0, new LoginResult(uid, "t" + Math.abs((uid + ":token").hashCode())));
    }

    public void pay(HashMap<String, String> params, PayCallback callback, Activity activity) {
        if (paid) {
            callback.onPaySuccess(0, "pay success");
        } else {
            callback.onPayFailed(-1, "pay cancelled");
        }
    }

    public void uploadUserInfo(int event, Activity activity, String roleId, String roleName, String roleLevel,
            String serverId, String serverName, String balance, String vipLevel, String roleCreateTime) {
    }

    public void sdkOnCreate(Activity activity) {
    }

    public void sdkOnStart(Activity activity) {
    }

    public void sdkOnRestart(Activity activity) {
    }

    public void sdkOnResume(Activity activity) {
    }

    public void sdkOnPause(Activity activity) {
    }

    public void sdkOnStop(Activity activity) {
    }

    public void sdkOnNewIntent(Activity activity, Intent intent) {
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
    }
}
