// Stand-in for the Q599wan sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.q599wan.sdk;

import android.app.Activity;

import com.q599wan.sdk.inner.base.LoginResult;

/**
 * Every result goes to the listener set by wdSetListener, at once and on the calling thread: init,
 * login and logout succeed. Pay fails (onResult -300) unless a test set {@link #paid}.
 */
public class Q599wanSDK {
    /** Set only by tests: pay then succeeds. */
    public static boolean paid;

    private static final Q599wanSDK INSTANCE = new Q599wanSDK();

    private Q599wanListener listener;
    private String appId;
    private String appKey;
    private String packageName;

    public static Q599wanSDK getInstance() {
        return INSTANCE;
    }

    public void wdSetListener(Q599wanListener listener) {
        this.listener = listener;
    }

    public void wdInital(Activity activity, String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
        packageName = activity.getPackageName();
        listener.onInit();
    }

    public void wdLogin() {
        String uuid = "u" + Math.abs((appId + ":" + packageName).hashCode());
        listener.onLoginResult(new LoginResult(uuid, "n" + uuid,
                "s" + Math.abs((uuid + ":" + appKey + ":" + System.currentTimeMillis()).hashCode())));
    }

    public void wdLogout() {
        listener.onLogout();
    }

    public void wdPay(String money, String serverName, String serverId, String roleName, String roleId,
            String roleLevel, String productName, int productCount, String orderId, String ext) {
        if (paid) {
            listener.onPayResult(orderId);
        } else {
            listener.onResult(-300, "pay cancelled");
        }
    }

    public void wdEnterGame(String serverId, String serverName, String roleId, String roleName, String roleLevel,
            String vipLevel, String ext) {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }
}
