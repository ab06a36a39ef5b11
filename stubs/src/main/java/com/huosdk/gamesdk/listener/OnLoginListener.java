// Stand-in for the 99youhuo (HuoSdk) game SDK (not available here): only the members the channel adapter calls.
package com.huosdk.gamesdk.listener;

import com.huosdk.gamesdk.model.LoginErrorMsg;
import com.huosdk.gamesdk.model.LogincallBack;

public interface OnLoginListener {
    void loginSuccess(LogincallBack callBack);

    void loginError(LoginErrorMsg msg);
}
