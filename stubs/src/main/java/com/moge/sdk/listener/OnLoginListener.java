// Stand-in for the Moge (Leyou) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.moge.sdk.listener;

public interface OnLoginListener {

    void onLoginSuccess(LoginResult result);

    void onLoginFailure(int code, String msg);
}
