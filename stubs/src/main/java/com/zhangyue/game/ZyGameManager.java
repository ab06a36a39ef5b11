// Stand-in for the Zhangyue (iReader) game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.zhangyue.game;

import android.app.Activity;

public class ZyGameManager {

    private static final ZyGameManager INSTANCE = new ZyGameManager();

    public static ZyGameManager getInstance() {
        return INSTANCE;
    }

    public void setGameParams(String key, String value) {
    }

    public void init(Activity activity) {
    }

    /** No event is running, so nothing is shown. */
    public void showEvent(Activity activity, ZyGameEventLocation location, IZyGameEventsListener listener) {
    }

    public void onResumeEvent(Activity activity, String appId, String openUid) {
    }
}
