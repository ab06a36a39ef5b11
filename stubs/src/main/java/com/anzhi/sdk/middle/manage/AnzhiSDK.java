// Stand-in for the Anzhi sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.anzhi.sdk.middle.manage;

import android.app.Activity;
import android.content.Intent;

/**
 * Every result goes to the GameCallBack given to init, at once and on the calling thread: 3 init,
 * 0 login (code 200), 4 exit, 2 pay (payStatus 2, unpaid, unless a test set {@link #paid}).
 */
public class AnzhiSDK {
    /** Set only by tests: pay then succeeds (payStatus 1). */
    public static boolean paid;

    private static final AnzhiSDK INSTANCE = new AnzhiSDK();

    private String appKey;
    private String appSecret;
    private GameCallBack callBack;

    public static AnzhiSDK getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String appKey, String appSecret, GameCallBack callBack) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.callBack = callBack;
        callBack.callBack(3, "");
    }

    public void login(Activity activity) {
        String deviceId = "d" + Math.abs(activity.getPackageName().hashCode());
        String cpToken = "t" + Math.abs((appKey + ":" + appSecret + ":" + deviceId).hashCode());
        callBack.callBack(0, "{\"code\":200,\"codeDesc\":\"ok\",\"cptoken\":\"" + cpToken
                + "\",\"deviceId\":\"" + deviceId + "\"}");
    }

    public void pay(String data, String sign) {
        callBack.callBack(2, "{\"payStatus\":" + (paid ? 1 : 2) + "}");
    }

    public void exitGame(Activity activity) {
        callBack.callBack(4, "");
    }

    public void subGameInfo(String roleJson) {
    }

    public void addPop(Activity activity) {
    }

    public void setPopVisible(Activity activity, boolean visible) {
    }

    public void onStartInvoked() {
    }

    public void onResumeInvoked() {
    }

    public void onPauseInvoked() {
    }

    public void onStopInvoked() {
    }

    public void onNewIntentInvoked(Intent intent) {
    }

    public void onDestoryInvoked() {
    }
}
