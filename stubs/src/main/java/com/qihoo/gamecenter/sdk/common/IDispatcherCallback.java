// Stand-in for the 360 game center (Matrix) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {

    void onFinished(String data);
}
