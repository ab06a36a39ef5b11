// Stand-in for the Moge (Leyou) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.moge.sdk.listener;

public interface OnUserLogoutListener {

    void onLogoutSuccess(int code, String msg);

    void onLogoutFailure(int code, String msg);
}
