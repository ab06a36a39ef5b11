// Stand-in for the 11wan (splus) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.android.splus.sdk.apiinterface;

public interface RechargeCallBack {
    void rechargeSuccess(UserAccount account);

    void rechargeFaile(int code, String errorMsg);

    void rechargeOrderId(String orderId);
}
