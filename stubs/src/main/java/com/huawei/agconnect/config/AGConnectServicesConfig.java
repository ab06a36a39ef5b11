// Stand-in for Huawei's AppGallery Connect config library (not available here): only the members the channel adapter calls.
package com.huawei.agconnect.config;

import android.content.Context;

/** Keeps nothing: the overlay stream is never read. */
public class AGConnectServicesConfig {
    private static final AGConnectServicesConfig instance = new AGConnectServicesConfig();

    public static AGConnectServicesConfig fromContext(Context context) {
        return instance;
    }

    public void overlayWith(LazyInputStream stream) {
    }
}
