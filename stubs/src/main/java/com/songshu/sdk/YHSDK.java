// Stand-in for the YinHu (songshu) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.songshu.sdk;

import android.app.Activity;
import android.content.Intent;

public class YHSDK {

    private static final YHSDK INSTANCE = new YHSDK();

    private IYHActivitySDKListener listener;
    private Activity activity;

    public static YHSDK getInstance() {
        return INSTANCE;
    }

    public void setSDKListener(IYHActivitySDKListener listener) {
        this.listener = listener;
    }

    /** Reports init success (code 1) to the listener. */
    public void init(Activity activity) {
        this.activity = activity;
        listener.onResult(1, "init success");
    }

    /** Stand-in wiring: the listener set by setSDKListener, which YinHuUser and YinHuPay report to. */
    public IYHActivitySDKListener getListener() {
        return listener;
    }

    /** Stand-in wiring: the activity passed to init. */
    public Activity getContext() {
        return activity;
    }

    public void onCreate() {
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
}
