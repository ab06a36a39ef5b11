// Stand-in for the 921 game (deepsea) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.deepsea.sdk.callback;

public interface InitCallback {

    void onInitSuccess(int resultCode, String resultAttachInfo);

    void onInitFailed(int resultCode, String resultAttachInfo);

    void onInitError(String resultAttachInfo);
}
