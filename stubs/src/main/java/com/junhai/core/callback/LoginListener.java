// Stand-in for the Junhai channel sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.junhai.core.callback;

public interface LoginListener {

    void onLoginSuccess(String authorizeCode);

    void onLoginFail(int code, String msg);
}
