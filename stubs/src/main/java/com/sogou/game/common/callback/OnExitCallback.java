// Stand-in for the Sogou game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.sogou.game.common.callback;

public interface OnExitCallback {
    void onCompleted();
}
