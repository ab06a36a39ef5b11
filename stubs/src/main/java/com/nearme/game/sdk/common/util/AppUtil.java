// Stand-in for the OPPO game center SDK (not available here): only the members the channel adapter calls.
package com.nearme.game.sdk.common.util;

import android.app.Activity;

/** Leaves the process alone. */
public class AppUtil {
    public static void exitGameProcess(Activity activity) {
    }
}
