// Stand-in for the Caohua (chmw) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.caohua.mwsdk;

import android.app.Activity;
import android.content.Intent;

public class CHPlatform {

    /** Only tests set this; while false every payment fails. */
    public static boolean paid;

    private static final CHPlatform INSTANCE = new CHPlatform();

    private ISdkEventListener listener;
    private Activity activity;

    public static CHPlatform getInstance() {
        return INSTANCE;
    }

    public void setSDKListener(ISdkEventListener listener) {
        this.listener = listener;
    }

    public void init(Activity activity) {
        this.activity = activity;
        listener.onInitResult(new InitResult());
    }

    /** Logs in the account of this app; its id and token are derived from the package name. */
    public void login(Activity activity) {
        this.activity = activity;
        listener.onLoginResult(loginResult());
    }

    public boolean isSupportMethod(CHMethod method) {
        return true;
    }

    /** Switches straight to the same derived account. */
    public void switchLogin() {
        listener.onSwitchLogin(loginResult());
    }

    public ChannelInfo getChannelInfo() {
        return new ChannelInfo(1, "a" + Math.abs((activity.getPackageName() + ":chmw").hashCode()));
    }

    public void pay(PayParams params) {
        if (paid) {
            listener.onPayResult(new PayResult(0, "pay success"));
        } else {
            listener.onPayResult(new PayResult(-1, "pay failed"));
        }
    }

    /** The player confirms: the listener hears onExit. */
    public void exit(boolean showDialog) {
        listener.onExit();
    }

    public void setRoleInfo(UserExtraData data) {
    }

    public void onCreate(Activity activity) {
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

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    private LoginResult loginResult() {
        LoginResult result = new LoginResult();
        result.sdkUserId = "u" + Math.abs((activity.getPackageName() + ":chmw").hashCode());
        result.sdkToken = "t" + Math.abs((result.sdkUserId + ":token").hashCode());
        result.sdkUserName = "chmw_" + result.sdkUserId;
        result.hasAdult = 1;
        result.userAge = 18;
        return result;
    }
}
