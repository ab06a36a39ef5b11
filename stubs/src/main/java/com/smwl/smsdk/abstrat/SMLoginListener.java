// Stand-in for the X7 (smwl) game SDK (not available here): only the members the channel adapter calls.
package com.smwl.smsdk.abstrat;

import com.smwl.smsdk.bean.SMUserInfo;

public interface SMLoginListener {
    void onLoginSuccess(SMUserInfo userInfo);

    void onLoginFailed(String reason);

    void onLoginCancell(String reason);

    void onLogoutSuccess();
}
