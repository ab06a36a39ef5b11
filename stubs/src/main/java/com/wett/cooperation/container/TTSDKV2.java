// Stand-in for the TT (wett) cooperation sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.wett.cooperation.container;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.wett.cooperation.container.bean.GameInfo;
import com.wett.cooperation.container.bean.PayInfo;

public class TTSDKV2 {

    /** Only tests set this; while false every payment fails. */
    public static boolean paid;

    private static final TTSDKV2 INSTANCE = new TTSDKV2();

    private SdkCallback<String> logoutListener;
    private String gameId = "";
    private String uid = "";
    private String session = "";
    private boolean login;

    public static TTSDKV2 getInstance() {
        return INSTANCE;
    }

    public void prepare(Application application) {
    }

    /** Reports init success (0); the game id is derived from the package name. */
    public void init(Activity activity, GameInfo gameInfo, boolean debug, int orientation, SdkCallback<String> callback) {
        gameId = String.valueOf(Math.abs((activity.getPackageName() + ":tt").hashCode()));
        callback.onResult(0, "init success");
    }

    public void onCreate(Activity activity) {
    }

    public void setLogoutListener(SdkCallback<String> listener) {
        this.logoutListener = listener;
    }

    /** Logs in the account of this app; uid and session are derived from the package and the login type. */
    public void login(Activity activity, String type, SdkCallback<String> callback) {
        uid = String.valueOf(Math.abs((activity.getPackageName() + ":" + type).hashCode()));
        session = "s" + Math.abs((uid + ":" + gameId).hashCode());
        login = true;
        callback.onResult(0, "login success");
    }

    public String getUid() {
        return uid;
    }

    public String getSession() {
        return session;
    }

    public String getGameId() {
        return gameId;
    }

    public boolean isLogin() {
        return login;
    }

    /** Logs out and reports success (0) to the logout listener. */
    public void logout(Activity activity) {
        login = false;
        logoutListener.onResult(0, "logout success");
    }

    public void pay(Activity activity, PayInfo payInfo, SdkCallback<String> callback) {
        if (paid) {
            callback.onResult(0, "pay success");
        } else {
            callback.onResult(-1, "pay cancelled");
        }
    }

    public void uninit(Activity activity, SdkCallback<String> callback) {
        callback.onResult(0, "exit");
    }

    public void submitGameRoleInfo(Activity activity, String event, int serverId, String serverName, String roleId,
                                   String roleName, int roleLevel, int vipLevel, long power, String data) {
    }

    public void showFloatView(Activity activity) {
    }

    public void hideFloatView(Activity activity) {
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

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
