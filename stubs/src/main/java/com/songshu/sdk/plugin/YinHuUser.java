// Stand-in for the YinHu (songshu) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.songshu.sdk.plugin;

import com.songshu.sdk.UserExtraData;
import com.songshu.sdk.YHSDK;
import com.songshu.sdk.verify.UToken;

public class YinHuUser {

    private static final YinHuUser INSTANCE = new YinHuUser();

    public static YinHuUser getInstance() {
        return INSTANCE;
    }

    /** Reports the account of this app, derived from the package name, through onAuthResult. */
    public void login() {
        int userId = Math.abs((YHSDK.getInstance().getContext().getPackageName() + ":yinhu").hashCode());
        String token = "yh" + Math.abs((userId + ":token").hashCode());
        YHSDK.getInstance().getListener().onAuthResult(new UToken(userId, "yh" + userId, token));
    }

    /** Reports the account switch through onSwitchAccount(). */
    public void switchLogin() {
        YHSDK.getInstance().getListener().onSwitchAccount();
    }

    /** Reports a confirmed quit (code 8). */
    public void exit() {
        YHSDK.getInstance().getListener().onResult(8, "exit");
    }

    public void submitExtraData(UserExtraData data) {
    }
}
