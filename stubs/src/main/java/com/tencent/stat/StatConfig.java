// Stand-in for Tencent's MTA statistics SDK (not available here): only the members the channel adapter calls.
package com.tencent.stat;

import android.content.Context;

public class StatConfig {
    public static void setAppKey(Context context, String appKey) {
    }

    public static void setDebugEnable(boolean enable) {
    }

    public static void setAutoExceptionCaught(boolean enable) {
    }

    public static void setStatSendStrategy(StatReportStrategy strategy) {
    }
}
