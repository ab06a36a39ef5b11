// Stand-in for the Junhai channel sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.junhai.api;

import android.app.Activity;
import android.content.Intent;

import com.junhai.base.bean.Order;
import com.junhai.base.bean.Role;
import com.junhai.base.bean.UserInfo;
import com.junhai.core.callback.ExitListener;
import com.junhai.core.callback.InitListener;
import com.junhai.core.callback.LoginListener;
import com.junhai.core.callback.LogoutListener;
import com.junhai.core.callback.PayListener;

public class ChannelApi {

    /** Only tests set this; while false every payment fails. */
    public static boolean paid;

    private static final ChannelApi INSTANCE = new ChannelApi();

    private LogoutListener logoutListener;

    public static ChannelApi getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, InitListener listener) {
        listener.initSuccess();
    }

    public void setLogoutListener(LogoutListener listener) {
        this.logoutListener = listener;
    }

    /** Answers with an authorize code derived from the package name. */
    public void login(Activity activity, LoginListener listener) {
        listener.onLoginSuccess("c" + Math.abs((activity.getPackageName() + ":junhai").hashCode()));
    }

    public void onLoginResponse(Activity activity, UserInfo userInfo) {
    }

    public void showPrivacy(Activity activity) {
    }

    /** Reports the logout to the listener set after init. */
    public void logout(Activity activity) {
        logoutListener.onLogoutSuccess();
    }

    public void pay(Activity activity, Order order, PayListener listener) {
        if (paid) {
            listener.paySuccess("");
        } else {
            listener.payFail();
        }
    }

    /** The player confirms: the listener hears exitSuccess. */
    public void exit(Activity activity, ExitListener listener) {
        listener.exitSuccess();
    }

    public void uploadRoleInfo(Activity activity, Role role, int type) {
    }

    public void onCreate(Activity activity) {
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

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
