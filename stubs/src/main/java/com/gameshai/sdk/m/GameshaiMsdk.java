// Stand-in for the Gameshai (61yq) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.gameshai.sdk.m;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

public class GameshaiMsdk {

    /** Only tests set this; while false every payment fails. */
    public static boolean paid;

    private static final GameshaiMsdk INSTANCE = new GameshaiMsdk();

    private String appKey;
    private GameshaiMsdkCallback callback;

    public static GameshaiMsdk getInstance() {
        return INSTANCE;
    }

    /** Every later result goes to this callback; init succeeds at once. */
    public void doInit(Activity activity, String appKey, GameshaiMsdkCallback callback) {
        this.appKey = appKey;
        this.callback = callback;
        callback.onInitSuccess();
    }

    public String getGid(Activity activity) {
        return "g" + Math.abs((appKey + ":gid").hashCode());
    }

    public String getPid(Activity activity) {
        return "p" + Math.abs((appKey + ":" + activity.getPackageName()).hashCode());
    }

    /** Logs in the account of this app key and package; the token is derived from them. */
    public void userLogin(Activity activity) {
        callback.onLoginSuccess(tokenBundle(activity));
    }

    /** Switches straight to the same derived account. */
    public void userSwitch(Activity activity) {
        callback.onUserSwitchSuccess(tokenBundle(activity));
    }

    public void userPay(Activity activity, HashMap<String, String> params) {
        if (paid) {
            callback.onPaySuccess(new Bundle());
        } else {
            callback.onPayFail("pay cancelled");
        }
    }

    /** The player confirms: the callback hears onExitGameSuccess. */
    public void doExitGame(Activity activity) {
        callback.onExitGameSuccess();
    }

    public void roleCreate(HashMap<String, String> params) {
    }

    public void roleEnterGame(HashMap<String, String> params) {
    }

    public void roleLevelUp(HashMap<String, String> params) {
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

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private Bundle tokenBundle(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("token", "t" + Math.abs((appKey + ":" + activity.getPackageName() + ":token").hashCode()));
        return bundle;
    }
}
