// Stand-in for the 921 game (deepsea) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.deepsea.sdk.callback;

public interface PayCallback {

    void onPaySuccess(int resultCode, String resultAttachInfo);

    void onPayFailed(int resultCode, String resultAttachInfo);

    void onPayError(String resultAttachInfo);
}
