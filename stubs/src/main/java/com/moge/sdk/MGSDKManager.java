// Stand-in for the Moge (Leyou) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.moge.sdk;

import android.app.Activity;
import android.content.Intent;

import com.moge.sdk.bean.RoleInfo;
import com.moge.sdk.listener.LoginResult;
import com.moge.sdk.listener.OnExitListener;
import com.moge.sdk.listener.OnLoginListener;
import com.moge.sdk.listener.OnPaymentListener;
import com.moge.sdk.listener.OnSwitchAccountListener;
import com.moge.sdk.listener.OnUserLogoutListener;
import com.moge.sdk.listener.PaymentResult;

public class MGSDKManager {

    /** Only tests set this; while false every payment fails. */
    public static boolean paid;

    private static final MGSDKManager INSTANCE = new MGSDKManager();

    private OnUserLogoutListener logoutListener;
    private OnSwitchAccountListener switchAccountListener;

    public static MGSDKManager getInstance(Activity activity) {
        return INSTANCE;
    }

    public void init(Activity activity) {
    }

    public void setUserLogoutListener(OnUserLogoutListener listener) {
        this.logoutListener = listener;
    }

    public void setSwitchAccountListener(OnSwitchAccountListener listener) {
        this.switchAccountListener = listener;
    }

    /** Logs in the account of this app; its name and key are derived from the package name. */
    public void login(Activity activity, boolean autoLogin, OnLoginListener listener) {
        LoginResult result = new LoginResult();
        result.username = "u" + Math.abs((activity.getPackageName() + ":leyou").hashCode());
        result.logintime = String.valueOf(System.currentTimeMillis() / 1000);
        result.memkey = "k" + Math.abs((result.username + ":" + result.logintime).hashCode());
        listener.onLoginSuccess(result);
    }

    /** Logs the account out; the logout listener hears success. */
    public void logout() {
        logoutListener.onLogoutSuccess(0, "logout");
    }

    public void pay(Activity activity, String roleId, String roleName, String roleLevel, String money, String serverId,
            String productName, String productDesc, String extra, OnPaymentListener listener) {
        if (paid) {
            listener.onPaySuccess(new PaymentResult());
        } else {
            listener.onPayFailure(-1, money, "pay cancelled");
        }
    }

    public void updateGameRoleData(Activity activity, RoleInfo roleInfo) {
    }

    /** The player confirms: the listener hears onSuccess. */
    public void exit(Activity activity, OnExitListener listener) {
        listener.onSuccess();
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
