// Stand-in for the ShouMeng sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.sdklm.shoumeng.sdk.game;

import android.app.Activity;

import com.sdklm.entity.CallbackInfo;
import com.sdklm.entity.GameRoleInfo;
import com.sdklm.entity.SDKInitInfo;
import com.sdklm.entity.SDKLoginInfo;
import com.sdklm.entity.SDKPaymentInfo;
import com.sdklm.listener.OnSDKListener;

/**
 * Answers at once, on the calling thread, through the listener in the init info: init, login,
 * logout and exit with 0 (success), the user id being derived from the login activity's package;
 * pay with 1 (not paid) unless a test set {@link #paid}, then 0.
 */
public class ShouMengSDKManager {
    /** Set only by tests: makes sdkPay() answer success. */
    public static boolean paid = false;

    private static final ShouMengSDKManager instance = new ShouMengSDKManager();

    private OnSDKListener listener;

    public static ShouMengSDKManager getInstance(Activity activity) {
        return instance;
    }

    public void sdkInit(SDKInitInfo info) {
        listener = info.getSdkListener();
        listener.onInit(0);
    }

    public void sdkLogin(SDKLoginInfo info) {
        String userId = "u" + Math.abs((info.getActivity().getPackageName() + ":shoumeng").hashCode());
        String token = "t" + Math.abs((userId + ":token").hashCode());
        listener.onLogin(new CallbackInfo(userId, "sm_" + userId, token), 0);
    }

    public void sdkLogout() {
        listener.onLogout(0);
    }

    public void sdkPay(SDKPaymentInfo info) {
        listener.onPay(paid ? 0 : 1);
    }

    public void exit() {
        listener.onExit(0);
    }

    public void sdkRoleInfo(GameRoleInfo info) {
    }

    public void sdkFloat(boolean show) {
    }

    public void onSdkResume(Activity activity) {
    }

    public void onSdkPause(Activity activity) {
    }

    public void sdkDestroy() {
    }
}
