// Stand-in for the Bytedance (ugame rocket) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.bytedance.ugame.rocketapi.callback;

public interface LogoutCallback {
    void onLogout();
}
