// Stand-in for the Coolpad account SDK (not available here): only the members the channel adapter calls.
package com.coolcloud.uac.android.gameassistplug;

/** The floating assistant; shows nothing and never switches account by itself. */
public class GameAssistApi {
    private SwitchingAccount switchingAccount;

    public interface SwitchingAccount {
        void onSwitchingAccounts();
    }

    public void addOnSwitchingAccountListen(SwitchingAccount listener) {
        this.switchingAccount = listener;
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
