// Stand-in for the Junhai channel sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.junhai.core.callback;

public interface LogoutListener {

    void onLogoutSuccess();

    void onLogoutFail();
}
