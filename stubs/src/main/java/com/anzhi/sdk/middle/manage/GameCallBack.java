// Stand-in for the Anzhi sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.anzhi.sdk.middle.manage;

public interface GameCallBack {
    void callBack(int code, String result);
}
