// Stand-in for the Lehihi (zqhy) game SDK (not available here): only the members the channel adapter calls.
package com.zqhy.sdk.callback;

public interface ExitCallBack {
    void onContinueGame();

    void onExit();

    void onCancel();
}
