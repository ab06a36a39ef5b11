// Stand-in for the Juefeng sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.juefeng.sdk.juefengsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.juefeng.sdk.juefengsdk.interf.SDKEventListener;
import com.juefeng.sdk.juefengsdk.services.bean.LogincallBack;
import com.juefeng.sdk.juefengsdk.services.bean.PayFaildInfo;
import com.juefeng.sdk.juefengsdk.services.bean.PaySuccessInfo;

import java.util.HashMap;

/**
 * Answers at once, on the calling thread, through the listener given to init: init succeeds;
 * doLogin succeeds with a user id derived from the activity's package; switchAccount raises
 * onGameSwitchAccount; exitLogin confirms the exit; showPay fails (not paid) unless a test set
 * {@link #paid}.
 */
public class JFSDK {
    /** Set only by tests: makes showPay() answer success. */
    public static boolean paid = false;

    private static final JFSDK instance = new JFSDK();

    private SDKEventListener listener;

    public static JFSDK getInstance() {
        return instance;
    }

    public void appAttachBaseContext(Context base) {
    }

    public void appOnCreate(Application application, Context context) {
    }

    public void onCreate(Activity activity) {
    }

    public void init(Activity activity, SDKEventListener listener, boolean landscape) {
        this.listener = listener;
        listener.onInitSuccess("init success", true);
    }

    public void doLogin(Activity activity) {
        String userId = "u" + Math.abs((activity.getPackageName() + ":juefeng").hashCode());
        String token = "t" + Math.abs((userId + ":token").hashCode());
        listener.onLoginSuccess(new LogincallBack(userId, token, "jf_" + userId));
    }

    public void switchAccount(Activity activity) {
        listener.onGameSwitchAccount();
    }

    public void showFloatView(Activity activity) {
    }

    public void showPay(Activity activity, String productName, String productDesc, String money,
                        String serverId, String roleId, String attach, String orderId) {
        if (paid) {
            listener.onPaySuccessCallback(new PaySuccessInfo());
        } else {
            listener.onPayFaildCallback(new PayFaildInfo(-1, "pay cancelled"));
        }
    }

    public void syncInfo(HashMap<String, String> info, int type) {
    }

    public void exitLogin(Activity activity) {
        listener.onExit("exit");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }
}
