// Stand-in for the YW game SDK (not available here): only the members the channel adapter calls.
package com.yw.game.bridge;

public interface YWGameLoginCallback {
    void loginResultCallBack(String userInfo);
}
