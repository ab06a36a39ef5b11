// Stand-in for the Zhile (ZSDK) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.zsdk.sdklib.open;

import com.zsdk.sdklib.open.respinfo.UserResp;

public interface IZSDKCallback {

    void onLogout();

    void onLoginSuccess(UserResp userResp);

    void onLoginFailure(int code, String msg);

    void onPayResponse();

    void onPayFailure(int code, String msg);
}
