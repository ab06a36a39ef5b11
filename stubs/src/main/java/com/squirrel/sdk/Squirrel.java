// Stand-in for the Mushao (Squirrel) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.squirrel.sdk;

import android.app.Activity;
import android.content.Intent;

import com.nut.android.sdk.entity.SdkConfig;
import com.sdk.model.LoginResponse;
import com.sdk.model.RealNameInfo;
import com.sdk.model.TSOrderInfo;
import com.sdk.model.TSRoleInfo;
import com.squirrel.sdk.listener.SquirrelInitListener;
import com.squirrel.sdk.listener.SquirrelLoginListener;
import com.squirrel.sdk.listener.SquirrelLogoutListener;
import com.squirrel.sdk.listener.SquirrelPayListener;
import com.squirrel.sdk.listener.SquirrelRealNameListener;
import com.squirrel.sdk.listener.SquirrelReportListener;

/**
 * Answers every call at once on the calling thread. A login is followed by the real-name result,
 * as the SDK does. Pay is cancelled unless a test set {@link #paid}.
 */
public class Squirrel {
    /** Set only by tests: pay then succeeds. */
    public static boolean paid;

    private static SquirrelLogoutListener logoutListener;
    private static SquirrelRealNameListener realNameListener;

    public static void setDebug(boolean debug) {
    }

    public static void init(Activity activity, SdkConfig config, SquirrelInitListener listener) {
        listener.onInitSuccess();
    }

    public static void addLogoutListener(SquirrelLogoutListener listener) {
        logoutListener = listener;
    }

    public static void addRealNameListener(SquirrelRealNameListener listener) {
        realNameListener = listener;
    }

    public static void login(Activity activity, SquirrelLoginListener listener) {
        String userCode = "u" + Math.abs((activity.getPackageName() + ":squirrel").hashCode());
        listener.onLoginSuccess(new LoginResponse(userCode, "t" + Math.abs((userCode + ":token").hashCode())));
        if (realNameListener != null) {
            realNameListener.onRealNameResult(new RealNameInfo());
        }
    }

    public static void logout() {
        if (logoutListener != null) {
            logoutListener.onLogoutSuccess();
        }
    }

    public static void pay(TSOrderInfo orderInfo, SquirrelPayListener listener) {
        if (paid) {
            listener.onPaySuccess("");
        } else {
            listener.onPayCancel("");
        }
    }

    public static void report(TSRoleInfo roleInfo, SquirrelReportListener listener) {
    }

    public static void showToolbar() {
    }

    public static void hideToolbar() {
    }

    public static void exit() {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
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
}
