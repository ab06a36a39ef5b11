// Stand-in for the Samsung game store's IAppPay SDK (not available here): only the members the channel adapters call.
package com.samsung.interfaces.callback;

public interface IPayResultCallback {
    void onPayResult(int resultCode, String signValue, String resultInfo);
}
