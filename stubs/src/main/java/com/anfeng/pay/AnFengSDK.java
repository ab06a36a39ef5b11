// Stand-in for the AnFeng sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.anfeng.pay;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.anfeng.pay.entity.OrderInfo;
import com.anfeng.pay.inter.AnFengSDKListener;
import com.anfeng.pay.inter.RoleType;

public class AnFengSDK {

    /** Only tests set this; while false every payment is cancelled. */
    public static boolean paid;

    private static final ActivityCallbacks ACTIVITY_CALLBACKS = new ActivityCallbacks();

    private static AnFengSDKListener listener;

    public static void init(Application application) {
    }

    /** Every later result goes to this listener; init succeeds at once. */
    public static void sdkInit(Activity activity, AnFengSDKListener sdkListener) {
        listener = sdkListener;
        listener.onInitSuccess();
    }

    /** Logs in the account of this app; its open id and token are derived from the package name. */
    public static void login(Activity activity) {
        String openId = "u" + Math.abs((activity.getPackageName() + ":anfeng").hashCode());
        listener.onLoginSuccess(openId, "t" + Math.abs((openId + ":token").hashCode()));
    }

    public static void changeAccount(Activity activity) {
        listener.onChangeUser();
    }

    /** The player confirms leaving: the listener hears onLogout. */
    public static void logout(Activity activity) {
        listener.onLogout();
    }

    public static void pay(Activity activity, OrderInfo orderInfo, String notifyUrl) {
        if (paid) {
            listener.onPaySuccess("pay success");
        } else {
            listener.onPayCancel();
        }
    }

    public static void setRoleData(Activity activity, RoleType roleType, String roleId, String roleName, int roleLevel,
            String serverId, String serverName) {
    }

    public static ActivityCallbacks getActivityCallbacks() {
        return ACTIVITY_CALLBACKS;
    }

    /** The lifecycle hooks the SDK wants forwarded. */
    public static class ActivityCallbacks {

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
    }
}
