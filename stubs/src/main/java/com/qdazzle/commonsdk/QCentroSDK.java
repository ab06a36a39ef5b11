// Stand-in for the QuXuan (qdazzle) common sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.qdazzle.commonsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

/**
 * Every result goes to the ICommonCallback given to initSDK, at once and on the calling thread:
 * 100 init, 115 login, 120 logout, 142 exit. Pay has no result.
 */
public class QCentroSDK {
    /**
     * Keeps the activity, app id, key and callback from initSDK for later calls, so loginSDK,
     * logoutSDK and exitSDK throw a NullPointerException if initSDK has not run first. The login
     * token changes each second because it hashes the current time.
     */
    public static QCentroSDK currentInstance = new QCentroSDK();

    private Activity activity;
    private String appId;
    private String appKey;
    private ICommonCallback callback;

    public static QCentroSDK getInstance() {
        return currentInstance;
    }

    public void initSDK(Activity activity, String appId, String appKey, ICommonCallback callback) {
        this.activity = activity;
        this.appId = appId;
        this.appKey = appKey;
        this.callback = callback;
        callback.commonCallFunc(100, 0, "init success", null);
    }

    public void loginSDK() {
        String uid = "u" + Math.abs((appId + ":" + activity.getPackageName()).hashCode());
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        Bundle result = new Bundle();
        result.putString("uid", uid);
        result.putString("sdk_uid", "q" + Math.abs((uid + ":sdk").hashCode()));
        result.putString("comsdk_time", time);
        result.putString("comsdk_token", "t" + Math.abs((uid + ":" + time + ":" + appKey).hashCode()));
        callback.commonCallFunc(115, 0, "login success", result);
    }

    public void logoutSDK() {
        callback.commonCallFunc(120, 0, "logout success", null);
    }

    public void exitSDK() {
        callback.commonCallFunc(142, 0, "exit", null);
    }

    public void exitGame() {
    }

    public void pay(PayData payData) {
    }

    public void uploadUserData(UserData userData) {
    }

    public void checkAntiStatus() {
    }

    public void openPayLimit() {
    }

    public void openRealView() {
    }

    public void openWebus(HashMap<String, String> params) {
    }

    public void doCallFunc(int type, String msg, Bundle params, ICommonCallback callback) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
