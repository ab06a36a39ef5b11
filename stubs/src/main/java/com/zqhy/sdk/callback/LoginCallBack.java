// Stand-in for the Lehihi (zqhy) game SDK (not available here): only the members the channel adapter calls.
package com.zqhy.sdk.callback;

public interface LoginCallBack {
    void onLoginSuccess(String uid, String username, String token);

    void onLoginFailure(String msg);

    void onLoginCancel();
}
