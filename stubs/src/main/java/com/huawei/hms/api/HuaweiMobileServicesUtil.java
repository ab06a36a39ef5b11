// Stand-in for Huawei Mobile Services base (not available here): only the members the channel adapter calls.
package com.huawei.hms.api;

import android.app.Application;

public class HuaweiMobileServicesUtil {
    public static void setApplication(Application application) {
    }
}
