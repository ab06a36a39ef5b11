// Stand-in for the QuickSDK aggregated sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.quicksdk;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

/**
 * Holds the notifiers that Sdk, User and Payment answer through; a notifier they use must be set
 * before that call, or it throws.
 */
public class QuickSDK {

    private static final QuickSDK INSTANCE = new QuickSDK();

    InitNotifier initNotifier;
    LoginNotifier loginNotifier;
    LogoutNotifier logoutNotifier;
    SwitchAccountNotifier switchAccountNotifier;
    PayNotifier payNotifier;
    ExitNotifier exitNotifier;

    public static QuickSDK getInstance() {
        return INSTANCE;
    }

    public void setInitNotifier(InitNotifier notifier) {
        this.initNotifier = notifier;
    }

    public void setLoginNotifier(LoginNotifier notifier) {
        this.loginNotifier = notifier;
    }

    public void setLogoutNotifier(LogoutNotifier notifier) {
        this.logoutNotifier = notifier;
    }

    public void setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
        this.switchAccountNotifier = notifier;
    }

    public void setPayNotifier(PayNotifier notifier) {
        this.payNotifier = notifier;
    }

    public void setExitNotifier(ExitNotifier notifier) {
        this.exitNotifier = notifier;
    }

    /** The SDK shows its own exit dialog. */
    public boolean isShowExitDialog() {
        return true;
    }
}
