// Stand-in for Huawei's account kit (not available here): only the members the channel adapter calls.
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

/**
 * The sign-in screen's result is parsed as a successful sign-in; the account's open id is
 * computed from the package the returned intent names (or the action, when it names none).
 */
public class HuaweiIdAuthManager {
    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService(activity);
    }

    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        String from = data.getPackage() != null ? data.getPackage() : String.valueOf(data.getAction());
        return new Task<>(new AuthHuaweiId("o" + Math.abs((from + ":hwid").hashCode())), null);
    }
}
