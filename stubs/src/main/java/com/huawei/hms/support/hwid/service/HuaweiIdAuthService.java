// Stand-in for Huawei's account kit (not available here): only the members the channel adapter calls.
package com.huawei.hms.support.hwid.service;

import android.app.Activity;
import android.content.Intent;

public class HuaweiIdAuthService {
    private final Activity activity;

    public HuaweiIdAuthService(Activity activity) {
        this.activity = activity;
    }

    /** The sign-in screen; its result is meant for the caller's onActivityResult. */
    public Intent getSignInIntent() {
        Intent intent = new Intent("com.huawei.hms.account.SIGN_IN");
        intent.setPackage(activity.getPackageName());
        return intent;
    }
}
