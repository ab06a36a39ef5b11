// Stand-in for the Lenovo game SDK (not available here): only the members the channel adapter calls.
package com.lenovo.lsf.gamesdk;

public interface IPayResult {
    void onPayResult(int code, String orderId, String outOrderId);
}
