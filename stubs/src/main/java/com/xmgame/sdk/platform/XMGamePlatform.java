// Stand-in for the XMGame platform SDK (not available here): only the members the channel adapter calls.
package com.xmgame.sdk.platform;

import android.app.Activity;

import com.xmgame.sdk.PayParams;
import com.xmgame.sdk.UserExtraData;
import com.xmgame.sdk.verify.UToken;

/**
 * Answers every call at once, on the calling thread, through the listener given to init: init 1
 * (success), login 4 (success), switchAccount through onSwitchAccount, and pay 11 (failed) unless a
 * test set {@link #paid}, then 10.
 */
public class XMGamePlatform {
    /** Set only by tests: makes pay() answer success. */
    public static boolean paid = false;

    private static final XMGamePlatform instance = new XMGamePlatform();

    private XMGameInitListener listener;
    private String packageName;

    public static XMGamePlatform getInstance() {
        return instance;
    }

    public void init(Activity activity, XMGameInitListener listener) {
        this.listener = listener;
        this.packageName = activity.getPackageName();
        listener.onInitResult(1, "init success");
    }

    public void login(Activity activity) {
        listener.onLoginResult(4, token(activity.getPackageName() + ":xmgame"));
    }

    public void switchAccount() {
        listener.onSwitchAccount(token(packageName + ":xmgame:switch"));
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

    private static UToken token(String seed) {
        String userID = "xm" + Math.abs(seed.hashCode());
        return new UToken(userID, "t" + Math.abs((userID + ":token").hashCode()));
    }
}
