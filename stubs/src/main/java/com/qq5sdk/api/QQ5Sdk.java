// Stand-in for the QQ5 game SDK (not available here): only the members the channel adapter calls.
package com.qq5sdk.api;

import android.app.Activity;
import android.content.Intent;

/**
 * Answers at once, on the calling thread: the splash is dismissed at init; login succeeds with a
 * user computed from the app id given to init and the package name; switch account finishes;
 * exit; role reports succeed; pay is cancelled unless a test set {@link #paid}, then it succeeds.
 */
public class QQ5Sdk {
    /** Set only by tests: makes onPay() answer success. */
    public static boolean paid = false;

    private static final QQ5Sdk instance = new QQ5Sdk();

    private String appId = "";

    public static QQ5Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, int orientation, String appId, String appKey, boolean debug, SplashDismissCallBack callBack) {
        this.appId = appId;
        callBack.onDismiss();
    }

    public void setDebugEnabled(boolean enabled) {
    }

    public void login(Activity activity, LoginCallBack callBack) {
        login(activity, callBack, true);
    }

    public void login(Activity activity, LoginCallBack callBack, boolean autoLogin) {
        String userId = "q5" + Math.abs((appId + ":" + activity.getPackageName()).hashCode());
        callBack.success(userId, "qq5_" + userId, "t" + Math.abs((userId + ":token").hashCode()));
    }

    public void switchAccount(Activity activity, SwitchAccountCallBack callBack) {
        callBack.finish();
    }

    public void onPay(Activity activity, String orderId, String count, String productName, String price, String extra, PayCallBack callBack) {
        if (paid) {
            callBack.success("sn" + Math.abs((appId + ":" + orderId).hashCode()));
        } else {
            callBack.cancel();
        }
    }

    public void handleBackAction(Activity activity, ExitCallBack callBack) {
        callBack.exit();
    }

    public void enterGame(String serverId, String serverName, String roleId, String roleName, String roleLevel, EnterGameCallBack callBack) {
        callBack.success();
    }

    public void updateLevel(String roleName, String roleLevel, UpdateLevelCallBack callBack) {
        callBack.success();
    }

    public void handlerActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
