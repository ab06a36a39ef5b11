// Stand-in for the DaQin game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.daqin.game.sdk;

public interface DaQinSDKCallBackListener {

    void callBack(int code, String data);
}
