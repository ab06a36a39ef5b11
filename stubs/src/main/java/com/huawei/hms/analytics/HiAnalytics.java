// Stand-in for Huawei's analytics kit (not available here): only the members the channel adapter calls.
package com.huawei.hms.analytics;

import android.app.Activity;

public class HiAnalytics {
    public static void getInstance(Activity activity) {
    }
}
