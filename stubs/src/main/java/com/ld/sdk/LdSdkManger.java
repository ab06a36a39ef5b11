// Stand-in for the LDPlayer (ld) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.ld.sdk;

import android.app.Activity;

import com.ld.sdk.account.api.EntryCallback;
import com.ld.sdk.account.api.ExitCallBack;
import com.ld.sdk.account.api.InitCallBack;
import com.ld.sdk.account.api.LoginCallBack;
import com.ld.sdk.account.api.PayCallback;

/**
 * Answers at once on the calling thread: init, login and exit succeed (code 0). Pay fails unless a
 * test set {@link #paid}.
 */
public class LdSdkManger {
    /** Set only by tests: pay then succeeds. */
    public static boolean paid;

    private static final LdSdkManger INSTANCE = new LdSdkManger();

    private LdInfo info;

    public static LdSdkManger getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, LdInfo info, InitCallBack callBack) {
        this.info = info;
        callBack.callback(0, "init success");
    }

    public void showLoginView(Activity activity, LoginCallBack callBack) {
        String uid = "u" + Math.abs((info.gameId + ":" + info.channel + ":" + activity.getPackageName()).hashCode());
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = "s" + Math.abs((uid + ":" + timestamp + ":" + info.appSecret).hashCode());
        callBack.callback(0, uid, timestamp, sign, "login success");
    }

    public void showChargeView(Activity activity, LdPayInfo payInfo, PayCallback callback) {
        if (paid) {
            callback.callback(0, "pay success", payInfo.orderId, "", payInfo.amount);
        } else {
            callback.callback(-1, "pay cancelled", payInfo.orderId, "", payInfo.amount);
        }
    }

    public void showExitView(Activity activity, ExitCallBack callBack) {
        callBack.onFinish(0, "exit");
    }

    public void enterGame(Activity activity, LdGameInfo gameInfo, EntryCallback callback) {
    }

    public void showFloatView(Activity activity) {
    }

    public void hideFlowView(Activity activity) {
    }

    public void DoRelease(Activity activity) {
    }
}
