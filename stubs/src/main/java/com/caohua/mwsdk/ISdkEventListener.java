// Stand-in for the Caohua (chmw) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.caohua.mwsdk;

public interface ISdkEventListener {

    void onInitResult(InitResult result);

    void onLoginResult(LoginResult result);

    void onSwitchLogin(LoginResult result);

    void onLogout();

    void onPayResult(PayResult result);

    void onExit();

    void onResult(int requestCode, int resultCode, String data);
}
