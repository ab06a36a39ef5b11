// Stand-in for the LDPlayer (ld) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.ld.sdk.account.api;

public interface ExitCallBack {
    void onFinish(int code, String desc);
}
