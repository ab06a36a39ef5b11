// Stand-in for the QuickSDK aggregated sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public class User {

    private static final User INSTANCE = new User();

    public static User getInstance() {
        return INSTANCE;
    }

    /** Logs in the account of this product code and app; its id and token are derived from them. */
    public void login(Activity activity) {
        String uid = "u" + Math.abs((Sdk.getInstance().productCode + ":" + activity.getPackageName()).hashCode());
        String token = "t" + Math.abs((uid + ":token").hashCode());
        QuickSDK.getInstance().loginNotifier.onSuccess(new UserInfo(uid, "quick_" + uid, token));
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
    }
}
