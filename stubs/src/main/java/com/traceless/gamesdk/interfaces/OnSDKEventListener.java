// Stand-in for the Traceless (99you) game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.traceless.gamesdk.interfaces;

import android.os.Bundle;

public interface OnSDKEventListener {
    void onEvent(int eventID, Bundle bundle);
}
