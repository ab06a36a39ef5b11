/*
 * Third login step. On success it keeps the raw user info and asks for verification data, handing
 * both to VerifiedInfoCallback; on failure it reports login failure -2 through the channel reached
 * via the stored callbacks.
 */
package cn.draritro.gamesdk.channel.impl;

import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.log.LogMode;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;

class UserInfoCallback implements ApiCallback {
	
	final TokenCallback tokenCallback;
	
	UserInfoCallback(TokenCallback tokenCallback) {
		this.tokenCallback = tokenCallback;
	}

	@Override
	public void onSuccess(String resultMsg) {
		Logger.d(LogMode.LOGIN_REGISTER, "doGetUserInfo.onSuccess.resultMsg = " + resultMsg);
		GameCenterSDK.getInstance().doGetVerifiedInfo(new VerifiedInfoCallback(UserInfoCallback.this, resultMsg));
	}

	@Override
	public void onFailure(String resultMsg, int resultCode) {
		Logger.d(LogMode.LOGIN_REGISTER, "doGetUserInfo.onFailure , msg : " + resultMsg + " , code : " + resultCode);
		tokenCallback.loginCallback.channel.callback.onLoginFail(-2);
	}
}
