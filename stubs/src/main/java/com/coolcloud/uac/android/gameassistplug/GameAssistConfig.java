// Stand-in for the Coolpad account SDK (not available here): only the members the channel adapter calls.
package com.coolcloud.uac.android.gameassistplug;

public class GameAssistConfig {
    private boolean hideGift;

    public void setHideGift(boolean hideGift) {
        this.hideGift = hideGift;
    }
}
