// Stand-in for the YinHu (songshu) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.songshu.sdk;

import android.view.KeyEvent;

import com.songshu.sdk.verify.UToken;

public interface IYHActivitySDKListener {

    void onAuthResult(UToken token);

    void onCancelQuitResult();

    void onInitResult(InitResult initResult);

    void onKeyDowns(int keyCode, KeyEvent event);

    void onLoginResult(String result);

    void onLogout();

    void onPayResult(YHPayResult payResult);

    void onResult(int code, String msg);

    void onSureQuitResult();

    void onSwitchAccount();

    void onSwitchAccount(String newUserName);
}
