// Stand-in for the Baidu game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAdPage {
    public interface Listener {
        void onClose();
    }

    public ActivityAdPage(Activity activity, Listener listener) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }
}
