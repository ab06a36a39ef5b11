// Stand-in for the Kaopu super SDK, sign-in and billing (not available here): only the members the channel adapter calls.
package com.kaopu.supersdk.callback;

import com.kaopu.supersdk.model.UserInfo;

public interface KPLoginCallBack {

    void onLoginFailed();

    void onLoginSuccess(UserInfo userInfo);

    void onLoginCanceled();
}
