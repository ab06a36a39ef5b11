// Stand-in for the Meizu game center SDK (not available here): only the members the channel adapter calls.
package com.meizu.gamesdk.online.core;

import android.app.Activity;

/** The floating game bar; shows nothing. */
public class MzGameBarPlatform {
    public MzGameBarPlatform(Activity activity, int position) {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityDestroy() {
    }

    public void showGameBar() {
    }

    public void hideGameBar() {
    }
}
