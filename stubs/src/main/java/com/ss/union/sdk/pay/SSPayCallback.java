// Stand-in for the Douyin (ss.union) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.ss.union.sdk.pay;

public interface SSPayCallback {
    void onPayResult(int code, String info);
}
