// Stand-in for the XMGame platform SDK (not available here): only the members the channel adapter calls.
package com.xmgame.sdk;

import android.content.Intent;

/** Lifecycle forwards: all do nothing. */
public class XMGameSDK {
    private static final XMGameSDK instance = new XMGameSDK();

    public static XMGameSDK getInstance() {
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onPause() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
