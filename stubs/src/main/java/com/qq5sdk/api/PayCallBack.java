// Stand-in for the QQ5 game SDK (not available here): only the members the channel adapter calls.
package com.qq5sdk.api;

public interface PayCallBack {
    void success(String paySn);

    void failed(String msg);

    void cancel();
}
