// Stand-in for the ShouMeng sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.sdklm.listener;

import com.sdklm.entity.CallbackInfo;

public interface OnSDKListener {
    void onInit(int code);

    void onLogin(CallbackInfo info, int code);

    void onLogout(int code);

    void onPay(int code);

    void onExit(int code);
}
