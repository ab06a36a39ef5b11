// Stand-in for the LB sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.lb.sdk.listener;

import com.lb.sdk.bean.LoginResult;
import com.lb.sdk.bean.Response;

public interface ILBSDKListener {
    void onResult(Response response);

    void onLoginResult(LoginResult result);

    void onLogout(Response response);

    void onPayResult(Response response);

    void onExit(Response response);
}
