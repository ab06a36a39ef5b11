// Stand-in for Tencent's MTA statistics SDK (not available here): only the members the channel adapter calls.
package com.tencent.stat;

import android.content.Context;

public class StatService {
    public static void startStatService(Context context, String appKey, String sdkVersion) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void trackCustomBeginEvent(Context context, String event, String... args) {
    }

    public static void trackCustomEndEvent(Context context, String event, String... args) {
    }
}
