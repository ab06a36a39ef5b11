// Stand-in for the Lehihi (zqhy) game SDK (not available here): only the members the channel adapter calls.
package com.zqhy.sdk.ui;

import android.app.Activity;

public class FloatWindowManager {
    private static final FloatWindowManager instance = new FloatWindowManager();

    public static FloatWindowManager getInstance(Activity activity) {
        return instance;
    }

    public void showFloat() {
    }

    public void hideFloat() {
    }

    public void destroyFloat() {
    }
}
