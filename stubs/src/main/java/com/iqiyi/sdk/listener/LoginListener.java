// Stand-in for the iQiyi (PPS) game platform sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.iqiyi.sdk.listener;

import com.iqiyi.sdk.platform.GameUser;

public interface LoginListener {

    void loginResult(int code, GameUser gameUser);

    void logout();

    void changeAccountCancle();

    void exitGame();
}
