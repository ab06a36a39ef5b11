// Stand-in for the Yaoyue (yxf) release sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.yaoyue.release;

import com.yaoyue.release.model.UserInfoModel;

public interface ICallback {

    void initSuccess();

    void loginSuccess(UserInfoModel userInfo);

    void logoutSuccess();

    void paySuccess(String msg);

    void createRoleSuccess();

    void setGameInfoSuccess(String timestamp);

    void exitSuccess();

    void onError(int errorCode, String msg);
}
