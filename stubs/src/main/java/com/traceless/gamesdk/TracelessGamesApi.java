// Stand-in for the Traceless (99you) game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.traceless.gamesdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.traceless.gamesdk.bean.GameRoleData;
import com.traceless.gamesdk.bean.PayData;
import com.traceless.gamesdk.bean.SDKConfig;
import com.traceless.gamesdk.constant.JConstant;
import com.traceless.gamesdk.interfaces.OnGameExitListener;
import com.traceless.gamesdk.interfaces.OnInitSdkListener;
import com.traceless.gamesdk.interfaces.OnSDKEventListener;

/**
 * Answers at once, on the calling thread: init with event 9 (success); login with event 1 and a
 * user id derived from the app id given to init; logout with event 8 (account switched); pay with
 * event 5 (cancelled) unless a test set {@link #paid}, then 4; exit with event 7 (exit confirmed).
 * Login, logout and pay events go to the listener given to reCallBack.
 */
public class TracelessGamesApi {
    /** Set only by tests: makes pay() answer success. */
    public static boolean paid = false;

    private static final TracelessGamesApi instance = new TracelessGamesApi();

    private String appId;
    private OnSDKEventListener listener;

    public static TracelessGamesApi getInstance() {
        return instance;
    }

    public void initSdk(Activity activity, SDKConfig config, OnInitSdkListener listener) {
        appId = config.getAppId();
        listener.onEvent(0, 9);
    }

    public void reCallBack(OnSDKEventListener listener) {
        this.listener = listener;
    }

    public void login(Activity activity) {
        String userId = "u" + Math.abs((appId + ":" + activity.getPackageName()).hashCode());
        Bundle bundle = new Bundle();
        bundle.putString(JConstant.USERKEY, userId);
        bundle.putString(JConstant.TOKENKEY, "t" + Math.abs((userId + ":token").hashCode()));
        listener.onEvent(1, bundle);
    }

    public void logout() {
        listener.onEvent(8, new Bundle());
    }

    public void pay(Activity activity, PayData data) {
        listener.onEvent(paid ? 4 : 5, new Bundle());
    }

    public void gameExit(Activity activity, OnGameExitListener listener) {
        listener.onEvent(7);
    }

    public void synchroniGameData(Activity activity, GameRoleData data) {
    }

    public void showFloatball(Activity activity) {
    }

    public void hideFloatball(Activity activity) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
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
}
