// Stand-in for the YW game SDK (not available here): only the members the channel adapter calls.
package com.yw.game.bridge;

public interface YWGameLogoutCallback {
    void logoutCanceled();

    void logoutError(String errorMsg);

    void logoutSuccessed();
}
