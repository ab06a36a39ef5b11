// Stand-in for the app-log SDK (TeaAgent) that ships with the Muzhi channel SDK (not available here): only the members the channel adapter calls.
package com.ss.android.common.applog;

import android.app.Activity;

public class TeaAgent {

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
