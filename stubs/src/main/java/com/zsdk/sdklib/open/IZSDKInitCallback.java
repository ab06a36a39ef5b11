// Stand-in for the Zhile (ZSDK) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.zsdk.sdklib.open;

public interface IZSDKInitCallback {

    void onInitResponse(int code, String msg);
}
