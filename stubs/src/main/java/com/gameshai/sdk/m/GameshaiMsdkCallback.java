// Stand-in for the Gameshai (61yq) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.gameshai.sdk.m;

import android.os.Bundle;

public interface GameshaiMsdkCallback {

    void onInitSuccess();

    void onInitFail(String msg);

    void onLoginSuccess(Bundle extraData);

    void onLoginFail(String msg);

    void onUserSwitchSuccess(Bundle extraData);

    void onUserSwitchFail(String msg);

    void onPaySuccess(Bundle extraData);

    void onPayFail(String msg);

    void onLogoutSuccess();

    void onLogoutFail(String msg);

    void onExitGameSuccess();

    void onExitGameFail();
}
