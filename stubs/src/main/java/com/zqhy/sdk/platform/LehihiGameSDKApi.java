// Stand-in for the Lehihi (zqhy) game SDK (not available here): only the members the channel adapter calls.
package com.zqhy.sdk.platform;

import android.app.Activity;

import com.zqhy.sdk.callback.ExitCallBack;
import com.zqhy.sdk.callback.GameDataReFreshCallBack;
import com.zqhy.sdk.callback.InitCallBack;
import com.zqhy.sdk.callback.LoginCallBack;
import com.zqhy.sdk.callback.PayCallBack;
import com.zqhy.sdk.callback.ReLoginCallBack;
import com.zqhy.sdk.model.GameDataParams;
import com.zqhy.sdk.model.PayParams;

/**
 * Answers at once, on the calling thread: init, login and exit succeed; pay is cancelled unless a
 * test set {@link #paid}. The login account is derived from the app id given to init.
 */
public class LehihiGameSDKApi {
    /** Set only by tests: makes pay() answer success. */
    public static boolean paid = false;

    private static final LehihiGameSDKApi instance = new LehihiGameSDKApi();

    private int appId;

    public static LehihiGameSDKApi getInstance() {
        return instance;
    }

    public void init(Activity activity, int appId, String appKey, InitCallBack callBack) {
        this.appId = appId;
        callBack.onInitSuccess();
    }

    public void registerReLoginCallBack(ReLoginCallBack callBack) {
    }

    public void login(Activity activity, LoginCallBack callBack) {
        String uid = "" + Math.abs((appId + ":" + activity.getPackageName()).hashCode());
        String username = "lh" + uid;
        String token = "t" + Math.abs((username + ":token").hashCode());
        callBack.onLoginSuccess(uid, username, token);
    }

    public void pay(Activity activity, PayParams params, PayCallBack callBack) {
        if (paid) {
            callBack.onPaySuccess("pay success");
        } else {
            callBack.onPayCancel();
        }
    }

    public void exit(Activity activity, int orientation, ExitCallBack callBack, Object extra) {
        callBack.onExit();
    }

    public void reFreshGameData(Activity activity, GameDataParams params, GameDataReFreshCallBack callBack) {
    }
}
