// Stand-in for the 11wan (splus) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.android.splus.sdk.apiinterface;

public interface LoginCallBack {
    void loginSuccess(UserAccount account);

    void loginFaile(int code, String errorMsg);
}
