// Stand-in for the Yaoyue (yxf) release sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.yaoyue.release;

import android.app.Activity;
import android.content.Intent;

import com.yaoyue.release.model.GameInfo;
import com.yaoyue.release.model.GamePayInfo;
import com.yaoyue.release.model.UserInfoModel;

public class YYReleaseSDK {

    /** Only tests set this; while false every payment fails with error code 3. */
    public static boolean paid;

    private static final YYReleaseSDK INSTANCE = new YYReleaseSDK();

    public static YYReleaseSDK getInstance() {
        return INSTANCE;
    }

    public void sdkInit(Activity activity, ICallback callback) {
        callback.initSuccess();
    }

    /** Logs in the account of this app; its ids and session are derived from the package name. */
    public void sdkLogin(Activity activity, ICallback callback) {
        UserInfoModel userInfo = new UserInfoModel();
        userInfo.appId = "a" + Math.abs((activity.getPackageName() + ":yxf").hashCode());
        userInfo.id = "u" + Math.abs((userInfo.appId + ":" + activity.getPackageName()).hashCode());
        userInfo.userName = "yxf_" + userInfo.id;
        userInfo.sessionId = "s" + Math.abs((userInfo.id + ":session").hashCode());
        userInfo.pid = "1";
        callback.loginSuccess(userInfo);
    }

    /** Logs the account out at once. */
    public void onSdkLogOut(Activity activity, GameInfo gameInfo, ICallback callback) {
        callback.logoutSuccess();
    }

    public void doPay(Activity activity, GameInfo gameInfo, GamePayInfo payInfo, ICallback callback) {
        if (paid) {
            callback.paySuccess("pay success");
        } else {
            callback.onError(3, "pay cancelled");
        }
    }

    public void createRole(Activity activity, GameInfo gameInfo, ICallback callback) {
        callback.createRoleSuccess();
    }

    public void setGameInfo(Activity activity, GameInfo gameInfo, boolean enterGame, ICallback callback) {
        callback.setGameInfoSuccess(String.valueOf(System.currentTimeMillis() / 1000));
    }

    public void levelUpdate(Activity activity, GameInfo gameInfo) {
    }

    /** The player confirms: the callback hears exitSuccess. */
    public void onSdkExit(Activity activity, GameInfo gameInfo, ICallback callback) {
        callback.exitSuccess();
    }

    public void onCreate(Activity activity) {
    }

    public void onSdkStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onSdkResume(Activity activity) {
    }

    public void onSdkPause(Activity activity) {
    }

    public void onSdkStop(Activity activity) {
    }

    public void onSdkDestory(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
