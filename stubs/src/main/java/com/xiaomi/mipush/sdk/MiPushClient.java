// Stand-in for the Xiaomi push SDK (not available here): only the members the channel adapter calls.
package com.xiaomi.mipush.sdk;

import android.app.Activity;
import android.content.Context;

/** Registers nothing; the registration id is computed from the app id given to registerPush. */
public class MiPushClient {
    private static String regId = "";

    public static void registerPush(Context context, String appId, String appKey) {
        regId = "r" + Math.abs((appId + ":" + context.getPackageName()).hashCode());
    }

    public static void unregisterPush(Context context) {
        regId = "";
    }

    public static String getRegId(Activity activity) {
        return regId;
    }
}
