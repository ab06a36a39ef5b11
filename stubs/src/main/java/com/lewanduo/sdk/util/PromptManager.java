// Stand-in for the Lewan (lewanduo) game SDK (not available here): only the members the channel adapter calls.
package com.lewanduo.sdk.util;

import android.app.Activity;

/** showExitSystem answers at once, on the calling thread, as if the player chose to exit. */
public class PromptManager {
    public interface ExitClickListener {
        void onExit();

        void onmore();

        void onCancer();
    }

    public static void showExitSystem(Activity activity, ExitClickListener listener) {
        listener.onExit();
    }
}
