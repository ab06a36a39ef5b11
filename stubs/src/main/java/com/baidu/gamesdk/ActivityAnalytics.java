// Stand-in for the Baidu game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAnalytics {
    public ActivityAnalytics(Activity activity) {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
