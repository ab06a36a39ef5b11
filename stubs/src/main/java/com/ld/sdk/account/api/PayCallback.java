// Stand-in for the LDPlayer (ld) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.ld.sdk.account.api;

public interface PayCallback {
    void callback(int code, String msg, String orderId, String account, String amount);
}
