// Stand-in for the 11wan (splus) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.android.splus.sdk.apiinterface;

/** What the SDK offers in this channel: account switching, and no exit page of its own. */
public class FuctionManager {
    public boolean isSwitchAccount() {
        return true;
    }

    public boolean isExitGame() {
        return false;
    }
}
