// Stand-in for the Baidu game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.baidu.gamesdk;

import android.app.Activity;
import android.app.Application;

import com.baidu.platformsdk.PayOrderInfo;

/**
 * Answers at once, on the calling thread: init and login answer 0 (success), the login uid being
 * derived from the app id set at init; gameExit confirms the exit; pay answers -30 (cancelled)
 * unless a test set {@link #paid}, then 0. The account-switch and session listeners are never
 * raised.
 */
public class BDGameSDK {
    /** Set only by tests: makes pay() answer success. */
    public static boolean paid = false;

    private static int appID;
    private static String loginUid;
    private static String loginAccessToken;

    public static void initApplication(Application application) {
    }

    public static void oldDKSdkSetting(String appId, String appKey) {
    }

    public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
        appID = setting.getAppID();
        response.onResponse(0, "init success", null);
    }

    public static void setSuspendWindowChangeAccountListener(Activity activity, IResponse<Void> response) {
    }

    public static void setSessionInvalidListener(IResponse<Void> response) {
    }

    public static void login(Activity activity, IResponse<Void> response) {
        loginUid = "u" + Math.abs((appID + ":" + activity.getPackageName()).hashCode());
        loginAccessToken = "t" + Math.abs((loginUid + ":token").hashCode());
        response.onResponse(0, "login success", null);
    }

    public static String getLoginUid() {
        return loginUid;
    }

    public static String getLoginAccessToken() {
        return loginAccessToken;
    }

    public static void pay(Activity activity, PayOrderInfo info, String notifyUrl, IResponse<PayOrderInfo> response) {
        if (paid) {
            response.onResponse(0, "pay success", info);
        } else {
            response.onResponse(-30, "pay cancelled", info);
        }
    }

    public static void gameExit(Activity activity, OnGameExitListener listener) {
        listener.onGameExit();
    }

    public static void getAnnouncementInfo(Activity activity) {
    }

    public static void showFloatView(Activity activity) {
    }

    public static void closeFloatView(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
