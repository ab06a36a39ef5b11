// Stand-in for the BiliBili game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.bsgamesdk.android;

import android.app.Activity;
import android.os.Bundle;

import com.bsgamesdk.android.callbacklistener.AccountCallBackListener;
import com.bsgamesdk.android.callbacklistener.BSGameSdkError;
import com.bsgamesdk.android.callbacklistener.CallbackListener;
import com.bsgamesdk.android.callbacklistener.ExitCallbackListener;
import com.bsgamesdk.android.callbacklistener.InitCallbackListener;
import com.bsgamesdk.android.callbacklistener.OrderCallbackListener;

/**
 * One shared instance answers every call at once on the calling thread; initialize must run before
 * login, which reads the activity and ids it stores, and the account-listener, role, zone and
 * lifecycle methods do nothing.
 */
public class BSGameSdk {

    /** Only tests set this; while false every payment fails. */
    public static boolean paid;

    private static final BSGameSdk INSTANCE = new BSGameSdk();

    private Activity activity;
    private String merchantId;
    private String appId;

    public static void initialize(boolean debug, Activity activity, String merchantId, String appId, String serverId,
                                  String appKey, InitCallbackListener initListener, ExitCallbackListener exitListener) {
        INSTANCE.activity = activity;
        INSTANCE.merchantId = merchantId;
        INSTANCE.appId = appId;
        initListener.onSuccess();
    }

    public static BSGameSdk getInstance() {
        return INSTANCE;
    }

    public void setAccountListener(AccountCallBackListener listener) {
    }

    /** Logs in the account of this app; the numeric uid is derived from the ids and the package name. */
    public void login(CallbackListener listener) {
        String uid = String.valueOf(Math.abs((merchantId + ":" + appId + ":" + activity.getPackageName()).hashCode()));
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("username", "bs" + uid);
        bundle.putString("nickname", "bs" + uid);
        bundle.putString("access_token", "t" + Math.abs((uid + ":token").hashCode()));
        // Expiry is one day (86400 s) after now, in epoch seconds.
        bundle.putString("expire_times", String.valueOf(System.currentTimeMillis() / 1000 + 86400));
        bundle.putString("refresh_token", "r" + Math.abs((uid + ":refresh").hashCode()));
        listener.onSuccess(bundle);
    }

    public void logout(CallbackListener listener) {
        Bundle bundle = new Bundle();
        bundle.putString("tips", "logout success");
        listener.onSuccess(bundle);
    }

    public void pay(int uid, String username, String role, String serverId, int totalFee, int gameMoney,
                    String outTradeNo, String subject, String body, String extensionInfo, String notifyUrl,
                    String orderSign, OrderCallbackListener listener) {
        String bsOrderId = "bs" + Math.abs((uid + ":" + outTradeNo).hashCode());
        if (paid) {
            listener.onSuccess(bsOrderId, outTradeNo);
        } else {
            listener.onFailed(bsOrderId, new BSGameSdkError(-1, "pay cancelled"));
        }
    }

    public void exit(ExitCallbackListener listener) {
        listener.onExit();
    }

    public void createRole(String roleName, String roleId) {
    }

    public void notifyZone(String serverId, String serverName, String roleId, String roleName) {
    }

    public void start(Activity activity) {
    }

    public void stop(Activity activity) {
    }

    public static void appOnline(Activity activity) {
    }

    public static void appOffline(Activity activity) {
    }

    public static void appDestroy(Activity activity) {
    }
}
