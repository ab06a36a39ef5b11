/*
 * Last login step: turns the verification reply into an age and completes login through
 * notifyLoginSuccess, using the user info kept from the previous step.
 */
package cn.draritro.gamesdk.channel.impl;

import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.log.LogMode;

import com.nearme.game.sdk.callback.ApiCallback;

class VerifiedInfoCallback implements ApiCallback {

    final UserInfoCallback userInfoCallback;
    final String userInfo;


    VerifiedInfoCallback(UserInfoCallback userInfoCallback, String resultMsg) {
        this.userInfoCallback = userInfoCallback;
        this.userInfo = resultMsg;
    }

    @Override
    public void onSuccess(String result) {
        try {
            Logger.d(LogMode.LOGIN_REGISTER, "doGetUserInfo onSuccess msg : " + result);
            // The reply must be a plain integer, so "18" gives age 18. Anything else is printed
            // and the login ends with no callback.
            int age = Integer.parseInt(result);

            userInfoCallback.tokenCallback.loginCallback.channel.notifyLoginSuccess(userInfo, age);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String msg, int code) {
        Logger.d(LogMode.LOGIN_REGISTER, "doGetUserInfo onFailure msg : " + msg + " , code : " + code);
        // Code 1012 still completes login with age 0. Code 1013 fails with -2 and shows the
        // non-cancellable exit dialog. Other codes are only logged.
        if (code == 1012) {
            userInfoCallback.tokenCallback.loginCallback.channel.notifyLoginSuccess(userInfo, 0);
        } else if (code == 1013) {
            userInfoCallback.tokenCallback.loginCallback.channel.callback.onLoginFail(-2);
            userInfoCallback.tokenCallback.loginCallback.channel.showExitDialog(this.userInfoCallback.tokenCallback.loginCallback.activity, "实名认证失败,不允许继续游戏");
        }
    }
}
