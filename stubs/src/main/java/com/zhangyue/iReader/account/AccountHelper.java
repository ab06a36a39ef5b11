// Stand-in for the Zhangyue (iReader) game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.zhangyue.iReader.account;

import android.app.Activity;

public class AccountHelper {

    private final String appId;
    private final IAccountProviderListener listener;

    public AccountHelper(Activity activity, String appId, IAccountProviderListener listener) {
        this.appId = appId;
        this.listener = listener;
    }

    /** Authorises the account of this app id and package; uid and token are derived from them. */
    public void getAccountWithDlg(Activity activity, boolean firstLogin, String privateKey) {
        String uid = "u" + Math.abs((appId + ":" + activity.getPackageName()).hashCode());
        listener.onResult(true, uid, "t" + Math.abs((uid + ":token").hashCode()));
    }
}
