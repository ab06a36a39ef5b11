// Stand-in for the Momo game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.immomo.gamesdk.manager;

import android.app.Activity;

import com.immomo.gamesdk.util.MDKLogoPlaceType;

public class MsgManager {
    private static final MsgManager instance = new MsgManager();

    public static MsgManager getDefaultMsgManager(Activity activity) {
        return instance;
    }

    public void showDropzone(Activity activity, MDKLogoPlaceType placeType) {
    }

    public void hideDropzone() {
    }
}
