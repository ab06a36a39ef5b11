// Stand-in for the 4399 OperateCenter sign-in and billing SDK (not available here): only the members the channel adapter calls.
package cn.m4399.operate;

import android.app.Activity;

/**
 * Answers at once on the calling thread: init and login succeed, quitting is confirmed. Recharge
 * fails unless a test set {@link #paid}.
 */
public class OperateCenter {
    /** Set only by tests: recharge then succeeds. */
    public static boolean paid;

    private static final OperateCenter INSTANCE = new OperateCenter();

    private OperateCenterConfig config;
    private User user;

    public interface OnInitGloabListener {
        void onInitFinished(boolean isLogin, User user);

        void onSwitchUserAccountFinished(boolean fromUserCenter, User user);

        void onUserAccountLogout(boolean fromUserCenter);
    }

    public interface OnLoginFinishedListener {
        void onLoginFinished(boolean success, int resultCode, User user);
    }

    public interface OnRechargeFinishedListener {
        void onRechargeFinished(boolean success, int resultCode, String msg);
    }

    public interface OnQuitGameListener {
        void onQuitGame(boolean shouldQuit);
    }

    public static OperateCenter getInstance() {
        return INSTANCE;
    }

    public static String getResultMsg(int code) {
        return code == 0 ? "success" : "failed";
    }

    public void setConfig(OperateCenterConfig config) {
        this.config = config;
    }

    public void init(Activity activity, OnInitGloabListener listener) {
        listener.onInitFinished(user != null, user);
    }

    public void login(Activity activity, OnLoginFinishedListener listener) {
        String uid = "u" + Math.abs((config.gameKey + ":" + activity.getPackageName()).hashCode());
        user = new User(uid, "n" + uid, "s" + Math.abs((uid + ":state").hashCode()));
        listener.onLoginFinished(true, 0, user);
    }

    public boolean isLogin() {
        return user != null;
    }

    public void recharge(Activity activity, int amount, String orderId, String productName,
            OnRechargeFinishedListener listener) {
        if (paid) {
            listener.onRechargeFinished(true, 0, orderId);
        } else {
            listener.onRechargeFinished(false, 1, "recharge cancelled");
        }
    }

    public void shouldQuitGame(Activity activity, OnQuitGameListener listener) {
        listener.onQuitGame(true);
    }

    public void setServer(String server) {
    }
}
