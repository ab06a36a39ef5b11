// Stand-in for the Juefeng sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.juefeng.sdk.juefengsdk.interf;

import com.juefeng.sdk.juefengsdk.services.bean.CreatOrderInfo;
import com.juefeng.sdk.juefengsdk.services.bean.LoginErrorMsg;
import com.juefeng.sdk.juefengsdk.services.bean.LogincallBack;
import com.juefeng.sdk.juefengsdk.services.bean.PayFaildInfo;
import com.juefeng.sdk.juefengsdk.services.bean.PaySuccessInfo;

public interface SDKEventListener {
    void onInitSuccess(String msg, boolean b);

    void onInitFaild(String msg);

    void onLoginSuccess(LogincallBack logincallBack);

    void onLoginFailed(LoginErrorMsg loginErrorMsg);

    void onSwitchAccountSuccess(LogincallBack logincallBack);

    void onGameSwitchAccount();

    void onLogoutLogin();

    void onCreatedOrder(CreatOrderInfo creatOrderInfo);

    void onPaySuccessCallback(PaySuccessInfo paySuccessInfo);

    void onPayFaildCallback(PayFaildInfo payFaildInfo);

    void onExit(String msg);

    void onCancleExit(String msg);
}
