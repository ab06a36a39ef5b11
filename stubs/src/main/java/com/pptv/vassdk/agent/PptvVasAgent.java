// Stand-in for the PPTV game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.pptv.vassdk.agent;

import android.app.Activity;

import com.pptv.vassdk.agent.listener.ExitDialogListener;
import com.pptv.vassdk.agent.listener.LoginListener;
import com.pptv.vassdk.agent.listener.PayListener;
import com.pptv.vassdk.agent.model.LoginResult;
import com.pptv.vassdk.agent.model.PayResult;

public class PptvVasAgent {

    /** Only tests set this; while false every payment fails. */
    public static boolean paid;

    private static String appId;

    public static void init(Activity activity, String gameAppId, boolean landscape) {
        appId = gameAppId;
    }

    public static void setDebugMode(boolean debug) {
    }

    /** Logs in the account of this app id and package; its id is derived from them. */
    public static void startLoginActivity(Activity activity, LoginListener listener) {
        String userId = "u" + Math.abs((appId + ":" + activity.getPackageName()).hashCode());
        listener.onLoginSuccess(new LoginResult(userId, "pptv_" + userId));
    }

    public static void startPayActivity(Activity activity, String serverId, String roleId, String extra, int count,
            String amount, String productName, String orderId, PayListener listener) {
        if (paid) {
            listener.onPaySuccess(new PayResult());
        } else {
            listener.onPayFail(new PayResult());
        }
        listener.onPayFinish();
    }

    /** The player confirms: the listener hears onExit. */
    public static void onExit(Activity activity, ExitDialogListener listener) {
        listener.onExit();
    }

    public static void showFloatingView(Activity activity) {
    }

    public static void releseFloatViewWindow() {
    }

    public static void statisticCreateRole(Activity activity) {
    }

    public static void statisticEnterGame(Activity activity) {
    }
}
