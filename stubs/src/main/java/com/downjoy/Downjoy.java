// Stand-in for the Downjoy (Dangle) game SDK (not available here): only the members the channel adapter calls.
package com.downjoy;

import android.app.Activity;

/**
 * Never-null singleton. Answers at once, on the calling thread: login and exit 2000 (success); pay
 * 2001 (failed) unless a test set {@link #paid}, then 2000.
 */
public class Downjoy {
    /** Set only by tests: makes openPaymentDialog() answer success. */
    public static boolean paid = false;

    private static final Downjoy instance = new Downjoy();

    public static Downjoy getInstance() {
        return instance;
    }

    public void setInitLocation(int location) {
    }

    public void showDownjoyIconAfterLogined(boolean show) {
    }

    public void setLogoutListener(LogoutListener listener) {
    }

    public void openLoginDialog(Activity activity, CallbackListener<LoginInfo> listener) {
        String umid = "" + Math.abs((activity.getPackageName() + ":downjoy").hashCode());
        String token = "t" + Math.abs((umid + ":token").hashCode());
        listener.callback(2000, new LoginInfo(umid, "dj" + umid, token));
    }

    public void openPaymentDialog(Activity activity, int money, String productCount,
            String productName, String productBody, String orderId, String ext, String serverId,
            String serverName, String roleId, String roleName, String cpSign,
            CallbackListener<String> listener) {
        if (paid) {
            listener.callback(2000, orderId);
        } else {
            listener.callback(2001, "pay failed");
        }
    }

    public void openExitDialog(Activity activity, CallbackListener<String> listener) {
        listener.callback(2000, "exit");
    }

    public void submitGameRoleData(String serverId, String serverName, String roleId,
            String roleName, long roleCreateTime, long roleLevelUpTime, String roleLevel, int type,
            ResultListener listener) {
    }

    public void resume(Activity activity) {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
