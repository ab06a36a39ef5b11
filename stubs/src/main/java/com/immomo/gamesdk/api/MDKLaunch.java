// Stand-in for the Momo game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.immomo.gamesdk.api;

import android.app.Activity;
import android.content.Intent;

/** The personal centre is an empty intent: there is no Momo screen to open. */
public class MDKLaunch {
    public Intent getPersionalCenterActivityIntet(Activity activity) {
        return new Intent();
    }
}
