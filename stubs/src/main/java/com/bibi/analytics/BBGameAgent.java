// Stand-in for the BiBi game analytics SDK (not available here): only the members the media plugin calls.
package com.bibi.analytics;

import android.content.Context;

/** Reports nothing: every call is accepted and ignored. */
public class BBGameAgent {
    public static void init(Context context, String channel, String appKey, String appSecret) {
    }

    public static void onProfileSignIn(String userId) {
    }

    public static void onProfileSignOff() {
    }

    public static void setRole(String roleId) {
    }
}
