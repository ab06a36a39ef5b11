// Stand-in for the U8 platform SDK (not available here): only the members the channel adapter calls.
package com.u8.sdk;

import android.content.Intent;

public class U8SDK {
    private static final U8SDK instance = new U8SDK();

    public static U8SDK getInstance() {
        return instance;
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
