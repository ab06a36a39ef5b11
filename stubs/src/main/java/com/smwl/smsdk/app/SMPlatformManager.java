// Stand-in for the X7 (smwl) game SDK (not available here): only the members the channel adapter calls.
package com.smwl.smsdk.app;

import android.app.Activity;

import com.smwl.smsdk.abstrat.SMInitListener;
import com.smwl.smsdk.abstrat.SMLoginListener;
import com.smwl.smsdk.abstrat.SMLoginOutListener;
import com.smwl.smsdk.abstrat.SMPayListener;
import com.smwl.smsdk.bean.PayInfo;
import com.smwl.smsdk.bean.SMUserInfo;

/**
 * Answers at once, on the calling thread: init succeeds; login succeeds with a token computed from
 * the app key given to init and the package name; logout reports to the login listener; exit
 * succeeds; pay is cancelled unless a test set {@link #paid}, then it succeeds.
 */
public class SMPlatformManager {
    /** Set only by tests: makes pay() answer success. */
    public static boolean paid = false;

    private static final SMPlatformManager instance = new SMPlatformManager();

    private String appKey = "";
    private SMLoginListener loginListener;

    public static SMPlatformManager getInstance() {
        return instance;
    }

    public void init(Activity activity, String appKey, SMInitListener listener) {
        this.appKey = appKey;
        listener.onSuccess();
    }

    public void login(Activity activity, SMLoginListener listener) {
        this.loginListener = listener;
        listener.onLoginSuccess(new SMUserInfo("tk" + Math.abs((appKey + ":" + activity.getPackageName()).hashCode())));
    }

    /** Reports to the listener of the last login, if there was one. */
    public void logout() {
        if (loginListener != null) {
            loginListener.onLogoutSuccess();
        }
    }

    public void pay(Activity activity, PayInfo payInfo, SMPayListener listener) {
        if (paid) {
            listener.onPaySuccess("pay success");
        } else {
            listener.onPayCancell("pay cancelled");
        }
    }

    public void exitApp(SMLoginOutListener listener) {
        listener.loginOutSuccess();
    }
}
