// Stand-in for the Gionee (Jinli) game SDK (not available here): only the members the channel adapter calls.
package com.gionee.gamesdk.floatwindow;

public interface GamePayCallBack {
    void onCreateOrderSuccess(String code);

    void onPaySuccess();

    void onPayFail(Exception e);
}
