// Stand-in for the BlueStacks (Shunwang) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.shunwang.bluestack.open;

import android.app.Activity;

/**
 * Answers at once, on the calling thread, through the listener each call is handed: init, login
 * and logout answer 0 (success), the login guid being derived from the app id given to initSdk;
 * pay answers -10 (cancelled) unless a test set {@link #paid}, then 0.
 */
public class BSGameSDK {
    /** Set only by tests: makes pay() answer success. */
    public static boolean paid = false;

    private static final BSGameSDK instance = new BSGameSDK();

    private String appId;

    public static BSGameSDK getInstance() {
        return instance;
    }

    public void initSdk(Activity activity, String appId, String partnerId, BSOrientation orientation,
                        BSCallbackListener<String> listener, BSEnvironment environment) {
        this.appId = appId;
        listener.callback(0, "init success");
    }

    public void login(Activity activity, BSCallbackListener<LoginResult> listener) {
        String guid = "u" + Math.abs((appId + ":" + activity.getPackageName()).hashCode());
        listener.callback(0, new LoginResult(guid, "t" + Math.abs((guid + ":token").hashCode())));
    }

    public void logout(Activity activity, BSCallbackListener<String> listener) {
        listener.callback(0, "logout success");
    }

    public void pay(Activity activity, PayData payData, BSCallbackListener<String> listener) {
        if (paid) {
            listener.callback(0, "pay success");
        } else {
            listener.callback(-10, "pay cancelled");
        }
    }
}
