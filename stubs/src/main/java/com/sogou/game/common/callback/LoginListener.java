// Stand-in for the Sogou game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.sogou.game.common.callback;

import com.sogou.game.user.UserInfo;

public interface LoginListener {
    void loginSuccess(int statusCode, UserInfo userInfo);

    void loginFail(int errorCode, String errorMsg);
}
