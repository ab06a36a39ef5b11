// Stand-in for the AnFeng sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.anfeng.pay.inter;

public interface AnFengSDKListener {

    void onInitSuccess();

    void onInitFailure(String msg);

    void onLoginSuccess(String openId, String token);

    void onLoginCancel();

    void onLoginFailure(String msg);

    void onChangeUser();

    void onLogout();

    void onPaySuccess(String msg);

    void onPayCancel();

    void onPayFailure(String msg);

    void onPayUnderway(String msg);

    void onRealNameRegister(String msg);

    void onPreventWallowQuery(String msg);
}
