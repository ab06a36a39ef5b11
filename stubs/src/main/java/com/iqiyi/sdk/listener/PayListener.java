// Stand-in for the iQiyi (PPS) game platform sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.iqiyi.sdk.listener;

public interface PayListener {

    void paymentResult(int code);

    void leavePlatform();
}
