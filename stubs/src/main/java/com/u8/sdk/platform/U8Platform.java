// Stand-in for the U8 platform SDK (not available here): only the members the channel adapter calls.
package com.u8.sdk.platform;

import android.app.Activity;

import com.u8.sdk.PayParams;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.verify.UToken;

/**
 * Answers every call at once, on the calling thread, through the listener given to init: init 1
 * (success), login 4 (success), logout, and pay 11 (failed) unless a test set {@link #paid}, then 10.
 */
public class U8Platform {
    /** Set only by tests: makes pay() answer success. */
    public static boolean paid = false;

    private static final U8Platform instance = new U8Platform();

    private U8InitListener listener;

    public static U8Platform getInstance() {
        return instance;
    }

    public void init(Activity activity, U8InitListener listener) {
        this.listener = listener;
        listener.onInitResult(1, "init success");
    }

    public void login(Activity activity) {
        int userID = Math.abs((activity.getPackageName() + ":u8").hashCode());
        String username = "u8_" + userID;
        String token = "t" + Math.abs((username + ":token").hashCode());
        listener.onLoginResult(4, new UToken(userID, username, token));
    }

    public void logout() {
        listener.onLogout();
    }

    public void pay(Activity activity, PayParams params) {
        if (paid) {
            listener.onPayResult(10, "pay success");
        } else {
            listener.onPayResult(11, "pay failed");
        }
    }

    public void submitExtraData(UserExtraData data) {
    }
}
