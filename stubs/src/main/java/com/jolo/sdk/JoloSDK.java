// Stand-in for the Jolo game SDK (not available here): only the members the channel adapter calls.
package com.jolo.sdk;

import android.app.Activity;

/**
 * The real SDK answers login (request 102) and pay (request 103) only through the activity's
 * onActivityResult; this stand-in starts nothing, so a test delivers those results itself.
 */
public class JoloSDK {
    public static void initJoloSDK(Activity activity, String appId) {
    }

    public static void login(Activity activity) {
    }

    public static void logoff(Activity activity) {
    }

    public static void startPay(Activity activity, String order, String sign) {
    }

    public static void releaseJoloSDK() {
    }
}
