// Stand-in for the 99youhuo (HuoSdk) game SDK (not available here): only the members the channel adapter calls.
package com.huosdk.gamesdk;

import android.app.Activity;

import com.huosdk.gamesdk.listener.OnInitSdkListener;
import com.huosdk.gamesdk.listener.OnLoginListener;
import com.huosdk.gamesdk.listener.OnLogoutListener;
import com.huosdk.gamesdk.listener.OnPaymentListener;
import com.huosdk.gamesdk.listener.SubmitRoleInfoCallBack;
import com.huosdk.gamesdk.model.AuthInfo;
import com.huosdk.gamesdk.model.CustomPayParam;
import com.huosdk.gamesdk.model.LogincallBack;
import com.huosdk.gamesdk.model.PaymentCallbackInfo;
import com.huosdk.gamesdk.model.PaymentErrorMsg;
import com.huosdk.gamesdk.model.RoleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers at once, on the calling thread: init succeeds; showLogin and logout reach every added
 * login or logout listener with success; showPay reports an error unless a test set {@link #paid}.
 */
public class HuoSdkManager {
    /** Set only by tests: makes showPay() answer success. */
    public static boolean paid = false;

    private static final HuoSdkManager instance = new HuoSdkManager();

    private final List<OnLoginListener> loginListeners = new ArrayList<OnLoginListener>();
    private final List<OnLogoutListener> logoutListeners = new ArrayList<OnLogoutListener>();
    private String packageName;

    public static HuoSdkManager getInstance() {
        return instance;
    }

    public void setScreenOrientation(boolean portrait) {
    }

    public void initSdk(Activity activity, OnInitSdkListener listener) {
        packageName = activity.getPackageName();
        listener.initSuccess("200", "init success");
    }

    public void addLoginListener(OnLoginListener listener) {
        loginListeners.add(listener);
    }

    public void addLogoutListener(OnLogoutListener listener) {
        logoutListeners.add(listener);
    }

    public void showLogin(boolean showFloat) {
        for (OnLoginListener listener : new ArrayList<OnLoginListener>(loginListeners)) {
            LogincallBack callBack = new LogincallBack();
            callBack.mem_id = "m" + Math.abs((packageName + ":huo").hashCode());
            callBack.uid = callBack.mem_id;
            callBack.user_token = "t" + Math.abs((callBack.mem_id + ":token").hashCode());
            callBack.authInfo = new AuthInfo();
            callBack.authInfo.realname = "";
            callBack.authInfo.idNumber = "";
            callBack.authInfo.birthday = "";
            listener.loginSuccess(callBack);
        }
    }

    public void logout() {
        for (OnLogoutListener listener : new ArrayList<OnLogoutListener>(logoutListeners)) {
            listener.logoutSuccess(1, "200", "logout success");
        }
    }

    public void showPay(CustomPayParam param, OnPaymentListener listener) {
        if (paid) {
            PaymentCallbackInfo info = new PaymentCallbackInfo();
            info.msg = "pay success";
            listener.paymentSuccess(info);
        } else {
            PaymentErrorMsg msg = new PaymentErrorMsg();
            msg.code = -1;
            msg.msg = "pay failed";
            listener.paymentError(msg);
        }
    }

    public void setRole(RoleInfo roleInfo, SubmitRoleInfoCallBack callBack) {
    }

    public void recycle() {
    }
}
