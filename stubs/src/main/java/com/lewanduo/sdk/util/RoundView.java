// Stand-in for the Lewan (lewanduo) game SDK (not available here): only the members the channel adapter calls.
package com.lewanduo.sdk.util;

import android.app.Activity;

public class RoundView {
    private static final RoundView instance = new RoundView();

    public static RoundView getInstance(Activity activity) {
        return instance;
    }

    public void showRoundView() {
    }

    public void dismissRoundView() {
    }

    public void removeView() {
    }
}
