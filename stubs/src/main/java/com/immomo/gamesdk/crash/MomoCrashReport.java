// Stand-in for the Momo game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.immomo.gamesdk.crash;

import android.app.Activity;

public class MomoCrashReport {
    private static final MomoCrashReport instance = new MomoCrashReport();

    public static MomoCrashReport getInstance() {
        return instance;
    }

    public void initCrashReport(Activity activity) {
    }
}
