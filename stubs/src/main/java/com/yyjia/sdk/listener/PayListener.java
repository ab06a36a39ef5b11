// Stand-in for the 99youbb (yyjia) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.yyjia.sdk.listener;

public interface PayListener {
    void paySuccessed(String code, String cpOrderId);

    void payGoBack();
}
