// Stand-in for the ShouMeng sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.sdklm.entity;

import android.app.Activity;

public class SDKLoginInfo {
    private Activity activity;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
