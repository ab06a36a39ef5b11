// Stand-in for the ShouMeng sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.sdklm.shoumeng.sdk.app;

import android.app.Application;

public class GameApplication {
    public static void init(Application application) {
    }
}
