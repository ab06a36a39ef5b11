// Stand-in for the LB sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.lb.sdk;

import android.app.Activity;
import android.content.Intent;

import com.lb.sdk.listener.ILBSDKListener;

/** Keeps the listener the plugins answer through; lifecycle forwards do nothing. */
public class LBSDK {
    private static final LBSDK instance = new LBSDK();

    private Activity activity;
    private ILBSDKListener listener;

    public static LBSDK getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void setSDKListener(ILBSDKListener listener) {
        this.listener = listener;
    }

    public Activity getActivity() {
        return activity;
    }

    public ILBSDKListener getListener() {
        return listener;
    }

    public void onCreate() {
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
