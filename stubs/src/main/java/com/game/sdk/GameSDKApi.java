// Stand-in for the YueWan game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.game.sdk;

import android.app.Activity;

import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnExitCallBack;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.domain.OnPayStatusChanged;
import com.game.sdk.domain.PayResult;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.onRoleListener;

import java.util.HashMap;

public class GameSDKApi {

    /** Only tests set this; while false every payment fails (result code -1; 1 is success). */
    public static boolean paid;

    private static final GameSDKApi INSTANCE = new GameSDKApi();
    private static OnPayStatusChanged payStatusChanged;

    public static GameSDKApi getInstance(Activity activity) {
        return INSTANCE;
    }

    public static void setOnPayStatusChanged(OnPayStatusChanged listener) {
        payStatusChanged = listener;
    }

    /** Logs in the account of this app; name and token are derived from the package name. */
    public void showLogin(Activity activity, boolean autoLogin, OnLoginListener listener) {
        LogincallBack logincallBack = new LogincallBack();
        logincallBack.username = "yw" + Math.abs((activity.getPackageName() + ":yuewan").hashCode());
        logincallBack.udtoken = "t" + Math.abs((logincallBack.username + ":token").hashCode());
        listener.loginSuccess(logincallBack);
    }

    /** Reports the result through the listener set by setOnPayStatusChanged. */
    public void showPay(Activity activity, HashMap<String, String> payInfo) {
        payStatusChanged.onPayStatusChanged(paid ? new PayResult(1, "pay success") : new PayResult(-1, "pay failed"));
    }

    public static void showExitView(Activity activity, OnExitCallBack callBack) {
        callBack.exit(true);
    }

    public void getRoleInfo(Activity activity, RoleInfo roleInfo, int type, onRoleListener listener) {
    }

    public void showFloatView() {
    }

    public void removeFloatView() {
    }
}
