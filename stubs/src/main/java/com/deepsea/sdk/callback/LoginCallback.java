// Stand-in for the 921 game (deepsea) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.deepsea.sdk.callback;

import com.deepsea.login.LoginResult;

public interface LoginCallback {

    void onLoginSuccess(int resultCode, LoginResult loginResult);

    void onLoginFailed(int resultCode, String resultAttachInfo);

    void onLoginError(String resultAttachInfo);
}
