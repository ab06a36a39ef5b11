// Stand-in for the YouLong (YL) super SDK (not available here): only the members the channel adapter calls.
package com.ylwl.supersdk.callback;

import com.ylwl.supersdk.model.params.UserInfo;

public interface YLLoginCallBack {
    void onLoginSuccess(UserInfo userInfo);

    void onLoginFailed();

    void onLoginCanceled();
}
