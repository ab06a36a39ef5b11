// Stand-in for the YouLong (YL) super SDK (not available here): only the members the channel adapter calls.
package com.ylwl.supersdk.callback;

public interface YLPayCallBack {
    void onPaySuccess();

    void onPayFailed();

    void onPayChecking();

    void onPayCancel();
}
