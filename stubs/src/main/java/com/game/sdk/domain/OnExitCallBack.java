// Stand-in for the YueWan game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.game.sdk.domain;

public interface OnExitCallBack {

    void exit(boolean isExit);
}
