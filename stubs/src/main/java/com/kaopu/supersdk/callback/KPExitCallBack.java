// Stand-in for the Kaopu super SDK, sign-in and billing (not available here): only the members the channel adapter calls.
package com.kaopu.supersdk.callback;

public interface KPExitCallBack {

    void exitSuccess();
}
