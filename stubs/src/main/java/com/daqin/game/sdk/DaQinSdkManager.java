// Stand-in for the DaQin game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.daqin.game.sdk;

import android.app.Activity;
import android.content.Intent;

import com.daqin.game.sdk.data.bean.DaQinGameRoleInfo;
import com.daqin.game.sdk.platform.DaQinPayData;

import org.json.JSONException;
import org.json.JSONObject;

public class DaQinSdkManager {

    /** Only tests set this; while false every payment fails. */
    public static boolean paid;

    private static final DaQinSdkManager INSTANCE = new DaQinSdkManager();

    private DaQinSdkSetting setting;

    public static DaQinSdkManager defaultSDK() {
        return INSTANCE;
    }

    /** Reports 101 (initialised). */
    public void initSDK(Activity activity, DaQinSdkSetting setting, DaQinSDKCallBackListener listener)
            throws DaQinSDKCallbackListenerNullException {
        this.setting = setting;
        listener.callBack(101, "init success");
    }

    public void setOnLogoutListener(DaQinSDKCallBackListener listener) throws DaQinSDKCallbackListenerNullException {
    }

    /** Reports 210 (logged in) with a token derived from the app id and package name. */
    public void login(Activity activity, DaQinSDKCallBackListener listener) throws DaQinSDKCallbackListenerNullException {
        try {
            JSONObject json = new JSONObject();
            json.put("token", "t" + Math.abs((setting.appid + ":" + activity.getPackageName()).hashCode()));
            listener.callBack(210, json.toString());
        } catch (JSONException e) {
            listener.callBack(211, e.getMessage());
        }
    }

    public void showFloatingButton(Activity activity) {
    }

    /** Reports 223 when paid, otherwise 224 (failed). */
    public void pay(Activity activity, DaQinPayData payData, DaQinSDKCallBackListener listener)
            throws DaQinSDKCallbackListenerNullException {
        if (paid) {
            listener.callBack(223, "pay success");
        } else {
            listener.callBack(224, "pay failed");
        }
    }

    public void reportGameRole(Activity activity, DaQinGameRoleInfo roleInfo, DaQinSDKCallBackListener listener)
            throws DaQinSDKCallbackListenerNullException {
    }

    /** The player confirms: reports 241 (exit). */
    public void exitGame(Activity activity, int type, Object extra, DaQinSDKCallBackListener listener) {
        listener.callBack(241, "exit");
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

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
