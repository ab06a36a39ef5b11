// Stand-in for the 99youbb (yyjia) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.yyjia.sdk.center;

import android.app.Activity;
import android.content.Intent;

import com.yyjia.sdk.listener.ExitGameListener;
import com.yyjia.sdk.listener.InitListener;
import com.yyjia.sdk.listener.LoginListener;
import com.yyjia.sdk.listener.PayListener;

/**
 * Answers at once on the calling thread, through the listeners set beforehand: onCreate reports
 * init, checkLogin a login ("1"), logout a logout, exitDialog an exit. Pay goes back unpaid unless
 * a test set {@link #paid}.
 */
public class GMcenter {
    /** Set only by tests: pay then succeeds (code "1"). */
    public static boolean paid;

    private static final GMcenter INSTANCE = new GMcenter();

    private InitListener initListener;
    private LoginListener loginListener;
    private ExitGameListener exitGameListener;
    private String packageName;
    private int uid;
    private String username;
    private String sid;

    public static GMcenter getInstance(Activity activity) {
        INSTANCE.packageName = activity.getPackageName();
        return INSTANCE;
    }

    public void setInitListener(InitListener listener) {
        initListener = listener;
    }

    public void setLoginListener(LoginListener listener) {
        loginListener = listener;
    }

    public void setExitGameListener(ExitGameListener listener) {
        exitGameListener = listener;
    }

    public void onCreate(Activity activity) {
        initListener.onSuccess(0);
    }

    public void checkLogin() {
        uid = Math.abs((packageName + ":yyjia").hashCode());
        username = "n" + uid;
        sid = "s" + Math.abs((uid + ":" + System.currentTimeMillis()).hashCode());
        loginListener.loginSuccessed("1");
    }

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getSid() {
        return sid;
    }

    public void logout() {
        loginListener.logoutSuccessed("logout success");
    }

    public void pay(Activity activity, float money, String productName, String serverId, String roleId,
            String orderId, String ext, PayListener listener) {
        if (paid) {
            listener.paySuccessed("1", orderId);
        } else {
            listener.payGoBack();
        }
    }

    public void exitDialog(Activity activity) {
        exitGameListener.onSuccess();
    }

    public void submitRoleInfo(String serverId, String serverName, String lastServerId, String playerId,
            String level, String roleCreateTime) {
    }

    public void showFloatingView(Activity activity) {
    }

    public void hideFloatingView(Activity activity) {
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

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
