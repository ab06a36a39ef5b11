// Stand-in for the BiliBili game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.bsgamesdk.android.callbacklistener;

public interface OrderCallbackListener {

    void onSuccess(String bsOrderId, String gameOrderId);

    void onFailed(String bsOrderId, BSGameSdkError error);

    void onError(String bsOrderId, BSGameSdkError error);
}
