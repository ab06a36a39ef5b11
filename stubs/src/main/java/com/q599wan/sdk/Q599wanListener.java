// Stand-in for the Q599wan sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.q599wan.sdk;

import com.q599wan.sdk.inner.base.LoginResult;

public interface Q599wanListener {
    void onInit();

    void onLoginResult(LoginResult loginResult);

    void onLogout();

    void onPayResult(String msg);

    void onResult(int code, String msg);

    void onEnterGameResult();

    void onIDVerification();
}
