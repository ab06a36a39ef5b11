// Stand-in for the 99youbb (yyjia) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.yyjia.sdk.listener;

public interface InitListener {
    void onSuccess(int code);

    void onFailure(int code, String msg);
}
