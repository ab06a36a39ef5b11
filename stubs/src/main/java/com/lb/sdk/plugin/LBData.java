// Stand-in for the LB sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.lb.sdk.plugin;

import com.lb.sdk.bean.UserExtraData;

public class LBData {
    private static final LBData instance = new LBData();

    public static LBData getInstance() {
        return instance;
    }

    public void submitUserData(UserExtraData data) {
    }
}
