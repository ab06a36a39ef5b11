// Stand-in for the YouLong (YL) super SDK (not available here): only the members the channel adapter calls.
package com.ylwl.supersdk.callback;

public interface YLExitCallBack {
    void onExit();
}
